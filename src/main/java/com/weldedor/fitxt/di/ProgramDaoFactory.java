/*
 * Wraps one AppModule2 and two providers, and turns each get() into a fresh module call with
 * freshly resolved dependencies.
 */
package com.weldedor.fitxt.di;

import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.pm.database.ProgramDao;
import com.weldedor.pm.database.ProgramDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ProgramDao through module.provideProgramDao from a ProgramDatabase and an
 * EventReporter.
 */
public final class ProgramDaoFactory implements Factory<ProgramDao> {
  private final AppModule2 module;

  private final Provider<ProgramDatabase> programDatabaseProvider;

  private final Provider<EventReporter> serviceProvider;

  /**
   * The asserts guard against null arguments only when assertions are enabled; otherwise a null
   * module or provider first fails as NullPointerException inside get().
   */
  public ProgramDaoFactory(AppModule2 module, Provider<ProgramDatabase> programDatabaseProvider, Provider<EventReporter> serviceProvider) {  
    assert module != null;
    this.module = module;
    assert programDatabaseProvider != null;
    this.programDatabaseProvider = programDatabaseProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ProgramDao get() {  
    // Arguments are evaluated left to right, so the ProgramDatabase is obtained before the
    // EventReporter; if the module returns null, checkNotNull throws NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideProgramDao(programDatabaseProvider.get(), serviceProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProgramDao> create(AppModule2 module, Provider<ProgramDatabase> programDatabaseProvider, Provider<EventReporter> serviceProvider) {  
    return new ProgramDaoFactory(module, programDatabaseProvider, serviceProvider);
  }
}
