/*
 * Injects BaseMainActivity's fields through Dagger's MembersInjector interface, holding one
 * Provider per dependency. injectMembers first fills the two BaseActivity fields through
 * BaseActivityMembersInjector, then writes profileRepository and fragmentMapper directly. create
 * is a static factory that does the same as the constructor. Because those two fields are
 * protected and package-private, this class has to stay in the activity's package.
 */
package com.weldedor.droid90lib.activity;

import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.BaseActivityMembersInjector;
import com.weldedor.fitxt.service.NavigationRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.holoeverywhere.ThemeManager;

public final class BaseMainActivityMembersInjector implements MembersInjector<BaseMainActivity> {
  private final Provider<EventReporter> serviceProvider;
  private final Provider<ThemeManager> themeManagerProvider;
  private final Provider<AppPreferences> profileRepositoryProvider;
  private final Provider<NavigationRouter> fragmentServiceProvider;

  /**
   * The asserts reject null providers only when assertions are enabled; otherwise a null provider
   * is stored and fails later with NullPointerException inside injectMembers.
   */
  public BaseMainActivityMembersInjector(
      Provider<EventReporter> serviceProvider,
      Provider<ThemeManager> themeManagerProvider,
      Provider<AppPreferences> profileRepositoryProvider,
      Provider<NavigationRouter> fragmentServiceProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert themeManagerProvider != null;
    this.themeManagerProvider = themeManagerProvider;
    assert profileRepositoryProvider != null;
    this.profileRepositoryProvider = profileRepositoryProvider;
    assert fragmentServiceProvider != null;
    this.fragmentServiceProvider = fragmentServiceProvider;
  }

  public static MembersInjector<BaseMainActivity> create(
      Provider<EventReporter> serviceProvider,
      Provider<ThemeManager> themeManagerProvider,
      Provider<AppPreferences> profileRepositoryProvider,
      Provider<NavigationRouter> fragmentServiceProvider) {
    return new BaseMainActivityMembersInjector(
        serviceProvider,
        themeManagerProvider,
        profileRepositoryProvider,
        fragmentServiceProvider);
  }

  /**
   * Every call asks each provider for a value, so whether the activity gets a shared or a new
   * object depends on how the provider is scoped. Base class fields are filled before the subclass
   * fields.
   */
  @Override
  public void injectMembers(BaseMainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectAppService(instance, serviceProvider);
    BaseActivityMembersInjector.injectThemeManager(instance, themeManagerProvider);
    instance.profileRepository = profileRepositoryProvider.get();
    instance.fragmentMapper = fragmentServiceProvider.get();
  }
}
