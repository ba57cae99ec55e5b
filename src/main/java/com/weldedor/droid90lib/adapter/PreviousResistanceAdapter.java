/*
 * Variant of the previous-workouts list for resistance exercises, showing both reps and weight in
 * its own row layout.
 */
package com.weldedor.droid90lib.adapter;

import android.content.Context;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.fragment.WorkoutSource;
import com.weldedor.droid90lib.model.Workout;
import com.weldedor.droid90lib.model.WorkoutVo;

import java.util.ArrayList;

public class PreviousResistanceAdapter extends PreviousWorkoutAdapter {

	public PreviousResistanceAdapter(Context context, WorkoutSource callback, ArrayList<WorkoutVo> objects) {
		super(context, callback, objects);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.prev_list_item_resistance;
	}

	@Override
	protected void bindRow(WorkoutVo item, ViewHolder viewHolder, Workout workout) {
		// This layout must provide both the prev_reps and the prev_weight ids, since both holder
		// fields are written here.
		viewHolder.repsText.setText(item.getReps());
		viewHolder.weightText.setText(item.getWeight());
	}

}
