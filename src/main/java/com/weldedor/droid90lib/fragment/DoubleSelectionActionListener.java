/*
 * Rx callback that casts each emitted item to Double and passes it to showProgramScore; a null
 * item passes the cast, and any other type throws ClassCastException.
 */
package com.weldedor.droid90lib.fragment;

import rx.functions.Action1;

final class DoubleSelectionActionListener implements Action1 {
  private final ProgramDayPerformanceChartFragment fragment;

  private DoubleSelectionActionListener(ProgramDayPerformanceChartFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(ProgramDayPerformanceChartFragment fragment) {
    return new DoubleSelectionActionListener(fragment);
  }

  @Override
  public void call(Object score) {
    fragment.showProgramScore((Double) score);
  }
}
