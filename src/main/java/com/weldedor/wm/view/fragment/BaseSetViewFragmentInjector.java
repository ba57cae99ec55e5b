/*
 * Fills the base set viewer's injected fields: the analytics service through
 * BaseFragmentMembersInjector, then preferences and the set store from their providers.
 * BaseSetViewFragment.onCreate requests the injection and then immediately uses the set store to
 * load the set.
 */
package com.weldedor.wm.view.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.wm.dao.WeightSetDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseSetViewFragmentInjector implements MembersInjector<BaseSetViewFragment> {
  private final Provider<EventReporter> analyticsServiceProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<WeightSetDao> weightSetStoreProvider;

  public BaseSetViewFragmentInjector(
      Provider<EventReporter> analyticsServiceProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<WeightSetDao> weightSetStoreProvider) {

    // These asserts run only with Java assertions enabled; otherwise a null provider shows up only
    // when injectMembers calls get() on it.
    assert analyticsServiceProvider != null;
    this.analyticsServiceProvider = analyticsServiceProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert weightSetStoreProvider != null;
    this.weightSetStoreProvider = weightSetStoreProvider;
  }

  public static MembersInjector<BaseSetViewFragment> create(
      Provider<EventReporter> analyticsServiceProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<WeightSetDao> weightSetStoreProvider) {
    return new BaseSetViewFragmentInjector(
      analyticsServiceProvider, preferencesProvider, weightSetStoreProvider);
  }

  @Override
  public void injectMembers(BaseSetViewFragment instance) {
    // Guards against a null fragment with an explicit NullPointerException message rather than
    // failing inside the injection calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectAnalyticsService(instance, analyticsServiceProvider);
    // Both fields must be set before onCreate continues, since it loads the set through
    // weightSetStore right after injecting.
    instance.preferences = preferencesProvider.get();
    instance.weightSetStore = weightSetStoreProvider.get();
  }
}
