package com.weldedor.droid90lib.fragment;

import java.text.NumberFormat;

/**
 * Captures the format and rank at creation. On every callback it hands them, with the animator, to
 * setGlobalRankText.
 */
final class LongValueSeriesListener implements com.e.a.i.b {
  private final ProgramDayPerformanceChartFragment fragment;
  private final NumberFormat format;
  private final Long rank;

  private LongValueSeriesListener(ProgramDayPerformanceChartFragment fragment, NumberFormat format,
      Long rank) {
    this.fragment = fragment;
    this.format = format;
    this.rank = rank;
  }

  public static com.e.a.i.b create(ProgramDayPerformanceChartFragment fragment,
      NumberFormat format, Long rank) {
    return new LongValueSeriesListener(fragment, format, rank);
  }

  @Override
  public void a(com.e.a.i animator) {
    this.fragment.setGlobalRankText(this.format, this.rank, animator);
  }
}
