/*
 * Fills a band set viewer's injected fields: the inherited analytics service, preferences and set
 * store, plus this class's own analytics and band store. The analytics provider is read twice,
 * once through BaseFragmentMembersInjector and once for the subclass's analytics field.
 * injectMembers throws on a null fragment and otherwise only assigns fields.
 */
package com.weldedor.wm.view.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.wm.dao.WeightDao;
import com.weldedor.wm.dao.WeightSetDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BandSetFragmentInjector implements MembersInjector<BandSetFragment> {
  private final Provider<EventReporter> analyticsServiceProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<WeightSetDao> bandSetStoreProvider;

  private final Provider<WeightDao> bandStoreProvider;

  public BandSetFragmentInjector(
      Provider<EventReporter> analyticsServiceProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<WeightSetDao> bandSetStoreProvider,
      Provider<WeightDao> bandStoreProvider) {

    // These asserts fire only with Java assertions enabled.
    assert analyticsServiceProvider != null;
    this.analyticsServiceProvider = analyticsServiceProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert bandSetStoreProvider != null;
    this.bandSetStoreProvider = bandSetStoreProvider;
    assert bandStoreProvider != null;
    this.bandStoreProvider = bandStoreProvider;
  }

  public static MembersInjector<BandSetFragment> create(
      Provider<EventReporter> analyticsServiceProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<WeightSetDao> bandSetStoreProvider,
      Provider<WeightDao> bandStoreProvider) {
    return new BandSetFragmentInjector(
      analyticsServiceProvider, preferencesProvider, bandSetStoreProvider, bandStoreProvider);
  }

  @Override
  public void injectMembers(BandSetFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectAnalyticsService(instance, analyticsServiceProvider);
    instance.preferences = preferencesProvider.get();
    instance.weightSetStore = bandSetStoreProvider.get();
    // analytics is the field BandSetFragment.onCreate logs to, so it must be set here or that call
    // would throw.
    instance.analytics = analyticsServiceProvider.get();
    // weightStore feeds whichever bands adapter createAdapter builds.
    instance.weightStore = bandStoreProvider.get();
  }
}
