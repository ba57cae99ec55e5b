/*
 * Dagger members injector for FoodTypeEditFragment. It first fills the analytics service through
 * the base fragment's injector, then fills the DAO field from its provider. It is obtained through
 * create and runs when the fragment's onAttach calls inject.
 */
package com.weldedor.nutrition.view;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.nm.data.FoodTypePortionDao;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FoodTypeEditFragmentMembersInjector implements MembersInjector<FoodTypeEditFragment> {
  private final Provider<EventReporter> analyticsServiceProvider;
  private final Provider<FoodTypePortionDao> foodTypeServiceProvider;

  public FoodTypeEditFragmentMembersInjector(Provider<EventReporter> analyticsServiceProvider, Provider<FoodTypePortionDao> foodTypeServiceProvider) {  
    // These asserts only run when assertions are enabled. Otherwise a null provider surfaces
    // later, in injectMembers.
    assert analyticsServiceProvider != null;
    this.analyticsServiceProvider = analyticsServiceProvider;
    assert foodTypeServiceProvider != null;
    this.foodTypeServiceProvider = foodTypeServiceProvider;
  }

  public static MembersInjector<FoodTypeEditFragment> create(Provider<EventReporter> analyticsServiceProvider, Provider<FoodTypePortionDao> foodTypeServiceProvider) {  
      return new FoodTypeEditFragmentMembersInjector(analyticsServiceProvider, foodTypeServiceProvider);
  }

  @Override
  public void injectMembers(FoodTypeEditFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectAnalyticsService(instance, this.analyticsServiceProvider);  
    // This assigns the package-private field directly, which works only because this class is in
    // the fragment's package.
    instance.foodTypeService = foodTypeServiceProvider.get();
  }

}
