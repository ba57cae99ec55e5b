/*
 * Supplies NutritionProgramDao through AppModule2.provideNutritionSync, which takes a
 * DatabaseManager and an EventReporter from two providers.
 */
package com.weldedor.fitxt.di;

import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.nm.data.DatabaseManager;
import com.weldedor.nm.data.NutritionProgramDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NutritionProgramDaoFactory implements Factory<NutritionProgramDao> {
  private final AppModule2 module;

  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<EventReporter> serviceProvider;

  /**
   * The module and both providers must be non-null; the asserts check this only when assertions
   * are enabled, otherwise a null shows up as NullPointerException in get().
   */
  public NutritionProgramDaoFactory(AppModule2 module, Provider<DatabaseManager> databaseManagerProvider, Provider<EventReporter> serviceProvider) {  
    assert module != null;
    this.module = module;
    assert databaseManagerProvider != null;
    this.databaseManagerProvider = databaseManagerProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public NutritionProgramDao get() {  
    return Preconditions.checkNotNull(
        module.provideNutritionSync(databaseManagerProvider.get(), serviceProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NutritionProgramDao> create(AppModule2 module, Provider<DatabaseManager> databaseManagerProvider, Provider<EventReporter> serviceProvider) {  
    return new NutritionProgramDaoFactory(module, databaseManagerProvider, serviceProvider);
  }
}
