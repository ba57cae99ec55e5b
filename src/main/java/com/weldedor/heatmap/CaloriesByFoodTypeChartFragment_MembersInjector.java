/*
 * Fills a CaloriesByFoodTypeChartFragment's injected fields from three providers. injectMembers
 * rejects null, passes the tracker provider to BaseFragmentMembersInjector, then assigns both DAOs
 * and the tracker. Each call asks every provider again with get(), so what a fragment receives
 * depends on each provider's scope. The assignments write the fragment's fields directly, so those
 * fields must stay visible within this package.
 */
package com.weldedor.heatmap;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.nm.data.NutritionEntryDao;
import com.weldedor.nm.data.NutritionProgramDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaloriesByFoodTypeChartFragment_MembersInjector implements MembersInjector<CaloriesByFoodTypeChartFragment> {
  private final Provider<EventReporter> trackerProvider;
  private final Provider<NutritionEntryDao> nutritionEntryDaoProvider;
  private final Provider<NutritionProgramDao> nutritionProgramDaoProvider;

  public CaloriesByFoodTypeChartFragment_MembersInjector(Provider<EventReporter> trackerProvider, Provider<NutritionEntryDao> nutritionEntryDaoProvider, Provider<NutritionProgramDao> nutritionProgramDaoProvider) {
    this.trackerProvider = trackerProvider;
    this.nutritionEntryDaoProvider = nutritionEntryDaoProvider;
    this.nutritionProgramDaoProvider = nutritionProgramDaoProvider;
  }

  public static MembersInjector<CaloriesByFoodTypeChartFragment> create(Provider<EventReporter> trackerProvider, Provider<NutritionEntryDao> nutritionEntryDaoProvider, Provider<NutritionProgramDao> nutritionProgramDaoProvider) {
      return new CaloriesByFoodTypeChartFragment_MembersInjector(trackerProvider, nutritionEntryDaoProvider, nutritionProgramDaoProvider);
  }

  @Override
  public void injectMembers(CaloriesByFoodTypeChartFragment instance) {
    // A null instance fails at once with this message, before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class step comes before this class's own fields, and it receives the provider
    // itself rather than a value.
    BaseFragmentMembersInjector.injectAnalyticsService(instance, trackerProvider);
    instance.nutritionEntryDao = nutritionEntryDaoProvider.get();
    instance.nutritionProgramDao = nutritionProgramDaoProvider.get();
    instance.tracker = trackerProvider.get();
  }
}
