/*
 * Wraps a list of workouts, as passed to the fragment's onPreviousWorkoutsLoaded callback.
 */
package com.weldedor.droid90lib.analytics;

import com.weldedor.droid90lib.model.WorkoutVo;

import java.util.ArrayList;

public class WorkoutsHolder {
    public ArrayList<WorkoutVo> workouts;

    public WorkoutsHolder(ArrayList<WorkoutVo> workouts) {
        this.workouts = workouts;
    }
}
