/*
 * Drives the fragment's today's score label from a ValueAnimator: every frame calls
 * setTodaysScoreText with the NumberFormat and score stored at creation, together with the
 * animator itself.
 */
package com.weldedor.droid90lib.fragment;

import android.animation.ValueAnimator;

import java.text.NumberFormat;

final class DoubleValueSeriesListener implements ValueAnimator.AnimatorUpdateListener {
  private final ProgramDayPerformanceChartFragment fragment;
  private final NumberFormat format;
  private final Double value;

  private DoubleValueSeriesListener(ProgramDayPerformanceChartFragment fragment, NumberFormat format,
      Double value) {
    this.fragment = fragment;
    this.format = format;
    this.value = value;
  }

  /**
   * Format comes before value here, unlike DoubleFormatSeriesListener.create; the order follows
   * setTodaysScoreText.
   */
  public static ValueAnimator.AnimatorUpdateListener create(ProgramDayPerformanceChartFragment fragment,
      NumberFormat format, Double value) {
    return new DoubleValueSeriesListener(fragment, format, value);
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animator) {
    fragment.setTodaysScoreText(this.format, this.value, animator);
  }
}
