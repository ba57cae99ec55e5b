/*
 * Free-edition answers to the AppConfiguration questions. Most answers are constants: logging,
 * debug, beta and keep-screen-on are off, while YouTube and the free flag are on. The share text
 * and the store link are the two answers that need the context. Every sign-in, login, registration
 * and profile screen resolves to ProfileActivity, and the main screen resolves to MainActivity.
 */
package com.weldedor.droid90free;

import android.content.Context;

import com.weldedor.droid90lib.service.UploadNotificationBroadcastReceiver;
import com.weldedor.util.AppConfiguration;

/**
 * Settings of the free app. Every screen that needs a profile first opens ProfileActivity, which
 * returns RESULT_OK once one is saved.
 */
public class FreeAppConfiguration implements AppConfiguration {

    /**
     * Needed only to read the share string resource and the package name.
     */
    private final Context context;

    public FreeAppConfiguration(Context context) {
        this.context = context;
    }

    public boolean isLogEnabled() {
        return false;
    }

    public boolean isDebugMode() {
        return false;
    }

    public Class getActivityClass() {
        return ProfileActivity.class;
    }

    public Class getReceiverClass() {
        return UploadNotificationBroadcastReceiver.class;
    }

    public String getShareText() {
        return context.getString(R.string.app_url);
    }

    public boolean isYouTubeEnabled() {
        return true;
    }

    public boolean isBetaEnabled() {
        return false;
    }

    public boolean isFreeVersion() {
        return true;
    }

    /**
     * Built from the running package name, so the link always points at the store page of
     * whichever package is installed.
     */
    public String getMarketUrl() {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    public boolean isKeepScreenOn() {
        return false;
    }

    /**
     * One screen covers sign-in, login, registration and profile, so all four of these getters
     * return the same class.
     */
    public Class getSignInActivityClass() {
        return ProfileActivity.class;
    }

    public Class getLoginActivity() {
        return ProfileActivity.class;
    }

    public Class getRegistrationActivityClass() {
        return ProfileActivity.class;
    }

    public Class getProfileActivityClass() {
        return ProfileActivity.class;
    }

    public Class getMainActivityClass() {
        return MainActivity.class;
    }
}
