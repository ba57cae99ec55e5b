/*
 * Dagger members injector for ProgramDayPerformanceChartFragment. It keeps seven providers;
 * injectMembers rejects a null fragment, sets the analytics service through
 * BaseFragmentMembersInjector and then assigns six fields with one get() each, covering workout
 * data, app preferences, two program DAOs, the ranking gateway and volume statistics.
 */
package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.api.request.ProgramRankingGateway;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.backup.WorkoutDao;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.droid90lib.service.VolumeStatsService;
import com.weldedor.pm.database.ProgramDao;
import com.weldedor.pm.database.ProgramDayWorkoutGroupDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramDayPerformanceChartFragmentMembersInjector implements MembersInjector<ProgramDayPerformanceChartFragment> {
  /**
   * Passed to BaseFragmentMembersInjector rather than assigned here.
   */
  private final Provider<EventReporter> analyticsServiceProvider;

  /**
   * Supplies the WorkoutDao stored in userRepository.
   */
  private final Provider<WorkoutDao> userRepositoryProvider;

  /**
   * Supplies the AppPreferences stored in profileManager.
   */
  private final Provider<AppPreferences> profileManagerProvider;

  /**
   * Supplies the ProgramDao stored in programRepository.
   */
  private final Provider<ProgramDao> programRepositoryProvider;

  /**
   * Supplies the ProgramDayWorkoutGroupDao stored in programStore.
   */
  private final Provider<ProgramDayWorkoutGroupDao> programStoreProvider;

  /**
   * Supplies the ProgramRankingGateway stored in rankingService.
   */
  private final Provider<ProgramRankingGateway> rankingServiceProvider;

  /**
   * Supplies the VolumeStatsService stored in programDayService.
   */
  private final Provider<VolumeStatsService> programDayServiceProvider;

  /**
   * The parameter order must match create and the field list; all seven provider types are
   * distinct, so passing two of them in the wrong order fails to compile.
   */
  public ProgramDayPerformanceChartFragmentMembersInjector(
      Provider<EventReporter> analyticsServiceProvider,
      Provider<WorkoutDao> userRepositoryProvider,
      Provider<AppPreferences> profileManagerProvider,
      Provider<ProgramDao> programRepositoryProvider,
      Provider<ProgramDayWorkoutGroupDao> programStoreProvider,
      Provider<ProgramRankingGateway> rankingServiceProvider,
      Provider<VolumeStatsService> programDayServiceProvider) {
    // The asserts are checked only with assertions enabled; otherwise a null provider is stored
    // and fails at its first get().
    assert analyticsServiceProvider != null;
    this.analyticsServiceProvider = analyticsServiceProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert profileManagerProvider != null;
    this.profileManagerProvider = profileManagerProvider;
    assert programRepositoryProvider != null;
    this.programRepositoryProvider = programRepositoryProvider;
    assert programStoreProvider != null;
    this.programStoreProvider = programStoreProvider;
    assert rankingServiceProvider != null;
    this.rankingServiceProvider = rankingServiceProvider;
    assert programDayServiceProvider != null;
    this.programDayServiceProvider = programDayServiceProvider;
  }

  public static MembersInjector<ProgramDayPerformanceChartFragment> create(
      Provider<EventReporter> analyticsServiceProvider,
      Provider<WorkoutDao> userRepositoryProvider,
      Provider<AppPreferences> profileManagerProvider,
      Provider<ProgramDao> programRepositoryProvider,
      Provider<ProgramDayWorkoutGroupDao> programStoreProvider,
      Provider<ProgramRankingGateway> rankingServiceProvider,
      Provider<VolumeStatsService> programDayServiceProvider) {
    return new ProgramDayPerformanceChartFragmentMembersInjector(analyticsServiceProvider, userRepositoryProvider, profileManagerProvider, programRepositoryProvider, programStoreProvider, rankingServiceProvider, programDayServiceProvider);
  }

  @Override
  public void injectMembers(ProgramDayPerformanceChartFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Analytics comes first, then the six fields in declaration order; each get() runs on every
    // injection, so whether instances are shared depends on each binding's scope.
    BaseFragmentMembersInjector.injectAnalyticsService(instance, analyticsServiceProvider);
    instance.userRepository = userRepositoryProvider.get();
    instance.profileManager = profileManagerProvider.get();
    instance.programRepository = programRepositoryProvider.get();
    instance.programStore = programStoreProvider.get();
    instance.rankingService = rankingServiceProvider.get();
    instance.programDayService = programDayServiceProvider.get();
  }
}
