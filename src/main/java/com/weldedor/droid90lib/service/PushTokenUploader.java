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
    private final EventReporter eventReporter;

    public PushTokenUploader(Application application, EventReporter eventReporter) {
        this.application = application;
        this.eventReporter = eventReporter;
    }

    public void upload(String token) {
        Logger.info("Keeping push token");
        PreferenceManager.getDefaultSharedPreferences(application).edit()
                .putString("push_token", token)
                .apply();
    }
}
