/*
 * Builds ProgramCsvImporter instances from six Provider objects, one per constructor argument, in
 * the shape of a Dagger Factory. Each newInstance or get call asks every provider for its current
 * value and constructs a new importer, so nothing is cached here; whether the DAOs and Resources
 * are shared between importers depends only on what the providers return.
 */
package com.weldedor.pm.csvimport;

import android.content.res.Resources;

import com.weldedor.pm.database.ProgramDao;
import com.weldedor.pm.database.ProgramDayWorkoutGroupDao;
import com.weldedor.pm.database.WorkoutDefDao;
import com.weldedor.pm.database.WorkoutGroupDao;
import com.weldedor.pm.database.WorkoutGroupWorkoutDao;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProgramCsvImporterFactory implements Factory {

    private final Provider<WorkoutDefDao> workoutDefRepositoryProvider;
    private final Provider<WorkoutGroupDao> workoutGroupRepositoryProvider;
    private final Provider<WorkoutGroupWorkoutDao> groupWorkoutRepositoryProvider;
    private final Provider<ProgramDayWorkoutGroupDao> programDayRepositoryProvider;
    private final Provider<ProgramDao> programRepositoryProvider;
    private final Provider<Resources> resourcesProvider;

    public ProgramCsvImporterFactory(Provider<WorkoutDefDao> workoutDefRepositoryProvider, Provider<WorkoutGroupDao> workoutGroupRepositoryProvider, Provider<WorkoutGroupWorkoutDao> groupWorkoutRepositoryProvider, Provider<ProgramDayWorkoutGroupDao> programDayRepositoryProvider, Provider<ProgramDao> programRepositoryProvider, Provider<Resources> resourcesProvider) {
        // These asserts reject null providers only when Java assertions are enabled; otherwise a
        // null provider surfaces later as a NullPointerException inside newInstance.
        assert workoutDefRepositoryProvider != null;
        this.workoutDefRepositoryProvider = workoutDefRepositoryProvider;
        assert workoutGroupRepositoryProvider != null;
        this.workoutGroupRepositoryProvider = workoutGroupRepositoryProvider;
        assert groupWorkoutRepositoryProvider != null;
        this.groupWorkoutRepositoryProvider = groupWorkoutRepositoryProvider;
        assert programDayRepositoryProvider != null;
        this.programDayRepositoryProvider = programDayRepositoryProvider;
        assert programRepositoryProvider != null;
        this.programRepositoryProvider = programRepositoryProvider;
        assert resourcesProvider != null;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * Static entry point that returns the factory typed as Factory<ProgramCsvImporter>; it adds
     * nothing beyond the constructor.
     */
    public static Factory<ProgramCsvImporter> create(Provider<WorkoutDefDao> workoutDefRepositoryProvider, Provider<WorkoutGroupDao> workoutGroupRepositoryProvider, Provider<WorkoutGroupWorkoutDao> groupWorkoutRepositoryProvider, Provider<ProgramDayWorkoutGroupDao> programDayRepositoryProvider, Provider<ProgramDao> programRepositoryProvider, Provider<Resources> resourcesProvider) {
        return new ProgramCsvImporterFactory(workoutDefRepositoryProvider, workoutGroupRepositoryProvider, groupWorkoutRepositoryProvider, programDayRepositoryProvider, programRepositoryProvider, resourcesProvider);
    }

    public ProgramCsvImporter newInstance() {
        // Every provider is queried on each call, so a provider that hands out fresh objects
        // yields fresh DAOs for every importer.
        return new ProgramCsvImporter(workoutDefRepositoryProvider.get(), workoutGroupRepositoryProvider.get(), groupWorkoutRepositoryProvider.get(), programDayRepositoryProvider.get(), programRepositoryProvider.get(), resourcesProvider.get());
    }

    @Override
    public Object get() {
        // Delegates to newInstance, so each get yields a new importer rather than a shared one.
        return newInstance();
    }
}
