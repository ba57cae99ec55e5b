/*
 * Maps the stored theme number to a style and answers theme queries. The AppPreferences instance
 * comes from the caller and is read on every call, so a changed setting takes effect on the next
 * query.
 */
package org.holoeverywhere;

import android.content.Context;
import android.util.TypedValue;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.backup.AppPreferences;

/**
 * The app's themes, chosen by the selected_theme setting (AppPreferences.getSelectedTheme:
 * 1 = default, which is the dark theme, 2 = light, 3 = mixed), and the theme's attributes.
 */
public class ThemeManager {

    private final AppPreferences appPreferences;

    public ThemeManager(AppPreferences appPreferences) {
        this.appPreferences = appPreferences;
    }

    /**
     * The style to pass to setTheme for the selected theme.
     */
    public int getSelectedTheme() {
        switch (appPreferences.getSelectedTheme()) {
            case 2:
                return R.style.AppTheme_Light;
            case 3:
                return R.style.AppTheme;
            default:
                // Any value other than 2 or 3, including 1 and unknown numbers, gives the dark
                // style, yet isDark is true only for exactly 1.
                return R.style.AppTheme_Dark;
        }
    }

    public boolean isDark() {
        return appPreferences.getSelectedTheme() == 1;
    }

    /**
     * The resource the context's theme sets for attr, such as the drawable of
     * R.attr.personNoPhotoMenuIcon; 0 when the theme does not set it.
     */
    public static int getThemeResourceId(Context context, int attr) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, attribute references are followed to the final resource.
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId;
    }
}
