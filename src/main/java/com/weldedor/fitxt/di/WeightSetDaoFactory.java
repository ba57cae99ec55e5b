/*
 * Supplies WeightSetDao through a module method named provideWorkoutStore, built on a
 * WeightDatabase from its provider.
 */
package com.weldedor.fitxt.di;

import com.weldedor.wm.dao.WeightDatabase;
import com.weldedor.wm.dao.WeightSetDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeightSetDaoFactory implements Factory<WeightSetDao> {
  private final AppModule2 module;

  /**
   * Kept as a Provider and resolved only inside get(), not at construction.
   */
  private final Provider<WeightDatabase> weightDatabaseProvider;

  public WeightSetDaoFactory(AppModule2 module, Provider<WeightDatabase> weightDatabaseProvider) {  
    assert module != null;
    this.module = module;
    assert weightDatabaseProvider != null;
    this.weightDatabaseProvider = weightDatabaseProvider;
  }

  @Override
  public WeightSetDao get() {  
    // Each get() resolves the database and calls the module anew; a null WeightSetDao throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideWorkoutStore(weightDatabaseProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WeightSetDao> create(AppModule2 module, Provider<WeightDatabase> weightDatabaseProvider) {  
    return new WeightSetDaoFactory(module, weightDatabaseProvider);
  }
}
