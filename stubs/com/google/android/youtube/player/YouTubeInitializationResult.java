// Stands in for the YouTube Android Player API's YouTubeInitializationResult
// (com.google.android.youtube.player), an outside service.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Why a player could not start. The stand-in has no player service, so it is always missing.
 */
public enum YouTubeInitializationResult {
    SERVICE_MISSING;

    public boolean isUserRecoverableError() {
        return true;
    }

    /** A dialog telling the user; it starts nothing, so requestCode goes unused. */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        // The player API's dialog offers a way to fix the error; this one only informs.
        return new AlertDialog.Builder(activity)
                .setMessage("The YouTube player is not available on this device.")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
