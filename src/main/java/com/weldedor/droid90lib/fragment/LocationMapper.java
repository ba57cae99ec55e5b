/*
 * Rx map step that casts each emitted Location and returns whatever the fragment's
 * buildLocationInfo makes of it, so that method sets the type seen downstream.
 */
package com.weldedor.droid90lib.fragment;

import android.location.Location;

import rx.functions.Func1;

final class LocationMapper implements Func1 {
  private final ProgramDayPerformanceChartFragment fragment;

  private LocationMapper(ProgramDayPerformanceChartFragment fragment) {
    this.fragment = fragment;
  }

  public static Func1 create(ProgramDayPerformanceChartFragment fragment) {
    return new LocationMapper(fragment);
  }

  @Override
  public Object call(Object location) {
    return fragment.buildLocationInfo((Location) location);
  }
}
