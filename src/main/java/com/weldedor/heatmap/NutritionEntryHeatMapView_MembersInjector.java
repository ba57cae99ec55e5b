/*
 * Assigns the tracker and DAO of a NutritionEntryHeatMapView from two providers. Unlike the
 * fragment injectors there is no base-class step, because the view extends HeatMapChartsView
 * rather than BaseFragment. Each call takes new values from both providers, and a null view is
 * refused with a NullPointerException before either provider is read.
 */
package com.weldedor.heatmap;

import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.nm.data.NutritionEntryDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NutritionEntryHeatMapView_MembersInjector implements MembersInjector<NutritionEntryHeatMapView> {
  private final Provider<EventReporter> trackerProvider;
  private final Provider<NutritionEntryDao> nutritionEntryDaoProvider;

  public NutritionEntryHeatMapView_MembersInjector(Provider<EventReporter> trackerProvider, Provider<NutritionEntryDao> nutritionEntryDaoProvider) {
    this.trackerProvider = trackerProvider;
    this.nutritionEntryDaoProvider = nutritionEntryDaoProvider;
  }

  public static MembersInjector<NutritionEntryHeatMapView> create(Provider<EventReporter> trackerProvider, Provider<NutritionEntryDao> nutritionEntryDaoProvider) {
      return new NutritionEntryHeatMapView_MembersInjector(trackerProvider, nutritionEntryDaoProvider);
  }

  @Override
  public void injectMembers(NutritionEntryHeatMapView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tracker = trackerProvider.get();
    instance.nutritionEntryDao = nutritionEntryDaoProvider.get();
  }
}
