/*
 * Dagger members injector that fills ProgramTabsFragment's injected fields: the analytics service
 * through the base fragment helper, and activityService directly from its provider. Each
 * injectMembers call asks both providers for a value.
 */
package com.weldedor.pm.activity;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.service.ProgramSpinnerController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramTabsFragmentMembersInjector implements MembersInjector<ProgramTabsFragment> {
  private final Provider<EventReporter> serviceProvider;
  private final Provider<ProgramSpinnerController> activityServiceProvider;

  public ProgramTabsFragmentMembersInjector(
      Provider<EventReporter> serviceProvider,
      Provider<ProgramSpinnerController> activityServiceProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later in injectMembers.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert activityServiceProvider != null;
    this.activityServiceProvider = activityServiceProvider;
  }

  public static MembersInjector<ProgramTabsFragment> create(
      Provider<EventReporter> serviceProvider,
      Provider<ProgramSpinnerController> activityServiceProvider) {
    return new ProgramTabsFragmentMembersInjector(serviceProvider, activityServiceProvider);
  }

  @Override
  public void injectMembers(ProgramTabsFragment instance) {
    if (instance == null) {
      // Rejects a null target before any provider is queried.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectAnalyticsService(instance, serviceProvider);
    instance.activityService = activityServiceProvider.get();
  }
}
