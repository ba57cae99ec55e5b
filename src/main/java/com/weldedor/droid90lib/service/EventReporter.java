/*
 * Sends error reports to the app logger and to Firebase crash reporting, and sends screen views to
 * Firebase Analytics as select-content events. The constructor binds the Analytics instance to the
 * given context, so both methods can be called at any time after construction. Calls share no
 * other state.
 */
package com.weldedor.droid90lib.service;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crash.FirebaseCrash;
import com.weldedor.droid90lib.analytics.ErrorReport;
import com.weldedor.droid90lib.analytics.ScreenView;

public class EventReporter {

    private FirebaseAnalytics analytics;
    private Context context;

    public EventReporter(Context context) {
        this.context = context;
        analytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * cause may be null. The log call then takes only the message, and FirebaseCrash.report
     * receives an exception built from the source and message.
     */
    public void reportError(@NonNull ErrorReport errorReport) {
        if (errorReport.cause != null)
            app.logging.Logger.error(errorReport.source, errorReport.message, errorReport.cause);
        else
            app.logging.Logger.error(errorReport.message);
        String toLog = errorReport.source + ":" + errorReport.message;
        if (errorReport.cause != null)
            toLog += ":" + errorReport.cause.getMessage();
        // A non-null cause is reported unchanged. Otherwise a new Exception carries the joined
        // text; for example, source "Sync" and message "timeout" give "Sync:timeout".
        FirebaseCrash.report(errorReport.cause != null ? errorReport.cause : new Exception(toLog));
    }

    public void logSelectContent(ScreenView screenView) {
        Bundle bundle = new Bundle();
        // The item id is the same constant for every screen, so screens can be told apart only by
        // the item name.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, screenView.screenName);
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }
}
