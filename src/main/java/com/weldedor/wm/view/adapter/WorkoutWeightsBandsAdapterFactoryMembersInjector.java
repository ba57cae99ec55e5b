/*
 * Dagger members injector that fills the four @Inject fields of WorkoutWeightsBandsAdapterFactory
 * from providers given at creation. create is the factory method, and injectMembers must be handed
 * a non-null instance and sets every field on each call.
 */
package com.weldedor.wm.view.adapter;

import javax.inject.Provider;

import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.wm.dao.WeightDao;
import com.weldedor.wm.dao.WeightSetDao;

import dagger.MembersInjector;

public final class WorkoutWeightsBandsAdapterFactoryMembersInjector implements MembersInjector<WorkoutWeightsBandsAdapterFactory> {
  private final Provider<WeightSetDao> weightSetDaoProvider;
  private final Provider<EventReporter> eventReporterProvider;
  private final Provider<AppPreferences> preferencesProvider;
  private final Provider<WeightDao> weightDaoProvider;

  public WorkoutWeightsBandsAdapterFactoryMembersInjector(Provider<WeightSetDao> weightSetDaoProvider, Provider<EventReporter> eventReporterProvider, Provider<AppPreferences> preferencesProvider, Provider<WeightDao> weightDaoProvider) {  
    // These checks run only when assertions are enabled; otherwise null providers pass through and
    // fail later in injectMembers.
    assert weightSetDaoProvider != null;
    this.weightSetDaoProvider = weightSetDaoProvider;
    assert eventReporterProvider != null;
    this.eventReporterProvider = eventReporterProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert weightDaoProvider != null;
    this.weightDaoProvider = weightDaoProvider;
  }

  public static MembersInjector<WorkoutWeightsBandsAdapterFactory> create(Provider<WeightSetDao> weightSetDaoProvider, Provider<EventReporter> eventReporterProvider, Provider<AppPreferences> preferencesProvider, Provider<WeightDao> weightDaoProvider) {  
      return new WorkoutWeightsBandsAdapterFactoryMembersInjector(weightSetDaoProvider, eventReporterProvider, preferencesProvider, weightDaoProvider);
  }

  @Override
  public void injectMembers(WorkoutWeightsBandsAdapterFactory instance) {
    if (instance == null) {
      // Rejects a null target up front instead of failing on the first field write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // Each field takes whatever its provider returns at this call; whether that object is shared
    // or new depends on the provider.
    instance.weightSetDAO = weightSetDaoProvider.get();
    instance.analyticsService = eventReporterProvider.get();
    instance.preferencesDao = preferencesProvider.get();
    instance.weightDAO = weightDaoProvider.get();
  }
}
