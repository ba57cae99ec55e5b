/*
 * Supplies a ThemeManager through AppModule2.provideThemeManager, which receives AppPreferences
 * from a provider.
 */
package com.weldedor.fitxt.di;

import com.weldedor.droid90lib.backup.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.holoeverywhere.ThemeManager;

public final class ThemeManagerFactory implements Factory<ThemeManager> {
  private final AppModule2 module;

  /**
   * Resolved per get(), so the preferences are only requested when a ThemeManager is needed.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  public ThemeManagerFactory(AppModule2 module, Provider<AppPreferences> appPreferencesProvider) {  
    assert module != null;
    this.module = module;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public ThemeManager get() {  
    // No caching happens here; each get() calls the module again, and a null ThemeManager throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideThemeManager(appPreferencesProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThemeManager> create(AppModule2 module, Provider<AppPreferences> appPreferencesProvider) {  
    return new ThemeManagerFactory(module, appPreferencesProvider);
  }
}
