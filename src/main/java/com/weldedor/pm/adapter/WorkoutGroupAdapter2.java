/*
 * Renders workout groups as rows of a sortable list layout, inflating a new row on every getView
 * call rather than reusing convertView. Each row's id is its position, the day number is cleared,
 * and the name view shows the group name and carries the group as its tag.
 */
package com.weldedor.pm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldedor.droid90free.R;
import com.weldedor.pm.model.WorkoutGroupVo;

import java.util.ArrayList;

public class WorkoutGroupAdapter2 extends ListArrayAdapter<WorkoutGroupVo> {

	protected LayoutInflater inflater3;
	protected WorkoutGroupVo currentGroup;

	public WorkoutGroupAdapter2(Context context, ArrayList<WorkoutGroupVo> objects) {
		super(context, 0, objects);
		inflater3 = LayoutInflater.from(context);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = inflater3.inflate(R.layout.workout_group_list_item_sortable, parent, false);
		view.setId(position);

		TextView dayName = (TextView) view.findViewById(R.id.day_name);
		TextView dayNumber = (TextView) view.findViewById(R.id.day_number);

		// Holds the last bound group; overwritten on each call.
		currentGroup = getItem(position);
		dayNumber.setText("");
		dayName.setText(currentGroup.getName());
		dayName.setTag(currentGroup);
		return view;
	}

}
