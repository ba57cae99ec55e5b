/*
 * Dagger members injector for ProgramReviewsBaseFragment: it holds one provider per dependency
 * and, in injectMembers, first fills the base fragment's analytics service, then sets userSession,
 * which onRatingSubmitted reads for the nickname.
 */
package com.weldedor.pm.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.service.EventReporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramReviewsMembersInjector implements MembersInjector<ProgramReviewsBaseFragment> {
  private final Provider<EventReporter> serviceProvider;
  private final Provider<AppPreferences> userSessionProvider;

  public ProgramReviewsMembersInjector(
      Provider<EventReporter> serviceProvider,
      Provider<AppPreferences> userSessionProvider) {
    // These checks are assertions, so they run only when assertions are enabled; otherwise a null
    // provider is accepted here and fails later at get().
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<ProgramReviewsBaseFragment> create(
      Provider<EventReporter> serviceProvider,
      Provider<AppPreferences> userSessionProvider) {
    return new ProgramReviewsMembersInjector(
        serviceProvider,
        userSessionProvider);
  }

  @Override
  public void injectMembers(ProgramReviewsBaseFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
  	BaseFragmentMembersInjector.injectAnalyticsService(instance, serviceProvider);
    instance.userSession = userSessionProvider.get();
  }

  /**
   * Static variant sets only userSession, with no null check on the instance and no analytics
   * service injection.
   */
  public static void injectUserSession(ProgramReviewsBaseFragment instance, Provider<AppPreferences> userSessionProvider) {
    instance.userSession = userSessionProvider.get();
  }
}
