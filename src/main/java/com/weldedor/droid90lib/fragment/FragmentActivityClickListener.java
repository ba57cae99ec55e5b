/*
 * Turns a click into an accounts permission check: onClick passes the activity stored at creation
 * and the clicked view to ProfileFragment.checkAccountsPermission.
 */
package com.weldedor.droid90lib.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;

final class FragmentActivityClickListener implements View.OnClickListener {
  private final ProfileFragment profile;
  private final FragmentActivity activity;

  private FragmentActivityClickListener(ProfileFragment profile, FragmentActivity activity) {
    this.profile = profile;
    this.activity = activity;
  }

  /**
   * Builds a new listener per call; the activity reference is held for as long as the listener is.
   */
  public static View.OnClickListener create(ProfileFragment profile, FragmentActivity activity) {
    return new FragmentActivityClickListener(profile, activity);
  }

  @Override
  public void onClick(View view) {
    this.profile.checkAccountsPermission(this.activity, view);
  }
}
