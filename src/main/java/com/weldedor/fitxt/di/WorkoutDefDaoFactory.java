/*
 * Keeps one AppModule2 and a ProgramDatabase provider, and asks the module for a WorkoutDefDao
 * each time one is requested.
 */
package com.weldedor.fitxt.di;

import com.weldedor.pm.database.ProgramDatabase;
import com.weldedor.pm.database.WorkoutDefDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies WorkoutDefDao through module.provideWorkoutDefDao from a ProgramDatabase.
 */
public final class WorkoutDefDaoFactory implements Factory<WorkoutDefDao> {
  private final AppModule2 module;

  /**
   * Held as a Provider so the database is only resolved inside get().
   */
  private final Provider<ProgramDatabase> programDatabaseProvider;

  /**
   * The asserts reject nulls only when assertions are enabled; a null otherwise fails as
   * NullPointerException in get().
   */
  public WorkoutDefDaoFactory(AppModule2 module, Provider<ProgramDatabase> programDatabaseProvider) {  
    assert module != null;
    this.module = module;
    assert programDatabaseProvider != null;
    this.programDatabaseProvider = programDatabaseProvider;
  }

  @Override
  public WorkoutDefDao get() {  
    // A null WorkoutDefDao from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideWorkoutDefDao(programDatabaseProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WorkoutDefDao> create(AppModule2 module, Provider<ProgramDatabase> programDatabaseProvider) {  
    return new WorkoutDefDaoFactory(module, programDatabaseProvider);
  }
}
