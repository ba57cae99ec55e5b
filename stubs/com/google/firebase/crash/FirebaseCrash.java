// Stands in for Firebase Crash Reporting (com.google.firebase.crash), an outside service: reports
// are written to the log and sent nowhere.
package com.google.firebase.crash;

import android.util.Log;

public final class FirebaseCrash {
    private FirebaseCrash() {
    }

    /** The cause may be null. */
    public static void report(Throwable cause) {
        Log.e("FirebaseCrash", "report", cause);
    }
}
