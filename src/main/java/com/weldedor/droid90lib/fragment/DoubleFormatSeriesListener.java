/*
 * Links a ValueAnimator to the fragment's program score label: on every animation frame it calls
 * setProgramScoreText with the score and NumberFormat fixed at creation and the running animator.
 */
package com.weldedor.droid90lib.fragment;

import android.animation.ValueAnimator;

import java.text.NumberFormat;

final class DoubleFormatSeriesListener implements ValueAnimator.AnimatorUpdateListener {
  private final ProgramDayPerformanceChartFragment fragment;
  private final Double value;
  private final NumberFormat format;

  private DoubleFormatSeriesListener(ProgramDayPerformanceChartFragment fragment, Double value,
      NumberFormat format) {
    this.fragment = fragment;
    this.value = value;
    this.format = format;
  }

  /**
   * Takes value before format, the reverse of DoubleValueSeriesListener.create, matching the
   * parameter order of setProgramScoreText.
   */
  public static ValueAnimator.AnimatorUpdateListener create(ProgramDayPerformanceChartFragment fragment,
      Double value, NumberFormat format) {
    return new DoubleFormatSeriesListener(fragment, value, format);
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animator) {
    fragment.setProgramScoreText(this.value, this.format, animator);
  }
}
