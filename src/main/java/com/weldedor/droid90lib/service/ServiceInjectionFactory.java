/*
 * Dagger factory that assembles a RestoreProgramManager from twelve providers, including the
 * AssetManager. Each get call runs createInstance, which pulls one value from every provider and
 * passes them all to the constructor, so every call builds a new manager unless the caller caches
 * it. The providers are stored once by the constructor and never reassigned, so the factory can be
 * reused across calls.
 */
package com.weldedor.droid90lib.service;

import android.content.res.AssetManager;

import javax.inject.Provider;

import com.weldedor.droid90lib.backup.CycleDao;
import com.weldedor.droid90lib.backup.DayNotesDao;
import com.weldedor.droid90lib.backup.MeasureDao;
import com.weldedor.droid90lib.backup.WorkoutDao;
import com.weldedor.nm.data.DatabaseManager;
import com.weldedor.nm.data.NutritionEntryDao;
import com.weldedor.nm.data.NutritionProgramDao;
import com.weldedor.pm.database.ProgramDatabase;
import com.weldedor.pm.database.ProgramDao;
import com.weldedor.pm.database.WorkoutDefDao;
import com.weldedor.pm.database.WorkoutGroupDao;

import dagger.internal.Factory;

public final class ServiceInjectionFactory implements Factory {

    /**
     * Field names do not follow the provided types; for example, settingsProvider yields a
     * MeasureDao and cacheProvider a CycleDao. Match fields by type, not by name.
     */
    private final Provider<ProgramDao> pmServiceProvider;
    private final Provider<WorkoutGroupDao> pmHelperProvider;
    private final Provider<WorkoutDefDao> pmGProvider;
    private final Provider<ProgramDatabase> pmBProvider;
    private final Provider<AssetManager> assetManagerProvider;
    private final Provider<WorkoutDao> profileProvider;
    private final Provider<MeasureDao> settingsProvider;
    private final Provider<CycleDao> cacheProvider;
    private final Provider<DayNotesDao> dayDataProvider;
    private final Provider<NutritionEntryDao> nmCProvider;
    private final Provider<DatabaseManager> nmBProvider;
    private final Provider<NutritionProgramDao> nmDProvider;

    /**
     * Parameter order is the order in which createInstance passes values to the
     * RestoreProgramManager constructor. create, this constructor and createInstance must change
     * together when a dependency is added or removed.
     */
    public ServiceInjectionFactory(Provider<ProgramDao> pmServiceProvider, Provider<WorkoutGroupDao> pmHelperProvider, Provider<WorkoutDefDao> pmGProvider, Provider<ProgramDatabase> pmBProvider, Provider<AssetManager> assetManagerProvider, Provider<WorkoutDao> profileProvider, Provider<MeasureDao> settingsProvider, Provider<CycleDao> cacheProvider, Provider<DayNotesDao> dayDataProvider, Provider<NutritionEntryDao> nmCProvider, Provider<DatabaseManager> nmBProvider, Provider<NutritionProgramDao> nmDProvider) {
        // These checks are asserts, so with assertions disabled a null provider is accepted here
        // and fails only when createInstance calls get on it.
        assert pmServiceProvider != null;
        this.pmServiceProvider = pmServiceProvider;
        assert pmHelperProvider != null;
        this.pmHelperProvider = pmHelperProvider;
        assert pmGProvider != null;
        this.pmGProvider = pmGProvider;
        assert pmBProvider != null;
        this.pmBProvider = pmBProvider;
        assert assetManagerProvider != null;
        this.assetManagerProvider = assetManagerProvider;
        assert profileProvider != null;
        this.profileProvider = profileProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
        assert dayDataProvider != null;
        this.dayDataProvider = dayDataProvider;
        assert nmCProvider != null;
        this.nmCProvider = nmCProvider;
        assert nmBProvider != null;
        this.nmBProvider = nmBProvider;
        assert nmDProvider != null;
        this.nmDProvider = nmDProvider;
    }

    public static Factory<RestoreProgramManager> create(Provider<ProgramDao> pmServiceProvider, Provider<WorkoutGroupDao> pmHelperProvider, Provider<WorkoutDefDao> pmGProvider, Provider<ProgramDatabase> pmBProvider, Provider<AssetManager> assetManagerProvider, Provider<WorkoutDao> profileProvider, Provider<MeasureDao> settingsProvider, Provider<CycleDao> cacheProvider, Provider<DayNotesDao> dayDataProvider, Provider<NutritionEntryDao> nmCProvider, Provider<DatabaseManager> nmBProvider, Provider<NutritionProgramDao> nmDProvider) {
        return new ServiceInjectionFactory(pmServiceProvider, pmHelperProvider, pmGProvider, pmBProvider, assetManagerProvider, profileProvider, settingsProvider, cacheProvider, dayDataProvider, nmCProvider, nmBProvider, nmDProvider);
    }

    /**
     * Providers are called left to right, so if one throws, the ones before it have already been
     * asked for their instances and those results are discarded.
     */
    public RestoreProgramManager createInstance() {
        return new RestoreProgramManager(pmServiceProvider.get(), pmHelperProvider.get(), pmGProvider.get(), pmBProvider.get(), assetManagerProvider.get(), profileProvider.get(), settingsProvider.get(), cacheProvider.get(), dayDataProvider.get(), nmCProvider.get(), nmBProvider.get(), nmDProvider.get());
    }

    /**
     * Because Factory is raw, get returns Object; callers holding the typed result of create still
     * receive a RestoreProgramManager.
     */
    @Override
    public Object get() {
        return createInstance();
    }

}
