/*
 * Supplies NutritionEntryDao through AppModule2.provideNutritionCache, built on a DatabaseManager
 * taken from its provider.
 */
package com.weldedor.fitxt.di;

import com.weldedor.nm.data.DatabaseManager;
import com.weldedor.nm.data.NutritionEntryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NutritionEntryDaoFactory implements Factory<NutritionEntryDao> {
  private final AppModule2 module;

  /**
   * Resolved lazily: the DatabaseManager provider is only asked when get() runs, not when this
   * factory is created.
   */
  private final Provider<DatabaseManager> databaseManagerProvider;

  public NutritionEntryDaoFactory(AppModule2 module, Provider<DatabaseManager> databaseManagerProvider) {  
    assert module != null;
    this.module = module;
    assert databaseManagerProvider != null;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public NutritionEntryDao get() {  
    // Every get() requests a DatabaseManager and calls the module again; whether that yields the
    // same instance depends on the provider. A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideNutritionCache(databaseManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NutritionEntryDao> create(AppModule2 module, Provider<DatabaseManager> databaseManagerProvider) {  
    return new NutritionEntryDaoFactory(module, databaseManagerProvider);
  }
}
