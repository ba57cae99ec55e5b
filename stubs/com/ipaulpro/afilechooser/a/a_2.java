// Stands in for aFileChooser's file utilities (com.ipaulpro.afilechooser, under the names the app
// uses), which no registry serves.
package com.ipaulpro.afilechooser.a;

import android.content.Context;
import android.net.Uri;

/**
 * Turns a Uri into a file path.
 */
public final class a_2 {
    private a_2() {
    }

    /** The path of a file Uri; null for any other Uri, which is then read through a resolver. */
    public static String a(Context context, Uri uri) {
        return "file".equals(uri.getScheme()) ? uri.getPath() : null;
    }
}
