package com.weldedor.droid90lib.fragment;

import com.weldedor.fitxt.location.CountryCodeNameAndAdminArea;

import rx.functions.Func1;

/**
 * Stateless shared instance. Keeps the location infos that are not null; each item must be a
 * CountryCodeNameAndAdminArea, or the cast throws.
 */
final class FitnessItemMapper implements Func1 {
  private static final FitnessItemMapper INSTANCE = new FitnessItemMapper();

  private FitnessItemMapper() {}

  public static Func1 instance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object area) {
    return (CountryCodeNameAndAdminArea) area != null;
  }
}
