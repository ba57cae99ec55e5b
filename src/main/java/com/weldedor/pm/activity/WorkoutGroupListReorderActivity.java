/*
 * Hosts a sortable list fragment for reordering workout groups. The list passed in the intent
 * extra "pdwgs" is handed to the fragment under the argument key "wgs". The fragment is added only
 * on first creation; after recreation the fragment manager restores it, and the reorderFragment
 * field is left null. The Up button closes the activity.
 */
package com.weldedor.pm.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.weldedor.droid90free.R;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.pm.adapter.WorkoutGroupAdapter2;
import com.weldedor.pm.model.WorkoutGroupVo;

import java.util.ArrayList;

public class WorkoutGroupListReorderActivity extends BaseActivity
{
	SortableListFragment<WorkoutGroupVo, WorkoutGroupAdapter2> reorderFragment;

	private SortableListFragment<WorkoutGroupVo, WorkoutGroupAdapter2> createReorderFragment()
	{
		SortableListFragment<WorkoutGroupVo, WorkoutGroupAdapter2> fragment = FragmentFactory
				.createProgramFragment();

		// The drag, fling-removal and sorting settings are written on the instance before it is
		// attached to the activity.
		fragment.dragInitMode = 1;
		fragment.flingRemove = true;
		fragment.removeMode = 0;
		fragment.sortEnabled = true; // support reorder (initially)
		fragment.dragEnabled = true; // support drag (initially)

		return fragment;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.workout_groups_list_sortable);

		setTitle(getString(R.string.workout_group_reorder_title));

		if (savedInstanceState == null)
		{
			reorderFragment = createReorderFragment();

			Bundle args = new Bundle();
			// Unchecked cast of the serialized extra; a missing "pdwgs" gives null, and that null
			// is stored under "wgs".
			ArrayList<WorkoutGroupVo> workoutGroups = (ArrayList<WorkoutGroupVo>) getIntent()
					.getSerializableExtra(
					"pdwgs");
			args.putSerializable("wgs", workoutGroups);
			reorderFragment.setArguments(args);

			// The fragment goes into the test_bed container, tagged with the activity's name.
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.test_bed, reorderFragment,
							"WorkoutGroupListReorderActivity").commit();
		}

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean handled;

		switch (item.getItemId())
		{
			case android.R.id.home:
			{
				finish();
				handled = true;
				break;
			}
			default:
				// Items other than Up are passed to the base activity to handle.
				handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}

}
