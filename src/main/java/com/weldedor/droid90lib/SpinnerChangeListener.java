/*
 * Contract between WorkoutWeightsBandsAdapterFactory and the screen whose spinner it fills. The
 * factory reads the spinner and the workout, and calls refresh after setting the new adapter.
 */
package com.weldedor.droid90lib;

import android.widget.Spinner;

import com.weldedor.droid90lib.model.WorkoutVo;

/**
 * The screen whose weight spinner WorkoutWeightsBandsAdapterFactory fills: it gives the spinner and
 * the workout whose weight is preselected, and is told once a new adapter is in place.
 */
public interface SpinnerChangeListener {

    Spinner getSpinner();

    void refresh();

    /**
     * The workout returned here decides which weight is selected when the new adapter is set.
     */
    WorkoutVo getWorkout2();
}
