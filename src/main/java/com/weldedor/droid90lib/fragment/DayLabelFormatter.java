package com.weldedor.droid90lib.fragment;

import android.text.format.DateFormat;

import com.jjoe64.graphview.CustomLabelFormatter;

import java.util.Date;

/**
 * Stateless, so one shared instance serves every chart. X labels are dates as "dd-MMM", Y labels
 * scores with two decimals.
 */
final class DayLabelFormatter implements CustomLabelFormatter {
  private static final DayLabelFormatter INSTANCE = new DayLabelFormatter();

  private DayLabelFormatter() {}

  public static CustomLabelFormatter instance() {
    return INSTANCE;
  }

  @Override
  public String formatLabel(final double value, final boolean isValueX) {
    return isValueX
        ? String.valueOf(DateFormat.format("dd-MMM", new Date((long) value)))
        : String.format("%.2f", value);
  }
}
