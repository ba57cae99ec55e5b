/*
 * Rx callback that forwards each emitted Double to showTodaysScore on the bound fragment; the cast
 * from the raw item throws ClassCastException for any other type.
 */
package com.weldedor.droid90lib.fragment;

import rx.functions.Action1;

final class DoubleValueActionListener implements Action1 {
  private final ProgramDayPerformanceChartFragment fragment;

  private DoubleValueActionListener(ProgramDayPerformanceChartFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(ProgramDayPerformanceChartFragment fragment) {
    return new DoubleValueActionListener(fragment);
  }

  @Override
  public void call(Object score) {
    fragment.showTodaysScore((Double) score);
  }
}
