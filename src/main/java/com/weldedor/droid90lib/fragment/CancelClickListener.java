/*
 * One stateless dialog button listener, shared through get(), that cancels whichever dialog it is
 * clicked in.
 */
package com.weldedor.droid90lib.fragment;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener{
    private static final CancelClickListener INSTANCE = new CancelClickListener();

    private CancelClickListener() {
    }

    public static DialogInterface.OnClickListener get() {
        return INSTANCE;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Cancel, unlike dismiss, also fires any OnCancelListener set on the dialog.
        dialog.cancel();
    }
}
