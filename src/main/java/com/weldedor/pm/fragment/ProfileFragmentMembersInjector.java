/*
 * A Dagger members injector for SharedUserProfileFragment. It keeps the three providers passed to
 * create, and injectMembers pulls one instance from each into the fragment. The event reporter
 * goes through BaseFragmentMembersInjector into the inherited analytics field; the preferences and
 * the user profile API are assigned directly to userService and userProfileApi. Every injection
 * asks the providers again, so whether fragments share instances depends on how the providers are
 * scoped.
 */
package com.weldedor.pm.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.api.request.UserProfileGateway;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.service.EventReporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragmentMembersInjector implements MembersInjector<SharedUserProfileFragment> {
  private final Provider<EventReporter> serviceProvider;
  private final Provider<AppPreferences> profileServiceProvider;
  private final Provider<UserProfileGateway> apiProvider;

  /**
   * These asserts run only when the JVM has assertions enabled; otherwise a null provider is
   * stored unchecked.
   */
  public ProfileFragmentMembersInjector(Provider<EventReporter> serviceProvider,
      Provider<AppPreferences> profileServiceProvider, Provider<UserProfileGateway> apiProvider) { 
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert profileServiceProvider != null;
    this.profileServiceProvider = profileServiceProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<SharedUserProfileFragment> create(Provider<EventReporter> serviceProvider,
      Provider<AppPreferences> profileServiceProvider, Provider<UserProfileGateway> apiProvider) { 
    return new ProfileFragmentMembersInjector(serviceProvider, profileServiceProvider, apiProvider);
  }

  @Override
  public void injectMembers(SharedUserProfileFragment instance) { 
    // Rejects a null fragment before any provider is asked for an instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectAnalyticsService(instance, serviceProvider);
    instance.userService = profileServiceProvider.get();
    instance.userProfileApi = apiProvider.get();
  }
}
