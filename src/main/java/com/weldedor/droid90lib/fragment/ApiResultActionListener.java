/*
 * Rx callback that hands each emitted ranking result to
 * ProgramDayPerformanceChartFragment.showRankingResults; because Action1 is raw the item is cast,
 * so anything but a RankingResultsHolder throws ClassCastException.
 */
package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90lib.api.payloads.RankingResultsHolder;

import rx.functions.Action1;

final class ApiResultActionListener implements Action1 {
  private final ProgramDayPerformanceChartFragment fragment;

  private ApiResultActionListener(ProgramDayPerformanceChartFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(ProgramDayPerformanceChartFragment fragment) {
    return new ApiResultActionListener(fragment);
  }

  @Override
  public void call(Object results) {
    fragment.showRankingResults(
        (RankingResultsHolder) results);
  }
}
