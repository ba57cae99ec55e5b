/*
 * Supplies ProgramDayWorkoutGroupDao from a method named provideProgramManager on AppModule2,
 * giving it a ProgramDatabase and an EventReporter.
 */
package com.weldedor.fitxt.di;

import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.pm.database.ProgramDatabase;
import com.weldedor.pm.database.ProgramDayWorkoutGroupDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProgramDayWorkoutGroupDaoFactory implements Factory<ProgramDayWorkoutGroupDao> {
  private final AppModule2 module;

  /**
   * Both dependencies are held as providers and resolved only inside get(), not at construction.
   */
  private final Provider<ProgramDatabase> programDatabaseProvider;

  private final Provider<EventReporter> serviceProvider;

  /**
   * The asserts reject null arguments only when assertions are enabled; otherwise a null surfaces
   * as NullPointerException once get() runs.
   */
  public ProgramDayWorkoutGroupDaoFactory(AppModule2 module, Provider<ProgramDatabase> programDatabaseProvider, Provider<EventReporter> serviceProvider) {  
    assert module != null;
    this.module = module;
    assert programDatabaseProvider != null;
    this.programDatabaseProvider = programDatabaseProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ProgramDayWorkoutGroupDao get() {  
    // The database is resolved before the reporter, then the module is called; a null return
    // throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideProgramManager(programDatabaseProvider.get(), serviceProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProgramDayWorkoutGroupDao> create(AppModule2 module, Provider<ProgramDatabase> programDatabaseProvider, Provider<EventReporter> serviceProvider) {  
    return new ProgramDayWorkoutGroupDaoFactory(module, programDatabaseProvider, serviceProvider);
  }
}
