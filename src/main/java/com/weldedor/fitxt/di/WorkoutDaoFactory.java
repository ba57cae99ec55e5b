/*
 * Supplies WorkoutDao through a module method named provideUserStore, given a WorkoutDatabase from
 * its provider.
 */
package com.weldedor.fitxt.di;

import com.weldedor.droid90lib.backup.WorkoutDao;
import com.weldedor.droid90lib.backup.WorkoutDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkoutDaoFactory implements Factory<WorkoutDao> {
  private final AppModule2 module;

  /**
   * Resolved lazily, only when get() runs, not when the factory is created.
   */
  private final Provider<WorkoutDatabase> workoutDatabaseProvider;

  public WorkoutDaoFactory(AppModule2 module, Provider<WorkoutDatabase> workoutDatabaseProvider) {  
    assert module != null;
    this.module = module;
    assert workoutDatabaseProvider != null;
    this.workoutDatabaseProvider = workoutDatabaseProvider;
  }

  @Override
  public WorkoutDao get() {  
    // Every get() fetches the WorkoutDatabase and calls the module again; a null WorkoutDao throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideUserStore(workoutDatabaseProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WorkoutDao> create(AppModule2 module, Provider<WorkoutDatabase> workoutDatabaseProvider) {  
    return new WorkoutDaoFactory(module, workoutDatabaseProvider);
  }
}
