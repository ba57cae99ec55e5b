/*
 * Forwards a click on the start-date button to CycleEditFragment.onOpenStartDate, which opens the
 * start date picker; the private constructor leaves create as the way to build one.
 */
package com.weldedor.droid90lib.fragment;

import android.view.View;

final class OpenStartDateClickListener implements View.OnClickListener {
  private final CycleEditFragment fragment;

  private OpenStartDateClickListener(CycleEditFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(CycleEditFragment fragment) {
    return new OpenStartDateClickListener(fragment);
  }

  @Override public void onClick(View view) {
    fragment.onOpenStartDate(view);
  }
}
