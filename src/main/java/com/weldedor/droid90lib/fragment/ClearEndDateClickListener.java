/*
 * Forwards a click on the clear-end-date button to CycleEditFragment.clearEndDate, which blanks
 * the end date; the private constructor leaves create as the way to build one.
 */
package com.weldedor.droid90lib.fragment;

import android.view.View;

final class ClearEndDateClickListener implements View.OnClickListener {
  private final CycleEditFragment fragment;

  private ClearEndDateClickListener(CycleEditFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(CycleEditFragment fragment) {
    return new ClearEndDateClickListener(fragment);
  }

  @Override public void onClick(View view) {
    fragment.clearEndDate(view);
  }
}
