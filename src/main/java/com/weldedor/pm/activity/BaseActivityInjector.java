/*
 * Dagger members injector that fills a BaseTabsFragment from two providers fixed at construction.
 * Each injectMembers call passes the event-reporter provider to BaseFragmentMembersInjector and
 * assigns the spinner controller returned by the other provider's get to the fragment's
 * pagerService field.
 */
package com.weldedor.pm.activity;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.service.ProgramSpinnerController;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BaseActivityInjector implements MembersInjector<BaseTabsFragment> {
  private final Provider<EventReporter> serviceProvider;
  private final Provider<ProgramSpinnerController> fitxtServiceProvider;

  public BaseActivityInjector(Provider<EventReporter> serviceProvider, Provider<ProgramSpinnerController> fitxtServiceProvider) {  
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert fitxtServiceProvider != null;
    this.fitxtServiceProvider = fitxtServiceProvider;
  }

  public static MembersInjector<BaseTabsFragment> create(Provider<EventReporter> serviceProvider, Provider<ProgramSpinnerController> fitxtServiceProvider) {  
    return new BaseActivityInjector(serviceProvider, fitxtServiceProvider);
  }

  @Override
  public void injectMembers(BaseTabsFragment instance) {
    // A null fragment fails with NullPointerException before either provider is asked for a value,
    // so nothing is created for a failed injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectAnalyticsService(instance, serviceProvider);
    instance.pagerService = fitxtServiceProvider.get();
  }
}
