/*
 * Settings screen built from two preference XML resources shown in one list. Injection happens in
 * onAttach, so the fields are set before onCreate logs the screen view. While resumed, the
 * fragment listens to its shared preferences, and a change to the selected_theme key restarts the
 * activity through ActivityRestarter.
 */
package com.weldedor.droid90lib.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.backup.DayNotesDao;
import com.weldedor.droid90lib.sequence.ActivityRestarter;
import com.weldedor.droid90lib.service.EventReporter;

import javax.inject.Inject;

import org.holoeverywhere.ThemeManager;

/**
 * The app's settings: the keys AppPreferences reads, the workout ones included. A new theme is
 * applied by restarting the screen.
 */
public class ApplicationPreferencesFragment extends PreferenceFragmentCompat
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Inject
    AppPreferences preferences;
    @Inject
    DayNotesDao dayNotesDao;
    @Inject
    EventReporter analyticsService;
    @Inject
    ThemeManager themeManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Must run here because onAttach precedes onCreate, which already uses analyticsService.
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // PreferenceFragmentCompat reads the preferenceTheme attribute from the activity's theme.
        getActivity().getTheme().applyStyle(R.style.SettingsTheme, false);
        // The style is applied before this call, so the preference screen is built with it.
        super.onCreate(savedInstanceState);
        analyticsService.logSelectContent(new ScreenView("ApplicationPreferencesFragment"));
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Both resources go into the same root screen in this order; workout_preferences is also
        // the only resource of WorkoutPreferencesFragment.
        addPreferencesFromResource(R.xml.app_preferences);
        addPreferencesFromResource(R.xml.workout_preferences);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so a theme change made while this screen
        // is paused does not restart it.
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("selected_theme".equals(key)) {
            ActivityRestarter.restart(getActivity());
        }
    }
}
