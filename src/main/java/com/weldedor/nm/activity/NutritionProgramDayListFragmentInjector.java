/*
 * Dagger member injector for the day-list fragment: create wraps the two providers, and
 * injectMembers takes one instance from each provider and assigns the store and tracker fields
 * directly.
 */
package com.weldedor.nm.activity;

import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.nm.data.FoodTypePortionDao;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class NutritionProgramDayListFragmentInjector implements MembersInjector<NutritionProgramDayListFragment> {
  private final Provider<FoodTypePortionDao> programDayStoreProvider;
  private final Provider<EventReporter> trackerProvider;

  public NutritionProgramDayListFragmentInjector(Provider<FoodTypePortionDao> programDayStoreProvider, Provider<EventReporter> trackerProvider) {  
    // These null checks are Java assertions, so they run only when assertions are enabled.
    assert programDayStoreProvider != null;
    this.programDayStoreProvider = programDayStoreProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<NutritionProgramDayListFragment> create(Provider<FoodTypePortionDao> programDayStoreProvider, Provider<EventReporter> trackerProvider) {  
      return new NutritionProgramDayListFragmentInjector(programDayStoreProvider, trackerProvider);
  }

  @Override
  public void injectMembers(NutritionProgramDayListFragment instance) {  
    // A null target fails before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.programDayStore = programDayStoreProvider.get();
    instance.tracker = trackerProvider.get();
  }
}
