/*
 * Dagger members injector for ProfileFragment: it holds three providers and, in injectMembers,
 * sets the analytics service through BaseFragmentMembersInjector, then fills repository with an
 * AppPreferences and photoHandler with a PhotoHandler.
 */
package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.sequence.PhotoHandler;
import com.weldedor.droid90lib.service.EventReporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragmentMembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<EventReporter> serviceProvider;

  private final Provider<AppPreferences> performanceRepositoryProvider;

  private final Provider<PhotoHandler> userProvider;

  public ProfileFragmentMembersInjector(
      Provider<EventReporter> serviceProvider,
      Provider<AppPreferences> performanceRepositoryProvider,
      Provider<PhotoHandler> userProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later at get().
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert performanceRepositoryProvider != null;
    this.performanceRepositoryProvider = performanceRepositoryProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<EventReporter> serviceProvider,
      Provider<AppPreferences> performanceRepositoryProvider,
      Provider<PhotoHandler> userProvider) {
    return new ProfileFragmentMembersInjector(serviceProvider, performanceRepositoryProvider, userProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // A null fragment is rejected up front, so no provider is asked for an instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectAnalyticsService(instance, serviceProvider);
    // get() is called on every injection, so whether fragments share an AppPreferences or
    // PhotoHandler depends on how those bindings are scoped.
    instance.repository = performanceRepositoryProvider.get();
    instance.photoHandler = userProvider.get();
  }
}
