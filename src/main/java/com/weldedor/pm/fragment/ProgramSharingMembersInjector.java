/*
 * Dagger members injector for ProgramListFragment: create or the constructor captures six
 * providers, and injectMembers first injects the analytics service through
 * BaseFragmentMembersInjector, then pulls one value from each of the other five providers into the
 * fragment's package-visible fields. Whether each get() returns a shared or a new object is
 * decided by the component's bindings, not here.
 */
package com.weldedor.pm.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.service.ProgramService;
import com.weldedor.pm.csvimport.ProgramCsvImporter;
import com.weldedor.pm.database.ProgramDao;
import com.weldedor.pm.database.ProgramDayWorkoutGroupDao;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Provider names differ from the fragment fields they fill, for example programCacheProvider fills
 * programListRepository and fitxtServiceProvider fills storageService.
 */
public final class ProgramSharingMembersInjector implements MembersInjector<ProgramListFragment> {
  private final Provider<EventReporter> serviceProvider;
  private final Provider<ProgramDao> programRepositoryProvider;
  private final Provider<AppPreferences> userStoreProvider;
  private final Provider<ProgramDayWorkoutGroupDao> programCacheProvider;
  private final Provider<ProgramCsvImporter> programApiProvider;
  private final Provider<ProgramService> fitxtServiceProvider;

  public ProgramSharingMembersInjector(
      Provider<EventReporter> serviceProvider,
      Provider<ProgramDao> programRepositoryProvider,
      Provider<AppPreferences> userStoreProvider,
      Provider<ProgramDayWorkoutGroupDao> programCacheProvider,
      Provider<ProgramCsvImporter> programApiProvider,
      Provider<ProgramService> fitxtServiceProvider) {
    // Assertions run only when enabled at runtime, so by default a null provider passes here and
    // fails only when injectMembers calls get() on it.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert programRepositoryProvider != null;
    this.programRepositoryProvider = programRepositoryProvider;
    assert userStoreProvider != null;
    this.userStoreProvider = userStoreProvider;
    assert programCacheProvider != null;
    this.programCacheProvider = programCacheProvider;
    assert programApiProvider != null;
    this.programApiProvider = programApiProvider;
    assert fitxtServiceProvider != null;
    this.fitxtServiceProvider = fitxtServiceProvider;
  }

  public static MembersInjector<ProgramListFragment> create(
      Provider<EventReporter> serviceProvider,
      Provider<ProgramDao> programRepositoryProvider,
      Provider<AppPreferences> userStoreProvider,
      Provider<ProgramDayWorkoutGroupDao> programCacheProvider,
      Provider<ProgramCsvImporter> programApiProvider,
      Provider<ProgramService> fitxtServiceProvider) {
    return new ProgramSharingMembersInjector(
        serviceProvider,
        programRepositoryProvider,
        userStoreProvider,
        programCacheProvider,
        programApiProvider,
        fitxtServiceProvider);
  }

  @Override
  public void injectMembers(ProgramListFragment instance) {
    // A null target is rejected with an explicit NullPointerException before any provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
  	// The event reporter provider goes to the shared base-fragment helper; this class never sets
  	// that field itself.
  	BaseFragmentMembersInjector.injectAnalyticsService(instance, serviceProvider);
    instance.programRepository = programRepositoryProvider.get();
    instance.settingsStore = userStoreProvider.get();
    instance.programListRepository = programCacheProvider.get();
    instance.csvImporter = programApiProvider.get();
    instance.storageService = fitxtServiceProvider.get();
  }

}
