/*
 * Supplies MeasureDao on each get() by taking a WorkoutDatabase from its provider and handing it
 * to AppModule2.provideMediaStore. No instance is kept, so any single-instance behaviour must come
 * from whatever wraps this factory. A null result raises NullPointerException.
 */
package com.weldedor.fitxt.di;

import com.weldedor.droid90lib.backup.MeasureDao;
import com.weldedor.droid90lib.backup.WorkoutDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MediaStoreFactory implements Factory<MeasureDao> {
  private final AppModule2 module;
  private final Provider<WorkoutDatabase> databaseProvider;

  public MediaStoreFactory(AppModule2 module, Provider<WorkoutDatabase> databaseProvider) {
    // Effective only with assertions enabled; otherwise a null module or provider fails at the
    // first get().
    assert module != null;
    this.module = module;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MeasureDao get() {
    return provide();
  }

  public MeasureDao provide() {
    return Preconditions.checkNotNull(
        module.provideMediaStore(databaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MeasureDao> create(
      AppModule2 module, Provider<WorkoutDatabase> databaseProvider) {
    return new MediaStoreFactory(module, databaseProvider);
  }
}
