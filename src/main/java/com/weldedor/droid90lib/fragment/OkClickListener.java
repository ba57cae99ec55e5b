/*
 * One stateless dialog button listener, shared through get(), that closes the dialog it is clicked
 * in without cancelling it.
 */
package com.weldedor.droid90lib.fragment;

import android.content.DialogInterface;

final class OkClickListener implements DialogInterface.OnClickListener{
    private static final OkClickListener INSTANCE = new OkClickListener();

    private OkClickListener() {
    }

    public static DialogInterface.OnClickListener get() {
        return INSTANCE;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Dismiss skips the dialog's OnCancelListener, so OK is not treated as a cancel.
        dialog.dismiss();
    }
}
