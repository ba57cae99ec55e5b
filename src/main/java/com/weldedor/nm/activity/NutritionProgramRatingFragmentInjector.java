/*
 * Fills the dependencies of a NutritionProgramRatingFragment from four providers. The event
 * reporter and the preferences go into fields of the base classes through their static injector
 * helpers. The DAO and the rating requests are assigned directly to the fragment's package-private
 * fields. Each injectMembers call asks every provider for a value again, so whether instances are
 * shared between fragments depends on the providers themselves.
 */
package com.weldedor.nm.activity;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.api.request.RatingRequests;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.nm.data.NutritionProgramDao;
import com.weldedor.pm.fragment.ProgramReviewsMembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class NutritionProgramRatingFragmentInjector implements MembersInjector<NutritionProgramRatingFragment> {
  private final Provider<EventReporter> serviceProvider;
  private final Provider<AppPreferences> helperProvider;
  private final Provider<NutritionProgramDao> programDaoProvider;
  private final Provider<RatingRequests> apiServiceProvider;

  public NutritionProgramRatingFragmentInjector(
      Provider<EventReporter> serviceProvider,
      Provider<AppPreferences> helperProvider,
      Provider<NutritionProgramDao> programDaoProvider,
      Provider<RatingRequests> apiServiceProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException at injection time.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
    assert programDaoProvider != null;
    this.programDaoProvider = programDaoProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<NutritionProgramRatingFragment> create(
      Provider<EventReporter> serviceProvider,
      Provider<AppPreferences> helperProvider,
      Provider<NutritionProgramDao> programDaoProvider, Provider<RatingRequests> apiServiceProvider) {
    return new NutritionProgramRatingFragmentInjector(
        serviceProvider, helperProvider, programDaoProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(NutritionProgramRatingFragment instance) {
    // Fails fast with a clear message rather than on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before the fragment's own two fields.
    BaseFragmentMembersInjector.injectAnalyticsService(instance, serviceProvider);
    ProgramReviewsMembersInjector.injectUserSession(instance, helperProvider);
    instance.programDao = programDaoProvider.get();
    instance.apiService = apiServiceProvider.get();
  }
}
