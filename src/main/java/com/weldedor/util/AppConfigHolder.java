/*
 * Keeps one process-wide configuration, and setConfiguration must run before any getConfiguration
 * call, which throws IllegalArgumentException while the field is null.
 */
package com.weldedor.util;

public class AppConfigHolder {
    static AppConfiguration configuration;

    public static AppConfiguration getConfiguration() {
        if (configuration == null) {
            throw new IllegalArgumentException("init With Configuration");
        } else
            return configuration;
    }

    public static void setConfiguration(AppConfiguration configuration) {
        AppConfigHolder.configuration = configuration;
    }
}
