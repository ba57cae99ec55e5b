/*
 * Dagger members injector for NutritionProgressFragment. It is obtained through create with six
 * providers and runs when the fragment's onAttach(Context) calls inject. It fills the base
 * fragment's analytics service first, then each of the fragment's package-private fields from its
 * own provider, which works only because this class is in the same package.
 */
package com.weldedor.nutrition.view;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.service.ProgramService;
import com.weldedor.nm.data.FoodTypePortionDao;
import com.weldedor.nm.data.NutritionEntryDao;
import com.weldedor.nm.data.NutritionProgramDao;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class NutritionProgressFragmentMembersInjector implements MembersInjector<NutritionProgressFragment> {
  private final Provider<EventReporter> analyticsServiceProvider;
  private final Provider<AppPreferences> prefsProvider;
  private final Provider<NutritionEntryDao> entryServiceProvider;
  private final Provider<NutritionProgramDao> programServiceProvider;
  private final Provider<FoodTypePortionDao> foodTypeServiceProvider;
  private final Provider<ProgramService> trackerServiceProvider;

  /**
   * The asserts run only when assertions are enabled. Otherwise a null provider surfaces later, in
   * injectMembers.
   */
  public NutritionProgressFragmentMembersInjector(Provider<EventReporter> analyticsServiceProvider, Provider<AppPreferences> prefsProvider, Provider<NutritionEntryDao> entryServiceProvider, Provider<NutritionProgramDao> programServiceProvider, Provider<FoodTypePortionDao> foodTypeServiceProvider, Provider<ProgramService> trackerServiceProvider) {  
    assert analyticsServiceProvider != null;
    this.analyticsServiceProvider = analyticsServiceProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert entryServiceProvider != null;
    this.entryServiceProvider = entryServiceProvider;
    assert programServiceProvider != null;
    this.programServiceProvider = programServiceProvider;
    assert foodTypeServiceProvider != null;
    this.foodTypeServiceProvider = foodTypeServiceProvider;
    assert trackerServiceProvider != null;
    this.trackerServiceProvider = trackerServiceProvider;
  }

  public static MembersInjector<NutritionProgressFragment> create(Provider<EventReporter> analyticsServiceProvider, Provider<AppPreferences> prefsProvider, Provider<NutritionEntryDao> entryServiceProvider, Provider<NutritionProgramDao> programServiceProvider, Provider<FoodTypePortionDao> foodTypeServiceProvider, Provider<ProgramService> trackerServiceProvider) {  
      return new NutritionProgressFragmentMembersInjector(analyticsServiceProvider, prefsProvider, entryServiceProvider, programServiceProvider, foodTypeServiceProvider, trackerServiceProvider);
  }

  @Override
  public void injectMembers(NutritionProgressFragment instance) {  
    // Failing fast here keeps a null fragment from reaching the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are filled before the subclass's own fields, which mirrors the class hierarchy.
    BaseFragmentMembersInjector.injectAnalyticsService(instance, this.analyticsServiceProvider);  
    instance.nutritionPrefs = prefsProvider.get();
    instance.nutritionEntryService = entryServiceProvider.get();
    instance.nutritionProgramService = programServiceProvider.get();
    instance.foodTypeService = foodTypeServiceProvider.get();
    // The same provider feeds both the base analytics service and this analytics field. Whether
    // the two get calls return one instance depends on the provider's scope.
    instance.analytics = analyticsServiceProvider.get();
    instance.trackerService = trackerServiceProvider.get();
  }

}
