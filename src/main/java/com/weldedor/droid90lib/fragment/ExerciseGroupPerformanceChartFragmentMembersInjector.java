/*
 * Dagger members injector that fills ExerciseGroupPerformanceChartFragment's injected fields. The
 * shared analytics field is set through BaseFragmentMembersInjector first, and then dataService
 * and profileService each take a fresh get() from their providers on every injection.
 */
package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.backup.WorkoutDao;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.service.ProgramService;

import javax.inject.Provider;

import dagger.MembersInjector;

@SuppressWarnings("unchecked")
public final class ExerciseGroupPerformanceChartFragmentMembersInjector implements MembersInjector<ExerciseGroupPerformanceChartFragment> {
  private final Provider<EventReporter> serviceProvider;
  private final Provider<WorkoutDao> dataServiceProvider;
  private final Provider<ProgramService> profileServiceProvider;

  /**
   * These assertions run only when the JVM has assertions turned on; otherwise a null provider
   * fails later, on its first get().
   */
  public ExerciseGroupPerformanceChartFragmentMembersInjector(Provider<EventReporter> serviceProvider, Provider<WorkoutDao> dataServiceProvider, Provider<ProgramService> profileServiceProvider) {  
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert dataServiceProvider != null;
    this.dataServiceProvider = dataServiceProvider;
    assert profileServiceProvider != null;
    this.profileServiceProvider = profileServiceProvider;
  }

  /**
   * Static factory that returns a new injector holding the three providers.
   */
  public static MembersInjector<ExerciseGroupPerformanceChartFragment> create(Provider<EventReporter> serviceProvider, Provider<WorkoutDao> dataServiceProvider, Provider<ProgramService> profileServiceProvider) {    return new ExerciseGroupPerformanceChartFragmentMembersInjector(serviceProvider, dataServiceProvider, profileServiceProvider);   }

  @Override
  public void injectMembers(ExerciseGroupPerformanceChartFragment instance) {
    // A null target is rejected at once instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are filled before this class's own fields.
    BaseFragmentMembersInjector.injectAnalyticsService(instance, serviceProvider);    instance.dataService = dataServiceProvider.get();
    instance.profileService = profileServiceProvider.get();
  }
}
