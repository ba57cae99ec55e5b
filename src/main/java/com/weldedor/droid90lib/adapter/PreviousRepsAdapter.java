/*
 * Variant of the previous-workouts list that shows only the reps value, using the same reps row
 * layout as the percentage variant.
 */
package com.weldedor.droid90lib.adapter;

import android.content.Context;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.fragment.WorkoutSource;
import com.weldedor.droid90lib.model.Workout;
import com.weldedor.droid90lib.model.WorkoutVo;

import java.util.ArrayList;

public class PreviousRepsAdapter extends PreviousWorkoutAdapter {

	public PreviousRepsAdapter(Context context, WorkoutSource callback, ArrayList<WorkoutVo> objects) {
		super(context, callback, objects);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.prev_list_item_reps;
	}

	@Override
	protected void bindRow(WorkoutVo item, ViewHolder viewHolder, Workout workout) {
		// Only repsText is set here; weightText from the base holder is left alone, and notes and
		// date are filled by the base getView.
		viewHolder.repsText.setText(item.getReps());
	}

}
