/*
 * Animator listener for the global rank label: on each frame it calls setGlobalRankText with the
 * NumberFormat and Long rank stored at creation, plus the running animator.
 */
package com.weldedor.droid90lib.fragment;

import android.animation.ValueAnimator;

import java.text.NumberFormat;

final class LongValueSeriesListener implements ValueAnimator.AnimatorUpdateListener {
  private final ProgramDayPerformanceChartFragment fragment;
  private final NumberFormat format;
  private final Long rank;

  private LongValueSeriesListener(ProgramDayPerformanceChartFragment fragment, NumberFormat format,
      Long rank) {
    this.fragment = fragment;
    this.format = format;
    this.rank = rank;
  }

  /**
   * Same argument order as DoubleValueSeriesListener.create: the format first, then the rank.
   */
  public static ValueAnimator.AnimatorUpdateListener create(ProgramDayPerformanceChartFragment fragment,
      NumberFormat format, Long rank) {
    return new LongValueSeriesListener(fragment, format, rank);
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animator) {
    this.fragment.setGlobalRankText(this.format, this.rank, animator);
  }
}
