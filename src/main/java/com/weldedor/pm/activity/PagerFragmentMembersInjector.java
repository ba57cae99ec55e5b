/*
 * Dagger members injector that fills the injected fields of a ProgramDetailsFragment from six
 * providers, which are stored at construction through create or the constructor. Each
 * injectMembers call first runs the base fragment injection and then assigns the fragment's own
 * fields. Every field gets its value from a fresh get() call, so whether instances are shared
 * across fragments depends on how each provider is scoped.
 */
package com.weldedor.pm.activity;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.api.request.ProgramShareRequests;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.service.RestoreProgramManager;
import com.weldedor.pm.database.ProgramDao;
import com.weldedor.pm.database.SuperProgramAssembler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PagerFragmentMembersInjector implements
    MembersInjector<ProgramDetailsFragment> {
  private final Provider<com.weldedor.droid90lib.service.EventReporter> serviceProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<ProgramShareRequests> apiProvider;

  private final Provider<RestoreProgramManager> dataServiceProvider;

  private final Provider<SuperProgramAssembler> programRepoProvider;

  private final Provider<ProgramDao> programDaoProvider;

  public PagerFragmentMembersInjector(
      Provider<com.weldedor.droid90lib.service.EventReporter> serviceProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<ProgramShareRequests> apiProvider,
      Provider<RestoreProgramManager> dataServiceProvider,
      Provider<SuperProgramAssembler> programRepoProvider,
      Provider<ProgramDao> programDaoProvider) {
    // These asserts are checked only when Java assertions are enabled; with assertions off, a null
    // provider is stored here and only fails later, inside injectMembers.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert dataServiceProvider != null;
    this.dataServiceProvider = dataServiceProvider;
    assert programRepoProvider != null;
    this.programRepoProvider = programRepoProvider;
    assert programDaoProvider != null;
    this.programDaoProvider = programDaoProvider;
  }

  public static MembersInjector<ProgramDetailsFragment> create(
      Provider<com.weldedor.droid90lib.service.EventReporter> serviceProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<ProgramShareRequests> apiProvider,
      Provider<RestoreProgramManager> dataServiceProvider,
      Provider<SuperProgramAssembler> programRepoProvider,
      Provider<ProgramDao> programDaoProvider) {
    return new PagerFragmentMembersInjector(serviceProvider, preferencesProvider, apiProvider, dataServiceProvider, programRepoProvider, programDaoProvider);
  }

  @Override
  public void injectMembers(ProgramDetailsFragment instance) {
    // Fails straight away with a clear message rather than at the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class's analytics field is filled before the subclass fields, so the order matches
    // the class hierarchy.
    BaseFragmentMembersInjector.injectAnalyticsService(instance, serviceProvider);
    instance.prefs = preferencesProvider.get();
    // serviceProvider is used twice, once for the base analytics field and once for eventTracker;
    // each get() may return a separate instance unless that provider is scoped.
    instance.eventTracker = serviceProvider.get();
    instance.programApi = apiProvider.get();
    instance.installService = dataServiceProvider.get();
    // programRepoProvider supplies a SuperProgramAssembler, and it goes into programConverter,
    // while the ProgramDao goes into programRepository.
    instance.programConverter = programRepoProvider.get();
    instance.programRepository = programDaoProvider.get();
  }
}
