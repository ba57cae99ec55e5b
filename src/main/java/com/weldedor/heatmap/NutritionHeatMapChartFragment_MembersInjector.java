/*
 * Injects a NutritionHeatMapChartFragment. After a null check it passes the tracker provider to
 * BaseFragmentMembersInjector, then sets the DAO and tracker fields from their providers, fetching
 * new values on every call. create is a static shorthand for the constructor and keeps the same
 * provider order: tracker first, DAO second.
 */
package com.weldedor.heatmap;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.nm.data.NutritionEntryDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NutritionHeatMapChartFragment_MembersInjector implements MembersInjector<NutritionHeatMapChartFragment> {
  private final Provider<EventReporter> trackerProvider;
  private final Provider<NutritionEntryDao> nutritionEntryDaoProvider;

  public NutritionHeatMapChartFragment_MembersInjector(Provider<EventReporter> trackerProvider, Provider<NutritionEntryDao> nutritionEntryDaoProvider) {
    this.trackerProvider = trackerProvider;
    this.nutritionEntryDaoProvider = nutritionEntryDaoProvider;
  }

  public static MembersInjector<NutritionHeatMapChartFragment> create(Provider<EventReporter> trackerProvider, Provider<NutritionEntryDao> nutritionEntryDaoProvider) {
      return new NutritionHeatMapChartFragment_MembersInjector(trackerProvider, nutritionEntryDaoProvider);
  }

  @Override
  public void injectMembers(NutritionHeatMapChartFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectAnalyticsService(instance, trackerProvider);
    instance.nutritionEntryDao = nutritionEntryDaoProvider.get();
    // Assigned last, after the base-class step that received the same provider.
    instance.tracker = trackerProvider.get();
  }
}
