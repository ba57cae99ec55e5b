/*
 * Dagger members injector for ProgramRatingFragment with four providers, supplied through create
 * or the constructor. injectMembers runs the base fragment analytics injection and then the
 * reviews-base user session injection, and only after that assigns the fragment's own DAO and
 * rating gateway. Each value comes from a fresh get() call, so sharing follows each provider's
 * scope.
 */
package com.weldedor.pm.activity;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.api.request.ProgramRatingGateway;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.pm.database.ProgramDao;
import com.weldedor.pm.fragment.ProgramReviewsMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramRatingFragmentMembersInjector implements
    MembersInjector<ProgramRatingFragment> {
  private final Provider<com.weldedor.droid90lib.service.EventReporter> serviceProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<ProgramDao> programRepoProvider;

  private final Provider<ProgramRatingGateway> ratingServiceProvider;

  public ProgramRatingFragmentMembersInjector(
      Provider<com.weldedor.droid90lib.service.EventReporter> serviceProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<ProgramDao> programRepoProvider,
      Provider<ProgramRatingGateway> ratingServiceProvider) {
    // These asserts are active only when Java assertions are enabled; without them, a null
    // provider is stored and fails later inside injectMembers.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert programRepoProvider != null;
    this.programRepoProvider = programRepoProvider;
    assert ratingServiceProvider != null;
    this.ratingServiceProvider = ratingServiceProvider;
  }

  public static MembersInjector<ProgramRatingFragment> create(
      Provider<com.weldedor.droid90lib.service.EventReporter> serviceProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<ProgramDao> programRepoProvider,
      Provider<ProgramRatingGateway> ratingServiceProvider) {
    return new ProgramRatingFragmentMembersInjector(serviceProvider, preferencesProvider, programRepoProvider, ratingServiceProvider);
  }

  @Override
  public void injectMembers(ProgramRatingFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fills the classes from the top of the hierarchy down: first BaseFragment, then
    // ProgramReviewsBaseFragment, then this fragment's own fields.
    BaseFragmentMembersInjector.injectAnalyticsService(instance, serviceProvider);
    ProgramReviewsMembersInjector.injectUserSession(instance, preferencesProvider);
    instance.programRepo = programRepoProvider.get();
    // The fragment uses ratingService both to fetch reviews and to submit a rating, so it must be
    // set before either call.
    instance.ratingService = ratingServiceProvider.get();
  }
}
