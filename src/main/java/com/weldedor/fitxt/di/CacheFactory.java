/*
 * Supplies CycleDao by taking a WorkoutDatabase from its provider and passing it to
 * AppModule2.provideCache. This happens on every get(), because the factory keeps no instance of
 * its own. A null result raises NullPointerException.
 */
package com.weldedor.fitxt.di;

import com.weldedor.droid90lib.backup.CycleDao;
import com.weldedor.droid90lib.backup.WorkoutDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheFactory implements Factory<CycleDao> {
  private final AppModule2 module;
  private final Provider<WorkoutDatabase> databaseProvider;

  public CacheFactory(AppModule2 module, Provider<WorkoutDatabase> databaseProvider) {
    assert module != null;
    this.module = module;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CycleDao get() {
    return provide();
  }

  public CycleDao provide() {
    // The database provider is queried first, on each call, before the module method runs.
    return Preconditions.checkNotNull(
        module.provideCache(databaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CycleDao> create(
      AppModule2 module, Provider<WorkoutDatabase> databaseProvider) {
    return new CacheFactory(module, databaseProvider);
  }
}
