/*
 * Supplies ProgramDatabase by calling AppModule2.provideProgramDatabase with an EventReporter from
 * its provider.
 */
package com.weldedor.fitxt.di;

import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.pm.database.ProgramDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProgramDatabaseFactory implements Factory<ProgramDatabase> {
  private final AppModule2 module;

  /**
   * Kept as a Provider so the EventReporter is resolved only when a database is requested.
   */
  private final Provider<EventReporter> serviceProvider;

  public ProgramDatabaseFactory(AppModule2 module, Provider<EventReporter> serviceProvider) {  
    assert module != null;
    this.module = module;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ProgramDatabase get() {  
    // Every get() resolves the reporter and calls the module again; nothing is cached in this
    // class, and a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideProgramDatabase(serviceProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProgramDatabase> create(AppModule2 module, Provider<EventReporter> serviceProvider) {  
    return new ProgramDatabaseFactory(module, serviceProvider);
  }
}
