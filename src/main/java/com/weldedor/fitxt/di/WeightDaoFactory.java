/*
 * Supplies WeightDao through a module method named provideWorkoutLoader, given a WeightDatabase
 * from its provider.
 */
package com.weldedor.fitxt.di;

import com.weldedor.wm.dao.WeightDao;
import com.weldedor.wm.dao.WeightDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeightDaoFactory implements Factory<WeightDao> {
  private final AppModule2 module;

  /**
   * A Provider, so the WeightDatabase is only resolved when a WeightDao is requested.
   */
  private final Provider<WeightDatabase> weightDatabaseProvider;

  public WeightDaoFactory(AppModule2 module, Provider<WeightDatabase> weightDatabaseProvider) {  
    assert module != null;
    this.module = module;
    assert weightDatabaseProvider != null;
    this.weightDatabaseProvider = weightDatabaseProvider;
  }

  @Override
  public WeightDao get() {  
    // Every get() resolves the database and calls the module again; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideWorkoutLoader(weightDatabaseProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WeightDao> create(AppModule2 module, Provider<WeightDatabase> weightDatabaseProvider) {  
    return new WeightDaoFactory(module, weightDatabaseProvider);
  }
}
