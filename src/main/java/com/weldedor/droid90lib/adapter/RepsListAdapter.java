/*
 * A PreviousWorkoutAdapter variant that uses the reps row layout and fills each row's repsText by
 * parsing the item's reps string and formatting it with ExerciseTimeUtils.formatTime.
 */
package com.weldedor.droid90lib.adapter;

import android.content.Context;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.fragment.ExerciseTimeUtils;
import com.weldedor.droid90lib.fragment.WorkoutSource;
import com.weldedor.droid90lib.model.Workout;
import com.weldedor.droid90lib.model.WorkoutVo;

import java.util.ArrayList;

public class RepsListAdapter extends PreviousWorkoutAdapter {

    public RepsListAdapter(Context context, WorkoutSource intentSource, ArrayList<WorkoutVo> workoutVos) {
        super(context, intentSource, workoutVos);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.prev_list_item_reps;
    }

    @Override
    protected void bindRow(WorkoutVo item, PreviousWorkoutAdapter.ViewHolder holder, Workout thisWorkoutEntity) {
        // A value like "12" becomes 12, while null or "abc" makes parseInt throw, so reps stays 0.
        int reps = 0;
        try {
            reps = Integer.parseInt(item.getReps());
        } catch (Exception e) {
            // non-numeric reps are shown as 0
        }
        holder.repsText.setText(ExerciseTimeUtils.formatTime(reps));
    }

}
