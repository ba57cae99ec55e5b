package com.weldedor.droid90lib.fragment;

import com.jjoe64.graphview.CustomLabelFormatter;

/**
 * Stateless, so one shared instance serves every chart. The label text comes from
 * ProgramDayPerformanceChartFragment.
 */
final class DayLabelFormatter implements CustomLabelFormatter {
  private static final DayLabelFormatter INSTANCE = new DayLabelFormatter();

  private DayLabelFormatter() {}

  public static CustomLabelFormatter instance() {
    return INSTANCE;
  }

  @Override
  public String formatLabel(final double value, final boolean isValueX) {
    return ProgramDayPerformanceChartFragment.access$2600(value, isValueX);
  }
}
