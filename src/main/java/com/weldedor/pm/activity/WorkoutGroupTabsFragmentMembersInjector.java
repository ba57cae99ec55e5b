/*
 * Dagger members injector for WorkoutGroupTabsFragment: the analytics service goes in through the
 * base fragment helper, and the spinner controller goes into pagerService.
 * WorkoutGroupTabsFragment does not declare pagerService itself, so that field comes from its
 * superclass.
 */
package com.weldedor.pm.activity;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.service.ProgramSpinnerController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkoutGroupTabsFragmentMembersInjector implements MembersInjector<WorkoutGroupTabsFragment> {
  private final Provider<EventReporter> serviceProvider;
  private final Provider<ProgramSpinnerController> activityServiceProvider;

  public WorkoutGroupTabsFragmentMembersInjector(
      Provider<EventReporter> serviceProvider,
      Provider<ProgramSpinnerController> activityServiceProvider) {
    // Checked only when Java assertions are enabled.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert activityServiceProvider != null;
    this.activityServiceProvider = activityServiceProvider;
  }

  public static MembersInjector<WorkoutGroupTabsFragment> create(
      Provider<EventReporter> serviceProvider,
      Provider<ProgramSpinnerController> activityServiceProvider) {
    return new WorkoutGroupTabsFragmentMembersInjector(serviceProvider, activityServiceProvider);
  }

  @Override
  public void injectMembers(WorkoutGroupTabsFragment instance) {
    if (instance == null) {
      // A null target fails before either provider is asked.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectAnalyticsService(instance, serviceProvider);
    // The provider named for the activity service feeds pagerService; ProgramTabsFragment's
    // injector puts the same type into activityService.
    instance.pagerService = activityServiceProvider.get();
  }
}
