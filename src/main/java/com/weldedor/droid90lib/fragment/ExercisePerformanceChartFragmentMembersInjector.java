/*
 * Dagger members injector for ExercisePerformanceChartFragment. It sets the analytics field
 * through BaseFragmentMembersInjector and then fills the controller, workout DAO and program
 * service from their providers, calling get() again on every injection.
 */
package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.service.ProgramService;
import com.weldedor.fitxt.service.ProgramSpinnerController;
import com.weldedor.pm.database.WorkoutDefDao;

import javax.inject.Provider;

import dagger.MembersInjector;

@SuppressWarnings("unchecked")
public final class ExercisePerformanceChartFragmentMembersInjector implements MembersInjector<ExercisePerformanceChartFragment> {
  private final Provider<EventReporter> serviceProvider;
  private final Provider<ProgramSpinnerController> chartServiceProvider;
  private final Provider<WorkoutDefDao> workoutServiceProvider;
  private final Provider<ProgramService> profileServiceProvider;

  /**
   * These assertions run only when the JVM has assertions turned on; otherwise a null provider
   * fails on its first get().
   */
  public ExercisePerformanceChartFragmentMembersInjector(Provider<EventReporter> serviceProvider, Provider<ProgramSpinnerController> chartServiceProvider, Provider<WorkoutDefDao> workoutServiceProvider, Provider<ProgramService> profileServiceProvider) {  
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert chartServiceProvider != null;
    this.chartServiceProvider = chartServiceProvider;
    assert workoutServiceProvider != null;
    this.workoutServiceProvider = workoutServiceProvider;
    assert profileServiceProvider != null;
    this.profileServiceProvider = profileServiceProvider;
  }

  /**
   * Static factory that returns a new injector holding the four providers.
   */
  public static MembersInjector<ExercisePerformanceChartFragment> create(Provider<EventReporter> serviceProvider, Provider<ProgramSpinnerController> chartServiceProvider, Provider<WorkoutDefDao> workoutServiceProvider, Provider<ProgramService> profileServiceProvider) {    return new ExercisePerformanceChartFragmentMembersInjector(serviceProvider, chartServiceProvider, workoutServiceProvider, profileServiceProvider);   }

  @Override
  public void injectMembers(ExercisePerformanceChartFragment instance) {
    // A null target is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // cleanupService and chartService each take their own get() from the same provider; whether
    // they end up with the same instance depends on that provider's scope.
    BaseFragmentMembersInjector.injectAnalyticsService(instance, serviceProvider);    instance.cleanupService = chartServiceProvider.get();
    instance.chartService = chartServiceProvider.get();
    instance.workoutService = workoutServiceProvider.get();
    instance.profileService = profileServiceProvider.get();
  }
}
