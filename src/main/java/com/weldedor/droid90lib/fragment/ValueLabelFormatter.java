package com.weldedor.droid90lib.fragment;

import android.text.format.DateFormat;

import com.jjoe64.graphview.CustomLabelFormatter;

import java.util.Date;

/**
 * Stateless shared instance. isValueX tells the axes apart: X labels are dates as "dd-MMM", Y
 * labels scores with two decimals.
 */
final class ValueLabelFormatter implements CustomLabelFormatter {
  private static final ValueLabelFormatter INSTANCE = new ValueLabelFormatter();

  private ValueLabelFormatter() {}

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
