/*
 * Screen for the workout preferences. It puts single_fragment on screen and adds a new
 * WorkoutPreferencesFragment on a fresh start only. It shows Up only when it was started from a
 * workout.
 */
package com.weldedor.droid90lib;

import android.os.Bundle;
import android.view.MenuItem;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.fragment.WorkoutPreferencesFragment;
import com.weldedor.fitxt.BaseActivity;

/**
 * Single-fragment screen hosting WorkoutPreferencesFragment. Opened from a workout (boolean extra
 * "from_workout"), Up returns to it; the exercise screen reloads when this one finishes.
 */
public class WorkoutPreferencesActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_fragment);
        // The extra defaults to false, so without "from_workout" the Up button is never shown and
        // only Back leaves the screen.
        if (getIntent().getBooleanExtra("from_workout", false)) {
            enableHomeButton();
        }

        // On recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new WorkoutPreferencesFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishing returns to the workout under this screen. Other items are passed on to the
        // base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
