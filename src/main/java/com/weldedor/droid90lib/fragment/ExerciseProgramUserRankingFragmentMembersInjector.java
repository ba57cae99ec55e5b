/*
 * Dagger members injector for the ranking fragment. It holds one provider per dependency. On
 * injectMembers it fills the base fragment's field first and then the fragment's own three
 * injected fields. create is a static factory taking the same three providers.
 */
package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.api.request.ProgramRankingGateway;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.pm.database.ProgramDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExerciseProgramUserRankingFragmentMembersInjector
    implements MembersInjector<ExerciseProgramUserRankingFragment> {
  private final Provider<EventReporter> analyticsServiceProvider;

  private final Provider<ProgramDao>
      programRepositoryProvider;

  private final Provider<ProgramRankingGateway> rankingApiProvider;

  public ExerciseProgramUserRankingFragmentMembersInjector(
      Provider<EventReporter> analyticsServiceProvider,
      Provider<ProgramDao> programRepositoryProvider,
      Provider<ProgramRankingGateway> rankingApiProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails only during injection.
    assert analyticsServiceProvider != null;
    this.analyticsServiceProvider = analyticsServiceProvider;
    assert programRepositoryProvider != null;
    this.programRepositoryProvider = programRepositoryProvider;
    assert rankingApiProvider != null;
    this.rankingApiProvider = rankingApiProvider;
  }

  public static MembersInjector<ExerciseProgramUserRankingFragment> create(
      Provider<EventReporter> analyticsServiceProvider,
      Provider<ProgramDao> programRepositoryProvider,
      Provider<ProgramRankingGateway> rankingApiProvider) {
    return new ExerciseProgramUserRankingFragmentMembersInjector(
        analyticsServiceProvider, programRepositoryProvider, rankingApiProvider);
  }

  @Override
  public void injectMembers(ExerciseProgramUserRankingFragment instance) {
    // Injecting into null fails fast with NullPointerException instead of partway through.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The analytics provider is read twice, once for the base fragment's field and once for this
    // fragment's own analytics field; both hold the same object only if the provider returns the
    // same instance.
    BaseFragmentMembersInjector.injectAnalyticsService(instance, analyticsServiceProvider);
    instance.analytics = analyticsServiceProvider.get();
    instance.programRepository = programRepositoryProvider.get();
    instance.rankingApi = rankingApiProvider.get();
  }

}
