/*
 * Fills in the injected fields that SplashScreenActivity inherits from two base classes in other
 * packages. Six providers are kept from construction. injectMembers then passes each provider to a
 * static helper of the base class that declares the field: two go to BaseActivityMembersInjector
 * and four to SplashScreenMembersInjector. A null activity is refused with a NullPointerException
 * before any field is touched.
 */
package com.weldedor.droid90free;

import com.weldedor.droid90lib.SplashScreenMembersInjector;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.BaseActivityMembersInjector;
import com.weldedor.nm.data.DatabaseManager;
import com.weldedor.pm.database.ProgramDatabase;
import com.weldedor.wm.dao.WeightDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.holoeverywhere.ThemeManager;

/**
 * Fills the fields SplashScreenActivity inherits. They are package-private in other packages, so
 * each is set through its own injector's static helper.
 */
public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {
  /**
   * The provider names do not follow their types. What counts is the pairing in injectMembers, for
   * example sessionProvider feeds injectSessionField with AppPreferences and userProvider feeds
   * injectUserField with DatabaseManager.
   */
  private final Provider<EventReporter> appServiceProvider;
  private final Provider<ThemeManager> themeManagerProvider;
  private final Provider<AppPreferences> sessionProvider;
  private final Provider<WeightDatabase> measureProvider;
  private final Provider<ProgramDatabase> settingsProvider;
  private final Provider<DatabaseManager> userProvider;

  public SplashScreenActivity_MembersInjector(Provider<EventReporter> appServiceProvider, Provider<ThemeManager> themeManagerProvider, Provider<AppPreferences> sessionProvider, Provider<WeightDatabase> measureProvider, Provider<ProgramDatabase> settingsProvider, Provider<DatabaseManager> userProvider) {
    this.appServiceProvider = appServiceProvider;
    this.themeManagerProvider = themeManagerProvider;
    this.sessionProvider = sessionProvider;
    this.measureProvider = measureProvider;
    this.settingsProvider = settingsProvider;
    this.userProvider = userProvider;
  }

  /**
   * Does the same thing as the constructor, with the same argument order.
   */
  public static MembersInjector<SplashScreenActivity> create(Provider<EventReporter> appServiceProvider, Provider<ThemeManager> themeManagerProvider, Provider<AppPreferences> sessionProvider, Provider<WeightDatabase> measureProvider, Provider<ProgramDatabase> settingsProvider, Provider<DatabaseManager> userProvider) {
    return new SplashScreenActivity_MembersInjector(appServiceProvider, themeManagerProvider, sessionProvider, measureProvider, settingsProvider, userProvider);
  }

  /**
   * The base-activity fields are filled first, then the splash-screen ones. Each helper receives
   * the provider itself, not a value taken from it.
   */
  @Override
  public void injectMembers(SplashScreenActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectAppService(instance, appServiceProvider);
    BaseActivityMembersInjector.injectThemeManager(instance, themeManagerProvider);
    SplashScreenMembersInjector.injectSessionField(instance, sessionProvider);
    SplashScreenMembersInjector.injectMeasureField(instance, measureProvider);
    SplashScreenMembersInjector.injectSettingsField(instance, settingsProvider);
    SplashScreenMembersInjector.injectUserField(instance, userProvider);
  }
}
