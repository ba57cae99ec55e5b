/*
 * Dagger members injector for ProgramCumulativePerformanceChartFragmentV2: injectMembers sets the
 * analytics service through BaseFragmentMembersInjector and stores a ProgramSpinnerController in
 * cleanupService, which onCreateView uses to set up the spinner.
 */
package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.service.ProgramSpinnerController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramCumulativePerformanceChartFragmentV2MembersInjector implements MembersInjector<ProgramCumulativePerformanceChartFragmentV2> {
  private final Provider<EventReporter> analyticsServiceProvider;

  private final Provider<ProgramSpinnerController> programSpinnerControllerProvider;

  public ProgramCumulativePerformanceChartFragmentV2MembersInjector(
      Provider<EventReporter> analyticsServiceProvider,
      Provider<ProgramSpinnerController> programSpinnerControllerProvider) {
    // The asserts run only with assertions enabled; otherwise a null provider is kept until its
    // get() fails.
    assert analyticsServiceProvider != null;
    this.analyticsServiceProvider = analyticsServiceProvider;
    assert programSpinnerControllerProvider != null;
    this.programSpinnerControllerProvider = programSpinnerControllerProvider;
  }

  public static MembersInjector<ProgramCumulativePerformanceChartFragmentV2> create(
      Provider<EventReporter> analyticsServiceProvider,
      Provider<ProgramSpinnerController> programSpinnerControllerProvider) {
    return new ProgramCumulativePerformanceChartFragmentV2MembersInjector(analyticsServiceProvider, programSpinnerControllerProvider);
  }

  @Override
  public void injectMembers(ProgramCumulativePerformanceChartFragmentV2 instance) {
    // Rejects a null fragment before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The analytics service must be set here before onCreate runs, since onCreate logs a screen
    // view through it.
    BaseFragmentMembersInjector.injectAnalyticsService(instance, analyticsServiceProvider);
    // A fresh get() on each injection; whether fragments share one controller depends on the
    // binding's scope.
    instance.cleanupService = programSpinnerControllerProvider.get();
  }
}
