/*
 * Forwards every click to the AddDayNotesFragment it was built for by calling saveAndClose with
 * the clicked view; the private constructor makes create the only way to obtain one.
 */
package com.weldedor.droid90lib.fragment;

import android.view.View;

final class ForwardingClickListener implements View.OnClickListener {
    private final AddDayNotesFragment target;

    private ForwardingClickListener(AddDayNotesFragment target) {
        this.target = target;
    }

    public static View.OnClickListener create(AddDayNotesFragment target) {
        return new ForwardingClickListener(target);
    }

    @Override
    public void onClick(View view) {
        target.saveAndClose(view);
    }
}
