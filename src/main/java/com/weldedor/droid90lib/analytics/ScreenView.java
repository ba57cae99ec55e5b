/*
 * Carries a screen name, such as the fragment's class name, for analytics logging.
 */
package com.weldedor.droid90lib.analytics;

public class ScreenView {
    public String screenName;

    public ScreenView(String screenName) {
        this.screenName = screenName;
    }
}
