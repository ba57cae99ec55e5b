/*
 * Stateless static helpers, and the private constructor keeps the class from being instantiated.
 * The folder helpers work on plain paths, and the rest read from a Context.
 */
package com.weldedor.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;

/**
 * Small helpers for folders and files, the keyboard, screen size and resources.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * The app folder used until the user picks another: "90Droid" on the external storage.
     */
    public static String getDefaultAppFolder() {
        // Built by appending to the absolute path of the external storage root; nothing is created
        // here, which is ensureDirectory's job.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/90Droid";
    }

    public static File getFile(String path) {
        return new File(path);
    }

    /**
     * The folder at path, created with its parents when it does not exist yet. Callers check
     * exists() and canWrite() on the result.
     */
    public static File ensureDirectory(String path) {
        File folder = new File(path);
        if (!folder.exists()) {
            // The result of mkdirs is ignored, so a failure shows only through the returned
            // folder's exists().
            folder.mkdirs();
        }
        return folder;
    }

    /**
     * The first max characters of text; shorter text is returned as it is.
     */
    public static String truncate(String text, int max) {
        // For example truncate("abcdef", 3) gives "abc"; a null text or a negative max throws.
        return text.length() > max ? text.substring(0, max) : text;
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 asks for hiding with no conditions, using the token of the window that holds
            // view.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean hasFeature(Context context, String feature) {
        return context.getPackageManager().hasSystemFeature(feature);
    }

    public static String[] getStrings(Context context, int[] resIds) {
        // The result is index-aligned with resIds, and an empty array gives an empty array.
        String[] strings = new String[resIds.length];
        for (int i = 0; i < resIds.length; i++) {
            strings[i] = context.getString(resIds[i]);
        }
        return strings;
    }

    /**
     * Lists show their extra column when there is room for it: on a large screen or in landscape.
     */
    public static boolean shouldShowExtra(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // The mask keeps only the size bits, so large and xlarge both pass because the xlarge
        // value is above the large one; a normal-size phone passes only in landscape.
        int size = configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE
                || configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
