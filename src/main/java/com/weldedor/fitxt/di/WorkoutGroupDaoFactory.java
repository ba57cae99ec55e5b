/*
 * Holds an AppModule2 and two providers, and turns each get() into a fresh module call with
 * freshly resolved dependencies.
 */
package com.weldedor.fitxt.di;

import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.pm.database.ProgramDatabase;
import com.weldedor.pm.database.WorkoutGroupDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies WorkoutGroupDao through module.provideWorkoutGroupDao from a ProgramDatabase and an
 * EventReporter.
 */
public final class WorkoutGroupDaoFactory implements Factory<WorkoutGroupDao> {
  private final AppModule2 module;

  /**
   * Both dependencies are providers, resolved only when a WorkoutGroupDao is requested.
   */
  private final Provider<ProgramDatabase> programDatabaseProvider;

  private final Provider<EventReporter> serviceProvider;

  /**
   * The asserts check for null only when assertions are enabled; otherwise a null module or
   * provider fails as NullPointerException inside get().
   */
  public WorkoutGroupDaoFactory(AppModule2 module, Provider<ProgramDatabase> programDatabaseProvider, Provider<EventReporter> serviceProvider) {  
    assert module != null;
    this.module = module;
    assert programDatabaseProvider != null;
    this.programDatabaseProvider = programDatabaseProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public WorkoutGroupDao get() {  
    // The ProgramDatabase is obtained before the EventReporter, since Java evaluates arguments
    // left to right; a null module result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideWorkoutGroupDao(programDatabaseProvider.get(), serviceProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WorkoutGroupDao> create(AppModule2 module, Provider<ProgramDatabase> programDatabaseProvider, Provider<EventReporter> serviceProvider) {  
    return new WorkoutGroupDaoFactory(module, programDatabaseProvider, serviceProvider);
  }
}
