package com.weldedor.droid90lib.fragment;

import com.jjoe64.graphview.CustomLabelFormatter;

/**
 * Stateless shared instance. Label text for both axes comes from access$2100, which gets isValueX
 * to tell them apart.
 */
final class ValueLabelFormatter implements CustomLabelFormatter {
  private static final ValueLabelFormatter INSTANCE = new ValueLabelFormatter();

  private ValueLabelFormatter() {}

  public static CustomLabelFormatter instance() {
    return INSTANCE;
  }

  @Override
  public String formatLabel(final double value, final boolean isValueX) {
    return ProgramDayPerformanceChartFragment.access$2100(value, isValueX);
  }
}
