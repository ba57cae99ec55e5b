/*
 * Dagger-style factory that builds ProgramExporter from four providers. create and the constructor
 * only store the providers; each get call goes through createExporter, which asks every provider
 * for an instance and constructs a new exporter. Whether those dependencies are shared between
 * exporters depends on the providers' own bindings.
 */
package com.weldedor.droid90lib.export;

import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.backup.WorkoutDao;
import com.weldedor.pm.database.ProgramDao;
import com.weldedor.pm.database.SuperProgramAssembler;

import javax.inject.Provider;

public final class ProgramExporterFactory implements dagger.internal.Factory<ProgramExporter> {
    private final Provider<AppPreferences> fileHelper;
    private final Provider<SuperProgramAssembler> programService;
    private final Provider<ProgramDao> programRepository;
    private final Provider<WorkoutDao> workoutRepository;

    public ProgramExporterFactory(
            Provider<AppPreferences> fileHelper,
            Provider<SuperProgramAssembler> programService,
            Provider<ProgramDao> programRepository,
            Provider<WorkoutDao> workoutRepository) {
        // These null checks run only when the JVM has assertions enabled; otherwise a null
        // provider fails later, at get.
        assert fileHelper != null;
        this.fileHelper = fileHelper;
        assert programService != null;
        this.programService = programService;
        assert programRepository != null;
        this.programRepository = programRepository;
        assert workoutRepository != null;
        this.workoutRepository = workoutRepository;
    }

    public static dagger.internal.Factory<ProgramExporter> create(Provider<AppPreferences> fileHelper,
                                                                  Provider<SuperProgramAssembler> programService,
                                                                  Provider<ProgramDao> programRepository,
                                                                  Provider<WorkoutDao> workoutRepository) {
        return new ProgramExporterFactory(fileHelper, programService, programRepository, workoutRepository);
    }

    public ProgramExporter createExporter() {
        // Argument order must match ProgramExporter's constructor: preferences, assembler, program
        // dao, workout dao.
        return new ProgramExporter(fileHelper.get(), programService.get(), programRepository.get(), workoutRepository.get());
    }

    @Override
    public ProgramExporter get() {
        return createExporter();
    }
}
