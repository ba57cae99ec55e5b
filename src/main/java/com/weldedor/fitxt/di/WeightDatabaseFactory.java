/*
 * Supplies WeightDatabase through a module method named provideWorkoutDatabase, passing an
 * EventReporter from its provider.
 */
package com.weldedor.fitxt.di;

import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.wm.dao.WeightDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeightDatabaseFactory implements Factory<WeightDatabase> {
  private final AppModule2 module;

  /**
   * Held as a Provider so the EventReporter is only looked up when the database is requested.
   */
  private final Provider<EventReporter> serviceProvider;

  public WeightDatabaseFactory(AppModule2 module, Provider<EventReporter> serviceProvider) {  
    assert module != null;
    this.module = module;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public WeightDatabase get() {  
    // Nothing is cached here: each get() asks the module again, and a null database throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideWorkoutDatabase(serviceProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WeightDatabase> create(AppModule2 module, Provider<EventReporter> serviceProvider) {  
    return new WeightDatabaseFactory(module, serviceProvider);
  }
}
