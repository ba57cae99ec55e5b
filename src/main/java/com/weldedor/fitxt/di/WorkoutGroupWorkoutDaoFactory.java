/*
 * Holds an AppModule2 and a ProgramDatabase provider, and asks the module for a
 * WorkoutGroupWorkoutDao on each request.
 */
package com.weldedor.fitxt.di;

import com.weldedor.pm.database.ProgramDatabase;
import com.weldedor.pm.database.WorkoutGroupWorkoutDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies WorkoutGroupWorkoutDao through module.provideWorkoutGroupWorkoutDao from a ProgramDatabase.
 */
public final class WorkoutGroupWorkoutDaoFactory implements Factory<WorkoutGroupWorkoutDao> {
  private final AppModule2 module;

  /**
   * A Provider, so the database is looked up only when get() runs, not at construction.
   */
  private final Provider<ProgramDatabase> programDatabaseProvider;

  /**
   * The asserts reject null only when assertions are enabled; otherwise a null shows up as
   * NullPointerException in get().
   */
  public WorkoutGroupWorkoutDaoFactory(AppModule2 module, Provider<ProgramDatabase> programDatabaseProvider) {  
    assert module != null;
    this.module = module;
    assert programDatabaseProvider != null;
    this.programDatabaseProvider = programDatabaseProvider;
  }

  @Override
  public WorkoutGroupWorkoutDao get() {  
    // A null result from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideWorkoutGroupWorkoutDao(programDatabaseProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WorkoutGroupWorkoutDao> create(AppModule2 module, Provider<ProgramDatabase> programDatabaseProvider) {  
    return new WorkoutGroupWorkoutDaoFactory(module, programDatabaseProvider);
  }
}
