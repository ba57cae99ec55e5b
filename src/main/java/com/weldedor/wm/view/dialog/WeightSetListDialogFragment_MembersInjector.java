/*
 * Dagger MembersInjector for WeightSetListDialogFragment. It holds one Provider per injected
 * field, and injectMembers fetches a value from each provider and writes it straight into the
 * fragment's package-visible fields.
 */
package com.weldedor.wm.view.dialog;

import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.wm.dao.WeightSetDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeightSetListDialogFragment_MembersInjector implements MembersInjector<WeightSetListDialogFragment> {
  private final Provider<AppPreferences> settingsProvider;

  private final Provider<EventReporter> trackerProvider;

  private final Provider<WeightSetDao> weightSetRepositoryProvider;

  public WeightSetListDialogFragment_MembersInjector(Provider<AppPreferences> settingsProvider, Provider<EventReporter> trackerProvider, Provider<WeightSetDao> weightSetRepositoryProvider) {  
      // These asserts check for null providers only when Java assertions are enabled; otherwise a
      // null provider fails later, at get().
      assert settingsProvider != null;
    this.settingsProvider = settingsProvider;  
      assert trackerProvider != null;
    this.trackerProvider = trackerProvider;  
      assert weightSetRepositoryProvider != null;
    this.weightSetRepositoryProvider = weightSetRepositoryProvider;
  }

  public static MembersInjector<WeightSetListDialogFragment> create(Provider<AppPreferences> settingsProvider, Provider<EventReporter> trackerProvider, Provider<WeightSetDao> weightSetRepositoryProvider) {  
      return new WeightSetListDialogFragment_MembersInjector(settingsProvider, trackerProvider, weightSetRepositoryProvider);
  }

  @Override
  public void injectMembers(WeightSetListDialogFragment instance) {  
      // A null fragment is rejected up front with an explicit message instead of failing at the
      // first field write.
      if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in the order settings, tracker, repository, and each Provider decides
    // whether it returns a shared or a fresh instance.
    instance.settings = settingsProvider.get();
    instance.tracker = trackerProvider.get();
    instance.weightSetRepository = weightSetRepositoryProvider.get();
  }
}
