/*
 * Click listener that forwards each click, with the clicked view, to its AddDayNotesFragment's
 * requestPhotoPermissions; instances come only from the static create factory.
 */
package com.weldedor.droid90lib.fragment;

import android.view.View;

final class ViewClickListener implements View.OnClickListener {
    private final AddDayNotesFragment owner;

    private ViewClickListener(AddDayNotesFragment owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(AddDayNotesFragment owner) {
    return new ViewClickListener(owner);
  }

    @Override
    public void onClick(View view) {
        owner.requestPhotoPermissions(view);
    }
}
