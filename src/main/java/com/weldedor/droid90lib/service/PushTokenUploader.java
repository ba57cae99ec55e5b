/*
 * Each call replaces the previously kept token. apply() updates the preferences in memory at once
 * and writes to disk in the background, so upload returns without waiting.
 */
package com.weldedor.droid90lib.service;

import android.app.Application;
import android.preference.PreferenceManager;

import app.logging.Logger;

/**
 * Keeps the latest push token. The server has no endpoint for it, so the token is stored in the
 * app's preferences under "push_token" rather than sent.
 */
public class PushTokenUploader {

    private final Application application;

    /**
     * The reporter is what the graph provides alongside; storing the token has nothing to report.
     */
    public PushTokenUploader(Application application, EventReporter eventReporter) {
        this.application = application;
    }

    public void upload(String token) {
        // Logs only that a token was kept, never its value.
        Logger.info("Keeping push token");
        PreferenceManager.getDefaultSharedPreferences(application).edit()
                .putString("push_token", token)
                .apply();
    }
}
