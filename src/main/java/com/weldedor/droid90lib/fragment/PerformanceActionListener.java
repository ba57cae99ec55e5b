/*
 * Rx callback that casts each emitted item to ValueHolder and passes it to the fragment's
 * showComparisonChart; any other type fails with ClassCastException before the fragment is
 * reached.
 */
package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90lib.analytics.ValueHolder;

import rx.functions.Action1;

final class PerformanceActionListener implements Action1 {
  private final ProgramDayPerformanceChartFragment fragment;

  private PerformanceActionListener(ProgramDayPerformanceChartFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(ProgramDayPerformanceChartFragment fragment) {
    return new PerformanceActionListener(fragment);
  }

  @Override
  public void call(Object values) {
    fragment.showComparisonChart((ValueHolder) values);
  }
}
