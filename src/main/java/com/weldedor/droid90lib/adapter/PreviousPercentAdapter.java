/*
 * Variant of the previous-workouts list that shows the reps value as a percentage in the reps row
 * layout, so 80 is shown as "80%".
 */
package com.weldedor.droid90lib.adapter;

import android.content.Context;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.fragment.WorkoutSource;
import com.weldedor.droid90lib.model.Workout;
import com.weldedor.droid90lib.model.WorkoutVo;

import java.util.ArrayList;

public class PreviousPercentAdapter extends PreviousWorkoutAdapter {

	public PreviousPercentAdapter(Context context, WorkoutSource callback, ArrayList<WorkoutVo> objects) {
		super(context, callback, objects);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.prev_list_item_reps;
	}

	@Override
	protected void bindRow(WorkoutVo item, ViewHolder viewHolder, Workout workout) {
		// The workout argument is not used; only the reps text is set here, while notes and date
		// are filled by the base adapter.
		viewHolder.repsText.setText(item.getReps()+"%");
	}

}
