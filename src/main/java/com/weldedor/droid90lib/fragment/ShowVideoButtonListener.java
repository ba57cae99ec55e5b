/*
 * Listener that is also a CurrentWorkoutListener and supplies the Workout.
 */
package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90lib.model.Workout;

public interface ShowVideoButtonListener extends CurrentWorkoutListener {

    Workout getWorkout();
}
