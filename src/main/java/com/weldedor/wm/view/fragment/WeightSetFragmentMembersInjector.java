/*
 * Fills WeightSetFragment's injected fields from four providers captured at construction. The
 * analytics service goes through the shared base-fragment helper, then preferences, the weight set
 * store and the weight DAO are fetched with get() and assigned. The static create method is a
 * plain factory for the constructor.
 */
package com.weldedor.wm.view.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.wm.dao.WeightDao;
import com.weldedor.wm.dao.WeightSetDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeightSetFragmentMembersInjector implements MembersInjector<WeightSetFragment> {
  private final Provider<EventReporter> serviceProvider;

  private final Provider<AppPreferences> hubProvider;

  private final Provider<WeightSetDao> repositoryProvider;

  private final Provider<WeightDao> dataProvider;

  public WeightSetFragmentMembersInjector(
      Provider<EventReporter> serviceProvider, Provider<AppPreferences> hubProvider, Provider<WeightSetDao> repositoryProvider, Provider<WeightDao> dataProvider) {
    // Null providers are caught here only when assertions are enabled at runtime.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert hubProvider != null;
    this.hubProvider = hubProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  public static MembersInjector<WeightSetFragment> create(
      Provider<EventReporter> serviceProvider, Provider<AppPreferences> hubProvider, Provider<WeightSetDao> repositoryProvider, Provider<WeightDao> dataProvider) {
    return new WeightSetFragmentMembersInjector(serviceProvider, hubProvider, repositoryProvider, dataProvider);
  }

  @Override
  public void injectMembers(WeightSetFragment instance) {
    // A null target is always rejected, whatever the assertion settings.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectAnalyticsService(instance, serviceProvider);
    instance.preferences = hubProvider.get();
    instance.weightSetStore = repositoryProvider.get();
    // The weight DAO lands in repository, the field that createAdapter hands to WeightListAdapter.
    instance.repository = dataProvider.get();
  }
}
