/*
 * Fills the base set editor's injected fields: analytics through BaseFragmentMembersInjector, then
 * preferences, the set store and the weight store, each taken from its provider. The editor's
 * onAttach requests this injection, and onCreateView reads the set store right away, so injection
 * must finish before the view is built.
 */
package com.weldedor.wm.view.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.wm.dao.WeightDao;
import com.weldedor.wm.dao.WeightSetDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseSetEditFragmentInjector implements MembersInjector<BaseSetEditFragment> {
  private final Provider<EventReporter> analyticsServiceProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<WeightSetDao> bandSetStoreProvider;

  private final Provider<WeightDao> bandStoreProvider;

  public BaseSetEditFragmentInjector(
      Provider<EventReporter> analyticsServiceProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<WeightSetDao> bandSetStoreProvider,
      Provider<WeightDao> bandStoreProvider) {

    // These asserts are checked only when Java assertions are enabled.
    assert analyticsServiceProvider != null;
    this.analyticsServiceProvider = analyticsServiceProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert bandSetStoreProvider != null;
    this.bandSetStoreProvider = bandSetStoreProvider;
    assert bandStoreProvider != null;
    this.bandStoreProvider = bandStoreProvider;
  }

  public static MembersInjector<BaseSetEditFragment> create(
      Provider<EventReporter> analyticsServiceProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<WeightSetDao> bandSetStoreProvider,
      Provider<WeightDao> bandStoreProvider) {
    return new BaseSetEditFragmentInjector(
      analyticsServiceProvider, preferencesProvider, bandSetStoreProvider, bandStoreProvider);
  }

  @Override
  public void injectMembers(BaseSetEditFragment instance) {
    // A null fragment is rejected up front with an explicit message instead of failing on the
    // first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectAnalyticsService(instance, analyticsServiceProvider);
    // These three fields are the ones saveWeightSet, onCreateView and the subclasses' adapters
    // read, so each must be set before the view exists.
    instance.preferences = preferencesProvider.get();
    instance.weightSetStore = bandSetStoreProvider.get();
    instance.weightStore = bandStoreProvider.get();
  }
}
