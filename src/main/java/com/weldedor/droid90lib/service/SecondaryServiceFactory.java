/*
 * Dagger factory that builds a new VolumeStatsService from a WorkoutDao and a
 * ProgramDayWorkoutGroupDao each time get is called. get delegates to createInstance, which reads
 * both providers in constructor-argument order.
 */
package com.weldedor.droid90lib.service;

import javax.inject.Provider;

import com.weldedor.droid90lib.backup.WorkoutDao;
import com.weldedor.pm.database.ProgramDayWorkoutGroupDao;

import dagger.internal.Factory;

public final class SecondaryServiceFactory implements Factory {
  /**
   * Despite its name, profileProvider supplies the WorkoutDao, which is passed as the first
   * constructor argument.
   */
  private final Provider<WorkoutDao> profileProvider;
  private final Provider<ProgramDayWorkoutGroupDao> pmCProvider;

  public SecondaryServiceFactory(Provider<WorkoutDao> profileProvider, Provider<ProgramDayWorkoutGroupDao> pmCProvider) {  assert profileProvider != null;
    this.profileProvider = profileProvider;
    assert pmCProvider != null;
    this.pmCProvider = pmCProvider;  }

  /**
   * The result is typed Factory<VolumeStatsService>, but the class implements the raw Factory, so
   * get itself is declared to return Object.
   */
  public static Factory<VolumeStatsService> create(Provider<WorkoutDao> profileProvider, Provider<ProgramDayWorkoutGroupDao> pmCProvider) {
    return new SecondaryServiceFactory(profileProvider, pmCProvider);
  }

  public VolumeStatsService createInstance() {
    return new VolumeStatsService(profileProvider.get(), pmCProvider.get());
  }

  @Override
  public Object get() {
    return createInstance();
  }

}
