/*
 * Dagger members injector for ExerciseTabsFragment with the same wiring as the BaseTabsFragment
 * one. Two providers are fixed at construction. Each injectMembers call passes the event-reporter
 * provider to the shared fragment helper and stores the spinner controller from the other provider
 * in pagerService.
 */
package com.weldedor.pm.activity;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.service.ProgramSpinnerController;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ExerciseTabsFragmentInjector implements MembersInjector<ExerciseTabsFragment> {
  private final Provider<EventReporter> serviceProvider;
  private final Provider<ProgramSpinnerController> fitxtServiceProvider;

  public ExerciseTabsFragmentInjector(Provider<EventReporter> serviceProvider, Provider<ProgramSpinnerController> fitxtServiceProvider) {  
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert fitxtServiceProvider != null;
    this.fitxtServiceProvider = fitxtServiceProvider;
  }

  public static MembersInjector<ExerciseTabsFragment> create(Provider<EventReporter> serviceProvider, Provider<ProgramSpinnerController> fitxtServiceProvider) {  
    return new ExerciseTabsFragmentInjector(serviceProvider, fitxtServiceProvider);
  }

  @Override
  public void injectMembers(ExerciseTabsFragment instance) {
    // A null fragment is rejected before either provider is touched, so no service is obtained for
    // a failed injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectAnalyticsService(instance, serviceProvider);
    instance.pagerService = fitxtServiceProvider.get();
  }
}
