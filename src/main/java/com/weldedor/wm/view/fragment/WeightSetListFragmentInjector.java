/*
 * Fills the set list's injected fields: the analytics service through BaseFragmentMembersInjector
 * and the set store from its provider. The list's onAttach requests the injection, and onStart and
 * the menu actions depend on the store being set.
 */
package com.weldedor.wm.view.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.wm.dao.WeightSetDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeightSetListFragmentInjector implements MembersInjector<WeightSetListFragment> {
  private final Provider<EventReporter> analyticsServiceProvider;

  private final Provider<WeightSetDao> weightSetStoreProvider;

  public WeightSetListFragmentInjector(
      Provider<EventReporter> analyticsServiceProvider,
      Provider<WeightSetDao> weightSetStoreProvider) {

    // These asserts are checked only when Java assertions are enabled.
    assert analyticsServiceProvider != null;
    this.analyticsServiceProvider = analyticsServiceProvider;
    assert weightSetStoreProvider != null;
    this.weightSetStoreProvider = weightSetStoreProvider;
  }

  public static MembersInjector<WeightSetListFragment> create(
      Provider<EventReporter> analyticsServiceProvider,
      Provider<WeightSetDao> weightSetStoreProvider) {
    return new WeightSetListFragmentInjector(analyticsServiceProvider, weightSetStoreProvider);
  }

  @Override
  public void injectMembers(WeightSetListFragment instance) {
    // A null fragment is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectAnalyticsService(instance, analyticsServiceProvider);
    instance.weightSetStore = weightSetStoreProvider.get();
  }
}
