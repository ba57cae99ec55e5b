/*
 * Dagger members injector that fills a SplashScreenBaseActivity's fields from six providers.
 * injectMembers first lets BaseActivityMembersInjector set the app service and theme manager, then
 * assigns startupTasks, workoutManager, programManager and noteManager from the session, measure,
 * settings and user providers, calling get() once per field on every injection. Each static
 * inject...Field method makes one of those four assignments on its own; injectMembers writes the
 * same assignments inline instead of calling them. create only wraps the constructor.
 */
package com.weldedor.droid90lib;

import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.BaseActivityMembersInjector;
import com.weldedor.nm.data.DatabaseManager;
import com.weldedor.pm.database.ProgramDatabase;
import com.weldedor.wm.dao.WeightDatabase;

import javax.inject.Provider;

import dagger.MembersInjector;
import org.holoeverywhere.ThemeManager;

public final class SplashScreenMembersInjector implements MembersInjector<SplashScreenBaseActivity> {
  private final Provider<EventReporter> serviceProvider;
  private final Provider<ThemeManager> themeManagerProvider;
  private final Provider<AppPreferences> sessionProvider;
  private final Provider<WeightDatabase> measureProvider;
  private final Provider<ProgramDatabase> settingsProvider;
  private final Provider<DatabaseManager> userProvider;

  /**
   * Each assert runs only when the JVM has assertions enabled; without them a null provider is
   * stored here and fails only when injectMembers calls get() on it.
   */
  public SplashScreenMembersInjector(Provider<EventReporter> serviceProvider, Provider<ThemeManager> themeManagerProvider, Provider<AppPreferences> sessionProvider, Provider<WeightDatabase> measureProvider, Provider<ProgramDatabase> settingsProvider, Provider<DatabaseManager> userProvider) {  
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert themeManagerProvider != null;
    this.themeManagerProvider = themeManagerProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert measureProvider != null;
    this.measureProvider = measureProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  public static MembersInjector<SplashScreenBaseActivity> create(Provider<EventReporter> serviceProvider, Provider<ThemeManager> themeManagerProvider, Provider<AppPreferences> sessionProvider, Provider<WeightDatabase> measureProvider, Provider<ProgramDatabase> settingsProvider, Provider<DatabaseManager> userProvider) {  
      return new SplashScreenMembersInjector(serviceProvider, themeManagerProvider, sessionProvider, measureProvider, settingsProvider, userProvider);
  }

  /**
   * Provider names do not match field names: sessionProvider fills startupTasks, measureProvider
   * fills workoutManager, settingsProvider fills programManager and userProvider fills
   * noteManager.
   */
  public static void injectSessionField(SplashScreenBaseActivity instance, Provider<AppPreferences> sessionProvider) {  
    instance.startupTasks = sessionProvider.get();
  }

  public static void injectMeasureField(SplashScreenBaseActivity instance, Provider<WeightDatabase> measureProvider) {  
    instance.workoutManager = measureProvider.get();
  }

  public static void injectSettingsField(SplashScreenBaseActivity instance, Provider<ProgramDatabase> settingsProvider) {  
    instance.programManager = settingsProvider.get();
  }

  public static void injectUserField(SplashScreenBaseActivity instance, Provider<DatabaseManager> userProvider) {  
    instance.noteManager = userProvider.get();
  }

  @Override
  public void injectMembers(SplashScreenBaseActivity instance) {  
    // A null instance is rejected before any provider is touched, so no get() call runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set before this activity's own four fields.
    BaseActivityMembersInjector.injectAppService(instance, serviceProvider);
    BaseActivityMembersInjector.injectThemeManager(instance, themeManagerProvider);
    instance.startupTasks = sessionProvider.get();
    instance.workoutManager = measureProvider.get();
    instance.programManager = settingsProvider.get();
    instance.noteManager = userProvider.get();
  }
}
