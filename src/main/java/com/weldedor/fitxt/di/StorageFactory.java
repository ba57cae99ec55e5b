/*
 * Supplies ExerciseModifiers by taking a WorkoutDatabase from its provider and passing it to
 * AppModule2.provideStorage. This happens anew on every get(), because the factory keeps no
 * instance. A null return is converted into a NullPointerException with the message shown.
 */
package com.weldedor.fitxt.di;

import com.weldedor.droid90lib.backup.ExerciseModifiers;
import com.weldedor.droid90lib.backup.WorkoutDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageFactory implements Factory<ExerciseModifiers> {
  private final AppModule2 module;
  private final Provider<WorkoutDatabase> databaseProvider;

  public StorageFactory(AppModule2 module, Provider<WorkoutDatabase> databaseProvider) {
    // These checks apply only with assertions enabled; otherwise nulls surface at the first get().
    assert module != null;
    this.module = module;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ExerciseModifiers get() {
    return provide();
  }

  public ExerciseModifiers provide() {
    return Preconditions.checkNotNull(
        module.provideStorage(databaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExerciseModifiers> create(
      AppModule2 module, Provider<WorkoutDatabase> databaseProvider) {
    return new StorageFactory(module, databaseProvider);
  }
}
