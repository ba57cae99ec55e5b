/*
 * Supplies FoodTypePortionDao by passing a DatabaseManager and an EventReporter, each fetched from
 * its provider, to AppModule2.provideNutritionLoader. Both providers are asked again on every
 * get(), since nothing is cached here. A null result becomes NullPointerException. This DAO is
 * also the input of provideSuperNutritionProgramMapper.
 */
package com.weldedor.fitxt.di;

import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.nm.data.DatabaseManager;
import com.weldedor.nm.data.FoodTypePortionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NutritionRepositoryFactory implements Factory<FoodTypePortionDao> {
  private final AppModule2 module;
  private final Provider<DatabaseManager> nutritionDatabaseProvider;
  private final Provider<EventReporter> syncServiceProvider;

  public NutritionRepositoryFactory(
      AppModule2 module,
      Provider<DatabaseManager> nutritionDatabaseProvider,
      Provider<EventReporter> syncServiceProvider) {
    // Active only with assertions enabled; a null that slips through fails on the first get()
    // instead.
    assert module != null;
    this.module = module;
    assert nutritionDatabaseProvider != null;
    this.nutritionDatabaseProvider = nutritionDatabaseProvider;
    assert syncServiceProvider != null;
    this.syncServiceProvider = syncServiceProvider;
  }

  @Override
  public FoodTypePortionDao get() {
    return provide();
  }

  /**
   * The DatabaseManager provider is queried before the EventReporter provider, following
   * left-to-right argument evaluation. An exception from the first therefore means the second is
   * never asked.
   */
  public FoodTypePortionDao provide() {
    return Preconditions.checkNotNull(
        module.provideNutritionLoader(
            nutritionDatabaseProvider.get(), syncServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FoodTypePortionDao> create(
      AppModule2 module,
      Provider<DatabaseManager> nutritionDatabaseProvider,
      Provider<EventReporter> syncServiceProvider) {
    return new NutritionRepositoryFactory(
        module, nutritionDatabaseProvider, syncServiceProvider);
  }
}
