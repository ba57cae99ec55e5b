/*
 * Supplies WorkoutDatabase through AppModule2.provideDatabase, which takes no arguments.
 */
package com.weldedor.fitxt.di;

import com.weldedor.droid90lib.backup.WorkoutDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkoutDatabaseFactory implements Factory<WorkoutDatabase> {
  private final AppModule2 module;

  public WorkoutDatabaseFactory(AppModule2 module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public WorkoutDatabase get() {  
    // Each get() calls the module again rather than reusing a result; a null database throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDatabase(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WorkoutDatabase> create(AppModule2 module) {  
    return new WorkoutDatabaseFactory(module);
  }
}
