/*
 * Injects a NutritionProgramSharingSearchFragment by delegating every field to existing injectors:
 * analytics through the base fragment injector, and the DAO and API providers through the sharing
 * fragment's injector. It stores the three providers and passes the providers themselves, not
 * values, so each helper decides when to call get().
 */
package com.weldedor.pm.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.api.request.NutritionRequests;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.nm.data.NutritionProgramDao;
import com.weldedor.nm.sharing.NutritionProgramSharingFragment_MembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class NutritionProgramSharingSearchFragmentMembersInjector implements MembersInjector<NutritionProgramSharingSearchFragment> {
  private final Provider<EventReporter> service;
  private final Provider<NutritionProgramDao> programRepository;
  private final Provider<NutritionRequests> searchApi;

  public NutritionProgramSharingSearchFragmentMembersInjector(
      Provider<EventReporter> service,
      Provider<NutritionProgramDao> programRepository,
      Provider<NutritionRequests> searchApi) {
    // Assert checks are active only with assertions enabled; otherwise a null provider reaches the
    // helpers unchecked.
    assert service != null; this.service = service;
    assert programRepository != null; this.programRepository = programRepository;
    assert searchApi != null; this.searchApi = searchApi;
  }

  public static MembersInjector<NutritionProgramSharingSearchFragment> create(
      Provider<EventReporter> service,
      Provider<NutritionProgramDao> programRepository,
      Provider<NutritionRequests> searchApi) {
    return new NutritionProgramSharingSearchFragmentMembersInjector(service, programRepository, searchApi);
  }

  @Override
  public void injectMembers(NutritionProgramSharingSearchFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-fragment analytics is injected first, then the sharing fragment's dao and api.
    BaseFragmentMembersInjector.injectAnalyticsService(instance, service);
    NutritionProgramSharingFragment_MembersInjector.injectDao(instance, programRepository);
    NutritionProgramSharingFragment_MembersInjector.injectApi(instance, searchApi);
  }
}
