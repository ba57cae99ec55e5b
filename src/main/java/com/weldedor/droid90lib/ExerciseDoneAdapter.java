/*
 * Fills each row of an exercise list with the exercise name, a check mark and a "today" note for
 * done exercises, and a selection handle on the row that matches the chosen exercise. getView
 * reuses a recycled row through its tagged ViewHolder or inflates a new one, then sets every view
 * from the item. The selected row is found by asking the WorkoutSource for its exercise index on
 * every bind.
 */
package com.weldedor.droid90lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.fragment.WorkoutSource;
import com.weldedor.droid90lib.model.ExerciseDone;

import java.util.List;

public class ExerciseDoneAdapter extends ArrayAdapter<ExerciseDone> {

	/**
	 * Static, so it is shared by all instances; each constructor decodes the icon again and
	 * replaces it.
	 */
	private static Bitmap doneBitmap = null;
	private final WorkoutSource callback;

	public ExerciseDoneAdapter(Context context, List<ExerciseDone> objects, WorkoutSource callback) {
		super(context, 0, objects);
        doneBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_done);
		this.callback = callback;
	}

	private static class ViewHolder {
		TextView nameText;
		TextView detailText;
		ImageView doneMark;
		View selectionHandle;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View workoutView;
		ViewHolder viewHolder;

		LayoutInflater inflater = LayoutInflater.from(getContext());
		// A recycled view without a tag carries no ViewHolder, so a fresh row is inflated instead
		// of casting a null tag.
		if (convertView == null || convertView.getTag() == null) {
			workoutView = inflater.inflate(R.layout.workout_list_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.nameText = (TextView) workoutView.findViewById(R.id.wg_list_item);
			viewHolder.detailText = (TextView) workoutView.findViewById(R.id.detail_list_item);
			viewHolder.doneMark = (ImageView) workoutView.findViewById(R.id.done_mark);
			viewHolder.selectionHandle = workoutView.findViewById(R.id.selectionHandle);
			workoutView.setTag(viewHolder);
		}
		else {
			viewHolder = (ExerciseDoneAdapter.ViewHolder) convertView.getTag();
			workoutView = convertView;
		}

		ExerciseDone exerciseDone = getItem(position);
		if (exerciseDone.isDone()) {
			viewHolder.doneMark.setImageBitmap(doneBitmap);
			viewHolder.detailText.setText(R.string.workout_today);
		}
		else {
			// Both branches set the icon and the detail text, because a recycled row may still
			// show the previous item's mark.
			viewHolder.doneMark.setImageDrawable(null);
			viewHolder.detailText.setText("");
		}

		if (exerciseDone.getRelativePosition() == callback.getExerciseIndex()) {
			viewHolder.selectionHandle.setVisibility(View.VISIBLE);
		}
		else {
			// INVISIBLE keeps the handle's space, so names stay aligned whether or not a row is
			// selected.
			viewHolder.selectionHandle.setVisibility(View.INVISIBLE);
		}
		viewHolder.nameText.setText(exerciseDone.getName());
		return workoutView;
	}
}
