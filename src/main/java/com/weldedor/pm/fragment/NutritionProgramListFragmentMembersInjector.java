/*
 * Populates a NutritionProgramListFragment's injected fields: the analytics provider is passed to
 * the shared base injector, then programRepository and userSession are taken from their providers
 * with one get() each per injectMembers call. The order in create matches the constructor:
 * service, programRepository, userSession.
 */
package com.weldedor.pm.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.nm.data.NutritionProgramDao;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class NutritionProgramListFragmentMembersInjector implements MembersInjector<NutritionProgramListFragment> {
  private final Provider<EventReporter> service;
  private final Provider<NutritionProgramDao> programRepository;
  private final Provider<AppPreferences> userSession;

  public NutritionProgramListFragmentMembersInjector(
      Provider<EventReporter> service,
      Provider<NutritionProgramDao> programRepository,
      Provider<AppPreferences> userSession) {
    // Assertions guard the providers only when enabled; with them off, a null provider fails at
    // the first injectMembers call.
    assert service != null; this.service = service;
    assert programRepository != null; this.programRepository = programRepository;
    assert userSession != null; this.userSession = userSession;
  }

  public static MembersInjector<NutritionProgramListFragment> create(
      Provider<EventReporter> service,
      Provider<NutritionProgramDao> programRepository,
      Provider<AppPreferences> userSession) {
    return new NutritionProgramListFragmentMembersInjector(service, programRepository, userSession);
  }

  @Override
  public void injectMembers(NutritionProgramListFragment instance) {
    // A null target is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectAnalyticsService(instance, service);
    instance.programRepository = programRepository.get();
    instance.userSession = userSession.get();
  }
}
