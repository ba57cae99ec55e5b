/*
 * Fills a band set editor's injected fields from four providers: analytics goes through
 * BaseFragmentMembersInjector, while preferences, the set store and the band store are assigned
 * directly. create builds the injector, and injectMembers has to run before the fragment's
 * lifecycle code reads those fields.
 */
package com.weldedor.wm.view.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.wm.dao.WeightDao;
import com.weldedor.wm.dao.WeightSetDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BandSetEditFragmentInjector implements MembersInjector<BandSetEditFragment> {
  private final Provider<EventReporter> analyticsServiceProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<WeightSetDao> bandSetStoreProvider;

  private final Provider<WeightDao> bandStoreProvider;

  public BandSetEditFragmentInjector(
      Provider<EventReporter> analyticsServiceProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<WeightSetDao> bandSetStoreProvider,
      Provider<WeightDao> bandStoreProvider) {

    // These asserts reject null providers only when the JVM runs with assertions enabled;
    // otherwise a null surfaces later as a NullPointerException in injectMembers.
    assert analyticsServiceProvider != null;
    this.analyticsServiceProvider = analyticsServiceProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert bandSetStoreProvider != null;
    this.bandSetStoreProvider = bandSetStoreProvider;
    assert bandStoreProvider != null;
    this.bandStoreProvider = bandStoreProvider;
  }

  public static MembersInjector<BandSetEditFragment> create(
      Provider<EventReporter> analyticsServiceProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<WeightSetDao> bandSetStoreProvider,
      Provider<WeightDao> bandStoreProvider) {
    return new BandSetEditFragmentInjector(
      analyticsServiceProvider, preferencesProvider, bandSetStoreProvider, bandStoreProvider);
  }

  @Override
  public void injectMembers(BandSetEditFragment instance) {
    // A null fragment is rejected up front with an explicit message instead of failing on the
    // first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() is called once per injection, and the fragment keeps whatever it
    // returns at that moment.
    BaseFragmentMembersInjector.injectAnalyticsService(instance, analyticsServiceProvider);
    instance.preferences = preferencesProvider.get();
    instance.weightSetStore = bandSetStoreProvider.get();
    instance.weightStore = bandStoreProvider.get();
  }
}
