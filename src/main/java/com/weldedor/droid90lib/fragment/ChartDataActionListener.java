/*
 * Rx callback that casts each emitted item to StatsHolder and passes it to showPerformanceChart on
 * the fragment given to create; a different item type throws ClassCastException.
 */
package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90lib.analytics.StatsHolder;

import rx.functions.Action1;

final class ChartDataActionListener implements Action1 {
  private final ProgramDayPerformanceChartFragment fragment;

  private ChartDataActionListener(ProgramDayPerformanceChartFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(ProgramDayPerformanceChartFragment fragment) {
    return new ChartDataActionListener(fragment);
  }

  @Override
  public void call(Object stats) {
    fragment.showPerformanceChart((StatsHolder) stats);
  }
}
