/*
 * Dagger factory for WorkoutProgramService that holds five providers, for CycleDao, WorkoutDao,
 * ProgramDayWorkoutGroupDao, AppPreferences and Resources. Each get call pulls one value from
 * every provider and hands them to the service constructor in that order; create is a static
 * shortcut for the constructor.
 */
package com.weldedor.fitxt.service;

import android.content.res.Resources;

import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.backup.CycleDao;
import com.weldedor.droid90lib.backup.WorkoutDao;
import com.weldedor.pm.database.ProgramDayWorkoutGroupDao;

import dagger.internal.Factory;

public final class WorkoutProgramServiceFactory implements Factory<WorkoutProgramService> {
  private final javax.inject.Provider<CycleDao> cacheProvider;
  private final javax.inject.Provider<WorkoutDao> prefsProvider;
  private final javax.inject.Provider<ProgramDayWorkoutGroupDao> sessionProvider;
  private final javax.inject.Provider<AppPreferences> hostProvider;
  private final javax.inject.Provider<Resources> resourcesProvider;

  public WorkoutProgramServiceFactory(javax.inject.Provider<CycleDao> cacheProvider,
                          javax.inject.Provider<WorkoutDao> prefsProvider,
                          javax.inject.Provider<ProgramDayWorkoutGroupDao> sessionProvider,
                          javax.inject.Provider<AppPreferences> hostProvider,
                          javax.inject.Provider<Resources> resourcesProvider) {
    // Like any Java assert, these null checks are skipped unless assertions are enabled; if they
    // are skipped, a null provider fails later with a NullPointerException when get dereferences
    // it.
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert hostProvider != null;
    this.hostProvider = hostProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override public WorkoutProgramService get() {
    // Providers are asked in argument order on each call, so every call builds a new service;
    // whether the DAOs inside it are shared depends on each provider's scoping.
    return new WorkoutProgramService(cacheProvider.get(), prefsProvider.get(),
        sessionProvider.get(), hostProvider.get(), resourcesProvider.get());
  }

  /**
   * Returns the factory typed as the Factory interface, so callers depend only on get.
   */
  public static Factory<WorkoutProgramService> create(
      javax.inject.Provider<CycleDao> cacheProvider,
      javax.inject.Provider<WorkoutDao> prefsProvider,
      javax.inject.Provider<ProgramDayWorkoutGroupDao> sessionProvider,
      javax.inject.Provider<AppPreferences> hostProvider,
      javax.inject.Provider<Resources> resourcesProvider) {
    return new WorkoutProgramServiceFactory(
        cacheProvider, prefsProvider, sessionProvider, hostProvider, resourcesProvider);
  }
}
