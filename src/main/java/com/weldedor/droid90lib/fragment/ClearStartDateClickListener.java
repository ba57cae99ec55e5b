/*
 * Forwards a click on the clear-start-date button to CycleEditFragment.clearStartDate, which
 * blanks the start date; the private constructor leaves create as the way to build one.
 */
package com.weldedor.droid90lib.fragment;

import android.view.View;

final class ClearStartDateClickListener implements View.OnClickListener {
  private final CycleEditFragment fragment;

  private ClearStartDateClickListener(CycleEditFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(CycleEditFragment fragment) {
    return new ClearStartDateClickListener(fragment);
  }

  @Override public void onClick(View view) {
    fragment.clearStartDate(view);
  }
}
