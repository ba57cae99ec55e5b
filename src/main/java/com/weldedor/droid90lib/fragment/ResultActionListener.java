package com.weldedor.droid90lib.fragment;

import com.weldedor.fitxt.location.CountryCodeNameAndAdminArea;

import rx.functions.Action1;

final class ResultActionListener implements Action1 {
  private final ProgramDayPerformanceChartFragment fragment;

  private ResultActionListener(ProgramDayPerformanceChartFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(ProgramDayPerformanceChartFragment fragment) {
    return new ResultActionListener(fragment);
  }

  /**
   * Each emitted area is cast and handed to the fragment's submitRankingForLocation. Any other
   * type throws ClassCastException.
   */
  @Override
  public void call(Object area) {
    fragment.submitRankingForLocation((CountryCodeNameAndAdminArea) area);
  }
}
