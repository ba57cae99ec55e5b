/*
 * Supplies DatabaseManager by passing an EventReporter from its provider to
 * AppModule2.provideNutritionDatabase.
 */
package com.weldedor.fitxt.di;

import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.nm.data.DatabaseManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseManagerFactory implements Factory<DatabaseManager> {
  private final AppModule2 module;

  /**
   * Holds a Provider rather than an EventReporter, so the reporter is only resolved when a
   * DatabaseManager is requested.
   */
  private final Provider<EventReporter> serviceProvider;

  public DatabaseManagerFactory(AppModule2 module, Provider<EventReporter> serviceProvider) {  
    assert module != null;
    this.module = module;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public DatabaseManager get() {  
    // The EventReporter is fetched on every get() before the module call; a null result from the
    // module throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideNutritionDatabase(serviceProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DatabaseManager> create(AppModule2 module, Provider<EventReporter> serviceProvider) {  
    return new DatabaseManagerFactory(module, serviceProvider);
  }
}
