/*
 * Renders workout-group workout entries in the same sortable row layout as the group adapter,
 * inflating a fresh row on every call. Each row's id is its position, the day number is blanked,
 * and the name view shows the entry's workout names and carries the entry as its tag for later
 * lookup.
 */
package com.weldedor.pm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldedor.droid90free.R;
import com.weldedor.pm.model.WorkoutGroupWorkoutVo;

import java.util.ArrayList;

public class WorkoutWorkoutAdapter extends ListArrayAdapter<WorkoutGroupWorkoutVo> {

	protected LayoutInflater inflater4;
	protected WorkoutGroupWorkoutVo currentWorkout;

	public WorkoutWorkoutAdapter(Context context, ArrayList<WorkoutGroupWorkoutVo> objects) {
		super(context, 0, objects);
		inflater4 = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = inflater4.inflate(R.layout.workout_group_list_item_sortable, parent, false);
		view.setId(position);
		TextView dayName = (TextView) view.findViewById(R.id.day_name);
		TextView dayNumber = (TextView) view.findViewById(R.id.day_number);

		// Keeps only the most recently bound entry.
		currentWorkout = getItem(position);
		dayNumber.setText("");
		dayName.setText(currentWorkout.getWorkoutNames());
		dayName.setTag(currentWorkout);
		return view;
	}

}
