/*
 * Keeps an AppModule2 and a FoodTypePortionDao provider, and asks the module for a mapper on each
 * request.
 */
package com.weldedor.fitxt.di;

import com.weldedor.nm.data.FoodTypePortionDao;
import com.weldedor.nm.data.SuperNutritionProgramMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SuperNutritionProgramMapper through module.provideSuperNutritionProgramMapper, passing a
 * FoodTypePortionDao.
 */
public final class SuperNutritionProgramMapperFactory implements Factory<SuperNutritionProgramMapper> {
  private final AppModule2 module;

  /**
   * Held as a Provider so the DAO is only looked up when a mapper is requested, not when this
   * factory is constructed.
   */
  private final Provider<FoodTypePortionDao> foodTypePortionDaoProvider;

  /**
   * The asserts check for null only when assertions are enabled; a null provider or module
   * otherwise fails later in get().
   */
  public SuperNutritionProgramMapperFactory(AppModule2 module, Provider<FoodTypePortionDao> foodTypePortionDaoProvider) {  
    assert module != null;
    this.module = module;
    assert foodTypePortionDaoProvider != null;
    this.foodTypePortionDaoProvider = foodTypePortionDaoProvider;
  }

  @Override
  public SuperNutritionProgramMapper get() {  
    // Each get() fetches the DAO and calls the module again; a null mapper throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSuperNutritionProgramMapper(foodTypePortionDaoProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SuperNutritionProgramMapper> create(AppModule2 module, Provider<FoodTypePortionDao> foodTypePortionDaoProvider) {  
    return new SuperNutritionProgramMapperFactory(module, foodTypePortionDaoProvider);
  }
}
