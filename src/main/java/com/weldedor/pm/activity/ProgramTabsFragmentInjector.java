/*
 * Dagger members injector for ProgramTabsFragment2 with two providers fixed at construction. Each
 * injectMembers call passes the event-reporter provider to the shared fragment helper. It then
 * stores the spinner controller from the other provider in tracker, which the fragment uses in
 * onDestroyView.
 */
package com.weldedor.pm.activity;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.service.ProgramSpinnerController;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ProgramTabsFragmentInjector implements MembersInjector<ProgramTabsFragment2> {
  private final Provider<EventReporter> serviceProvider;
  private final Provider<ProgramSpinnerController> fitxtServiceProvider;

  public ProgramTabsFragmentInjector(Provider<EventReporter> serviceProvider, Provider<ProgramSpinnerController> fitxtServiceProvider) {  
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert fitxtServiceProvider != null;
    this.fitxtServiceProvider = fitxtServiceProvider;
  }

  public static MembersInjector<ProgramTabsFragment2> create(Provider<EventReporter> serviceProvider, Provider<ProgramSpinnerController> fitxtServiceProvider) {  
    return new ProgramTabsFragmentInjector(serviceProvider, fitxtServiceProvider);
  }

  @Override
  public void injectMembers(ProgramTabsFragment2 instance) {
    // A null fragment is rejected before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectAnalyticsService(instance, serviceProvider);
    instance.tracker = fitxtServiceProvider.get();
  }
}
