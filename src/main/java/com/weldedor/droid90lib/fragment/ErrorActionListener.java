package com.weldedor.droid90lib.fragment;

import rx.functions.Action1;

final class ErrorActionListener implements Action1 {
  private final ProgramDayPerformanceChartFragment fragment;

  private ErrorActionListener(ProgramDayPerformanceChartFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(ProgramDayPerformanceChartFragment fragment) {
    return new ErrorActionListener(fragment);
  }

  /**
   * Error callback: the item is cast to Throwable and passed to the fragment's handleLocationError.
   */
  @Override
  public void call(Object error) {
    fragment.handleLocationError((Throwable) error);
  }
}
