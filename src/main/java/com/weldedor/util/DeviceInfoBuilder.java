/*
 * Collects a map of device and app facts: app version, Android release, model, Android ID, a
 * country-language pair, screen size and the current time. Each lookup that may fail is wrapped,
 * so a failure leaves that entry empty instead of aborting the build, and most text values pass
 * through urlEncode.
 */
package com.weldedor.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.logging.Logger;

public class DeviceInfoBuilder {
    private static final String TAG = DeviceInfoBuilder.class.getSimpleName();

    /**
     * Null gives the empty string, a value that fails to encode gives "Unavailable", and anything
     * else gets UTF-8 form encoding, so a space becomes "+".
     */
    protected static String urlEncode(final String value) {
        String ret = "";
        if (value != null) {
            ret = "Unavailable";
            try {
                ret = URLEncoder.encode(value, "UTF-8"); //$NON-NLS-1$
            } catch (Exception e) {
            }
        }
        return ret;
    }

    public static Map<String, String> buildDeviceInfo(Context context) {
        final Map<String, String> result = new HashMap<String, String>();

        String productVersion = "";
        int productVersionCode = 0;
        try {
            // If the package is not found, the version stays "" and the version code stays 0.
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            productVersion = packageInfo.versionName;
            productVersionCode = packageInfo.versionCode;

        } catch (final PackageManager.NameNotFoundException e) {
        }


        String phoneUID = "";
        try {
            // Encoded only after a successful read; if the read throws, the entry stays "".
            phoneUID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            phoneUID = urlEncode(phoneUID);
        } catch (final Exception e) {
            Logger.debug("Error phoneUID, ignoring", e);
        }

        String userLanguage = "";
        try {
            // Country comes first, then language, e.g. "US-en".
            userLanguage = context.getResources().getConfiguration().locale.getCountry() + '-'
                    + context.getResources().getConfiguration().locale.getLanguage();
            userLanguage = urlEncode(userLanguage);
        } catch (final Exception e) {
            Logger.debug("Error userLanguage, ignoring", e);
        }

        String screenResolution = "";
        try {
            // Height comes before width, e.g. "1920x1080".
            screenResolution =
                    "" + context.getResources().getDisplayMetrics().heightPixels + 'x' + context.getResources().getDisplayMetrics().widthPixels;
            screenResolution = urlEncode(screenResolution);
        } catch (final Exception e) {
            Logger.debug("Error screenRes, ignoring", e);
        }

        result.put("androidVersion", urlEncode(Build.VERSION.RELEASE));
        // Milliseconds since the epoch at call time, as decimal text.
        result.put("lastUpdated", "" + (new Date()).getTime());
        result.put("phoneModel", urlEncode(Build.MODEL));
        result.put("phoneUID", phoneUID);
        result.put("product", "90Droid");
        // Unlike the other text entries, this value is not passed through urlEncode.
        result.put("productVersion", productVersion);
        result.put("productVersionCode", "" + productVersionCode);
        result.put("screenResolution", screenResolution);
        result.put("userLanguage", userLanguage);
        return result;

    }
}
