/*
 * Fills BaseActivity's two injected fields from Dagger providers. injectMembers sets both fields,
 * and each static helper sets one. Every call takes a value from the provider's get(), so whether
 * instances are shared depends on how each provider is scoped.
 */
package com.weldedor.fitxt;

import javax.inject.Provider;

import org.holoeverywhere.ThemeManager;

import com.weldedor.droid90lib.service.EventReporter;

import dagger.MembersInjector;

public final class BaseActivityMembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<EventReporter> appServiceProvider;
  private final Provider<ThemeManager> themeManagerProvider;

  public BaseActivityMembersInjector(
      Provider<EventReporter> appServiceProvider, Provider<ThemeManager> themeManagerProvider) {
    // Java assertions run only when the runtime enables them. Without them a null provider is
    // stored here and fails later at get().
    assert appServiceProvider != null;
    this.appServiceProvider = appServiceProvider;
    assert themeManagerProvider != null;
    this.themeManagerProvider = themeManagerProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<EventReporter> appServiceProvider, Provider<ThemeManager> themeManagerProvider) {
    return new BaseActivityMembersInjector(appServiceProvider, themeManagerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Rejects a null activity up front with a clear message, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appService = appServiceProvider.get();
    instance.themeManager = themeManagerProvider.get();
  }

  /**
   * Sets only appService and does not check instance, so a null activity fails with a
   * NullPointerException on the field write.
   */
  public static void injectAppService(
      BaseActivity instance, Provider<EventReporter> appServiceProvider) {
    instance.appService = appServiceProvider.get();
  }

  public static void injectThemeManager(
      BaseActivity instance, Provider<ThemeManager> themeManagerProvider) {
    instance.themeManager = themeManagerProvider.get();
  }
}
