/*
 * Dagger member injector for the details fragment. The constructor keeps six providers.
 * injectMembers first hands the tracker provider to
 * BaseFragmentMembersInjector.injectAnalyticsService, then assigns the fragment's five own
 * dependencies, calling get on each provider once per injection. The fragment's onCreate relies on
 * programRepository and the analytics service already being set.
 */
package com.weldedor.nm.activity;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.api.request.NutritionRequests;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.droid90lib.service.RestoreProgramManager;
import com.weldedor.nm.data.NutritionProgramDao;
import com.weldedor.nm.data.SuperNutritionProgramMapper;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class NutritionProgramDetailsFragmentInjector implements MembersInjector<NutritionProgramDetailsFragment> {
  private final Provider<EventReporter> trackerProvider;
  private final Provider<NutritionProgramDao> programRepositoryProvider;
  private final Provider<AppPreferences> userProfileManagerProvider;
  private final Provider<NutritionRequests> apiClientProvider;
  private final Provider<SuperNutritionProgramMapper> nutritionMapperProvider;
  private final Provider<RestoreProgramManager> programServiceProvider;

  public NutritionProgramDetailsFragmentInjector(Provider<EventReporter> trackerProvider, Provider<NutritionProgramDao> programRepositoryProvider, Provider<AppPreferences> userProfileManagerProvider, Provider<NutritionRequests> apiClientProvider, Provider<SuperNutritionProgramMapper> nutritionMapperProvider, Provider<RestoreProgramManager> programServiceProvider) {  
    // The assert checks run only with assertions enabled; otherwise a null provider goes unnoticed
    // until injectMembers calls get on it.
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert programRepositoryProvider != null;
    this.programRepositoryProvider = programRepositoryProvider;
    assert userProfileManagerProvider != null;
    this.userProfileManagerProvider = userProfileManagerProvider;
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert nutritionMapperProvider != null;
    this.nutritionMapperProvider = nutritionMapperProvider;
    assert programServiceProvider != null;
    this.programServiceProvider = programServiceProvider;
  }

  /**
   * Static factory that returns the injector typed as a MembersInjector, taking the providers in
   * the same order as the constructor.
   */
  public static MembersInjector<NutritionProgramDetailsFragment> create(Provider<EventReporter> trackerProvider, Provider<NutritionProgramDao> programRepositoryProvider, Provider<AppPreferences> userProfileManagerProvider, Provider<NutritionRequests> apiClientProvider, Provider<SuperNutritionProgramMapper> nutritionMapperProvider, Provider<RestoreProgramManager> programServiceProvider) {  
      return new NutritionProgramDetailsFragmentInjector(trackerProvider, programRepositoryProvider, userProfileManagerProvider, apiClientProvider, nutritionMapperProvider, programServiceProvider);
  }

  @Override
  public void injectMembers(NutritionProgramDetailsFragment instance) {  
    // A null target throws before any provider is called, so no partial injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The analytics field is inherited from the base fragment and is set through its helper rather
    // than assigned here.
    BaseFragmentMembersInjector.injectAnalyticsService(instance, trackerProvider);
    // These five fields are package-private on the fragment, which lets this class, in the same
    // package, assign them directly.
    instance.programRepository = programRepositoryProvider.get();
    instance.userProfileManager = userProfileManagerProvider.get();
    instance.apiClient = apiClientProvider.get();
    instance.nutritionMapper = nutritionMapperProvider.get();
    instance.programService = programServiceProvider.get();
  }
}
