/*
 * Callback that receives the two workout groups chosen in SwapWorkoutDialog, in from-then-to
 * order.
 */
package com.weldedor.pm.dialog;

import com.weldedor.pm.model.WorkoutGroupVo;

public interface WorkoutGroupSwapListener
{
    public void onSwap(WorkoutGroupVo workoutGroup1, WorkoutGroupVo workoutGroup2);
}
