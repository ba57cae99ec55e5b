/*
 * Settings screen holding only the workout preferences, the same resource that
 * ApplicationPreferencesFragment shows after its app preferences. It injects its reporter in
 * onAttach, applies SettingsTheme before super.onCreate and then logs a screen view; it does not
 * listen for preference changes.
 */
package com.weldedor.droid90lib.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.service.EventReporter;

import javax.inject.Inject;

/**
 * The workout settings, the part of the app's settings that the exercise screens read.
 */
public class WorkoutPreferencesFragment extends PreferenceFragmentCompat {

    @Inject
    EventReporter analyticsService;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Needed before onCreate, which uses analyticsService.
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // PreferenceFragmentCompat reads the preferenceTheme attribute from the activity's theme.
        getActivity().getTheme().applyStyle(R.style.SettingsTheme, false);
        super.onCreate(savedInstanceState);
        analyticsService.logSelectContent(new ScreenView("WorkoutPreferencesFragment"));
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.workout_preferences);
    }
}
