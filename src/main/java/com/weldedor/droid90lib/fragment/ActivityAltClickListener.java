/*
 * Turns a view click into a location permission check: the click forwards the activity captured at
 * creation and the clicked view to ProfileFragment.checkLocationPermission on the bound fragment.
 */
package com.weldedor.droid90lib.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;

final class ActivityAltClickListener implements View.OnClickListener {
  private final ProfileFragment target;
  private final FragmentActivity activity;

  private ActivityAltClickListener(ProfileFragment target, FragmentActivity activity) {
    this.target = target;
    this.activity = activity;
  }

  /**
   * Each call builds a new listener bound to one fragment and one activity.
   */
  public static View.OnClickListener create(ProfileFragment target, FragmentActivity activity) {
    return new ActivityAltClickListener(target, activity);
  }

  @Override
  public void onClick(View view) {
    this.target.checkLocationPermission(this.activity, view);
  }
}
