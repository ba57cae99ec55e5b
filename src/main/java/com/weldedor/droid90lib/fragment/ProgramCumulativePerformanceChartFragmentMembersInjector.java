/*
 * Dagger members injector for ProgramCumulativePerformanceChartFragment: injectMembers sets the
 * analytics service through BaseFragmentMembersInjector, then fills performanceRepository with a
 * WorkoutDao and programService from their providers, the two fields the chart's load task reads.
 */
package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.backup.WorkoutDao;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.service.ProgramService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramCumulativePerformanceChartFragmentMembersInjector implements MembersInjector<ProgramCumulativePerformanceChartFragment> {
  private final Provider<EventReporter> analyticsServiceProvider;

  private final Provider<WorkoutDao> performanceRepositoryProvider;

  private final Provider<ProgramService> programServiceProvider;

  public ProgramCumulativePerformanceChartFragmentMembersInjector(
      Provider<EventReporter> analyticsServiceProvider,
      Provider<WorkoutDao> performanceRepositoryProvider,
      Provider<ProgramService> programServiceProvider) {
    // Plain Java asserts, checked only when assertions are enabled at run time; without them a
    // null provider is kept and fails on its first get().
    assert analyticsServiceProvider != null;
    this.analyticsServiceProvider = analyticsServiceProvider;
    assert performanceRepositoryProvider != null;
    this.performanceRepositoryProvider = performanceRepositoryProvider;
    assert programServiceProvider != null;
    this.programServiceProvider = programServiceProvider;
  }

  public static MembersInjector<ProgramCumulativePerformanceChartFragment> create(
      Provider<EventReporter> analyticsServiceProvider,
      Provider<WorkoutDao> performanceRepositoryProvider,
      Provider<ProgramService> programServiceProvider) {
    return new ProgramCumulativePerformanceChartFragmentMembersInjector(analyticsServiceProvider, performanceRepositoryProvider, programServiceProvider);
  }

  @Override
  public void injectMembers(ProgramCumulativePerformanceChartFragment instance) {
    // A null fragment throws before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectAnalyticsService(instance, analyticsServiceProvider);
    // The fields are assigned directly, so they must stay visible to this package in the fragment;
    // each call asks the providers again, which leaves sharing to the bindings' scopes.
    instance.performanceRepository = performanceRepositoryProvider.get();
    instance.programService = programServiceProvider.get();
  }
}
