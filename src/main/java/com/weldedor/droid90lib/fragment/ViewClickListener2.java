/*
 * Click listener that opens a date picker: onClick passes the clicked view to
 * AddDayNotesFragment.showDatePicker on the fragment bound at creation.
 */
package com.weldedor.droid90lib.fragment;

import android.view.View;

final class ViewClickListener2 implements View.OnClickListener {
  private final AddDayNotesFragment viewHolder;

  private ViewClickListener2(AddDayNotesFragment viewHolder) {
    this.viewHolder = viewHolder;
  }

  public static View.OnClickListener create(AddDayNotesFragment viewHolder) {
    return new ViewClickListener2(viewHolder);
  }

  @Override
  public void onClick(View view) {
    this.viewHolder.showDatePicker(view);
  }
}
