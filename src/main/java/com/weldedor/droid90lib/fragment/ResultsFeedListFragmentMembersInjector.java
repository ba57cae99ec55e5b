/*
 * Sets analyticsService and feedApi on a ResultsFeedListFragment; the fragment asks for this from
 * onAttach(Context). The base injection runs first. analyticsService is then assigned again from
 * the same provider, because the fragment declares its own field with that name, which hides the
 * base class field. feedApi comes from its own provider.
 */
package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.api.request.FeedRequests;
import com.weldedor.droid90lib.service.EventReporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResultsFeedListFragmentMembersInjector implements MembersInjector<ResultsFeedListFragment> {
  private final Provider<EventReporter> serviceProvider;
  private final Provider<FeedRequests> feedApiProvider;

  public ResultsFeedListFragmentMembersInjector(Provider<EventReporter> serviceProvider,
      Provider<FeedRequests> feedApiProvider) {  
    // Both null checks run only with assertions enabled; otherwise a null provider fails at get()
    // during injection.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert feedApiProvider != null;
    this.feedApiProvider = feedApiProvider;
  }

  public static MembersInjector<ResultsFeedListFragment> create(Provider<EventReporter> serviceProvider,
      Provider<FeedRequests> feedApiProvider) {
    return new ResultsFeedListFragmentMembersInjector(serviceProvider, feedApiProvider);
  }

  @Override
  public void injectMembers(ResultsFeedListFragment instance) {
    // A null target is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectAnalyticsService(instance, serviceProvider);
    instance.analyticsService = serviceProvider.get();
    instance.feedApi = feedApiProvider.get();
  }
}
