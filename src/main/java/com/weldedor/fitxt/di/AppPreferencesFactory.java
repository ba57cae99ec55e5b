/*
 * Supplies AppPreferences by calling provideSettingsStore on the AppModule2 it holds, rejecting a
 * null result.
 */
package com.weldedor.fitxt.di;

import com.weldedor.droid90lib.backup.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppPreferencesFactory implements Factory<AppPreferences> {
  private final AppModule2 module;

  public AppPreferencesFactory(AppModule2 module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public AppPreferences get() {  
    // Nothing is cached here: every get() calls the module again, and a null return throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSettingsStore(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppPreferences> create(AppModule2 module) {  
    return new AppPreferencesFactory(module);
  }
}
