package com.weldedor.util;

/**
 * App-specific settings, read through AppConfigHolder after setConfiguration.
 */
public interface AppConfiguration {

    boolean isLogEnabled();

    boolean isDebugMode();

    Class getActivityClass();

    Class getReceiverClass();

    String getShareText();

    boolean isYouTubeEnabled();

    boolean isBetaEnabled();

    boolean isFreeVersion();

    String getMarketUrl();

    Class getMainActivityClass();

    Class getSignInActivityClass();

    boolean isKeepScreenOn();

    /**
     * The activity that creates the user's profile and finishes with RESULT_OK once it is saved.
     */
    Class getRegistrationActivityClass();

    /**
     * The activity that edits the user's profile and finishes with RESULT_OK once it is saved.
     */
    Class getProfileActivityClass();
}
