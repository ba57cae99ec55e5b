/*
 * Base adapter for lists of past workout entries, where subclasses choose the row layout and fill
 * the exercise-specific columns. getView inflates getLayoutResId() or reuses a tagged row, calls
 * bindRow with the workout from the WorkoutSource, then sets the shared notes and date columns
 * itself. addItems appends entries in the order given.
 */
package com.weldedor.droid90lib.adapter;

import android.content.Context;
import android.os.Build;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.fragment.WorkoutSource;
import com.weldedor.droid90lib.model.Workout;
import com.weldedor.droid90lib.model.WorkoutVo;
import com.weldedor.droid90lib.sequence.TextJoiner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class PreviousWorkoutAdapter extends ArrayAdapter<WorkoutVo> {

	private WorkoutSource callback;
	
	/**
	 * All four lookups are made for every layout; a field stays null when the chosen layout lacks
	 * that id.
	 */
	protected static class ViewHolder {
		TextView weightText;
		TextView repsText;
		TextView notesText;
		TextView dateText;

		public ViewHolder() {}
	}
	
	public PreviousWorkoutAdapter(Context context, WorkoutSource callback, ArrayList<WorkoutVo> objects) {
		super(context, 0, objects);
		this.callback = callback;
	}

	protected abstract int getLayoutResId();
	
	protected abstract void bindRow(WorkoutVo item, ViewHolder viewHolder, Workout workout);
	
	public void addItems(List<WorkoutVo> workoutVos) {
		if (Build.VERSION.SDK_INT >= 11) {
			super.addAll(workoutVos);
		}
		else {
			for (WorkoutVo wVo : workoutVos) {
				add(wVo);
			}
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View workoutView;
		ViewHolder viewHolder;
		WorkoutVo item = getItem(position);

		if (convertView == null || convertView.getTag() == null) {
			LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			workoutView = inflater.inflate(getLayoutResId(), parent, false);
			viewHolder = new ViewHolder();

			viewHolder.weightText = (TextView) workoutView.findViewById(R.id.prev_weight);
			viewHolder.repsText = (TextView) workoutView.findViewById(R.id.prev_reps);
			viewHolder.notesText = (TextView) workoutView.findViewById(R.id.prev_notes);
			viewHolder.dateText = (TextView) workoutView.findViewById(R.id.prev_date);
			
			workoutView.setTag(viewHolder);
		}
		else {
			viewHolder = (ViewHolder) convertView.getTag();
			workoutView = convertView;
		}

		// bindRow runs before notes and date are set, so anything a subclass writes to notesText
		// or dateText is overwritten.
		bindRow(item, viewHolder, callback.getWorkout());

		viewHolder.notesText.setText(TextJoiner.joinNonEmpty(item.getNotes(), item.getNotes2()));
		
		// getTime must hold epoch milliseconds as digits, or Long.parseLong throws
		// NumberFormatException; the date is shown as day and short month, such as "05-Mar".
		long time = Long.parseLong(item.getTime());
		viewHolder.dateText.setText(DateFormat.format("dd-MMM", new Date(time)));
		
		return workoutView;
	}
	
}
