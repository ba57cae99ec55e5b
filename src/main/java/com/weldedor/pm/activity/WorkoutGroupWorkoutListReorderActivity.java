/*
 * Edits one workout group's name, notes and workout order. On first creation it loads the group by
 * the intent's "wgid" extra and places a sortable fragment in test_bed, holding a copy of the
 * group's workouts. On recreation the group comes back from saved state under "mWG". Save checks
 * that the name is unique, updates the group, and then asks the fragment in test_bed to save its
 * workouts before closing, so the group row is written first.
 */
package com.weldedor.pm.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.pm.adapter.WorkoutWorkoutAdapter;
import com.weldedor.pm.database.WorkoutGroupDao;
import com.weldedor.pm.database.WorkoutGroupWorkoutDao;
import com.weldedor.pm.model.WorkoutGroupVo;
import com.weldedor.pm.model.WorkoutGroupWorkoutVo;
import com.weldedor.pm.event.CollapsibleNameBinder;
import com.weldedor.pm.event.DialogUtils;

import java.util.ArrayList;

import javax.inject.Inject;

public class WorkoutGroupWorkoutListReorderActivity extends BaseActivity
{

	/**
	 * Set only on first creation; after recreation the fragment is found again through the
	 * fragment manager instead.
	 */
	SortableListFragment<WorkoutGroupWorkoutVo, WorkoutWorkoutAdapter> exerciseFragment;

	@Inject
	WorkoutGroupDao workoutGroupRepo;

	@Inject
	WorkoutGroupWorkoutDao workoutGroupExerciseService;

	private SortableListFragment<WorkoutGroupWorkoutVo, WorkoutWorkoutAdapter> createExerciseFragment()
	{
		SortableListFragment<WorkoutGroupWorkoutVo, WorkoutWorkoutAdapter> fragment = FragmentFactory
				.createWorkoutFragment();

		// configure drag and drop
		fragment.dragInitMode = 1;
		fragment.flingRemove = true;
		fragment.removeMode = 0;
		fragment.sortEnabled = true;
		fragment.dragEnabled = true;

		return fragment;
	}

	private WorkoutGroupVo workoutGroup;
	private EditText nameField;
	private EditText notesField;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		EFTBaseApp.component().inject(this);

		setContentView(R.layout.workout_groups_exercise_list_sortable);

		setTitle(R.string.programs_edit_wg);

		if (savedInstanceState == null)
		{
			exerciseFragment = createExerciseFragment();

			// 0 is the default for a missing extra; in that case no group is loaded and no
			// fragment is added.
			Long wgId = getIntent().getLongExtra("wgid", 0);
			if (wgId != 0)
			{
				workoutGroup = workoutGroupRepo.findByWgid(wgId);
				// Copied into an ArrayList because Bundle.putSerializable needs a Serializable
				// value.
				ArrayList<WorkoutGroupWorkoutVo> programDayWorkouts = new ArrayList<WorkoutGroupWorkoutVo>(
						workoutGroupExerciseService.findByGroup(workoutGroup));

				Bundle args = new Bundle();
				args.putSerializable("wgws", programDayWorkouts);
				// The group id is passed along with the list, so the fragment has the group id as
				// well as its workouts.
				args.putLong("wgid", wgId);
				exerciseFragment.setArguments(args);

				getSupportFragmentManager()
						.beginTransaction()
						.add(R.id.test_bed, exerciseFragment,
								"WorkoutGroupWorkoutListReorderActivity").commit();
			}
		}

		nameField = (EditText) findViewById(R.id.name_field);
		notesField = (EditText) findViewById(R.id.notes_field);

		// On recreation workoutGroup is still null at this point because onRestoreInstanceState
		// runs after onCreate; the EditTexts then keep their text through their own saved view
		// state.
		if (workoutGroup != null)
		{
			nameField.setText(workoutGroup.getName());
			notesField.setText(workoutGroup.getNotes() != null ? workoutGroup.getNotes() : "");
		}

		CollapsibleNameBinder nameBinder = new CollapsibleNameBinder();
		nameBinder.bind(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.program_day_list_actionbar, menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Stays false for items not handled here, and those are not passed to the base class.
		boolean handled = false;

		app.logging.Logger.warn("On options" + item.getItemId());

		if (item.getItemId() == R.id.menu_save)
		{
			// build model from form
			workoutGroup.setName(nameField.getText().toString());
			// The form values are written into workoutGroup before the name check, so a rejected
			// name still stays in the in-memory group and is kept by onSaveInstanceState.
			workoutGroup.setNotes(notesField.getText().toString());

			// reject a name that is already taken; handled, so the fragment doesn't save and finish
			if (workoutGroupRepo.exists(nameField.getText().toString(),
					workoutGroup.getWgid().longValue())) {
				DialogUtils.showAlert(this, getString(R.string.app_name),
					getString(R.string.name_exists_already));
				handled = true;
			}
			else
			{
				// The group is updated only after the name check passes, and before its workouts
				// are saved.
				workoutGroupRepo.update4(workoutGroup); // save

				// trigger save in exercise fragment
				WorkoutGroupWorkoutReorderFragment exerciseFragment =
						(WorkoutGroupWorkoutReorderFragment) getSupportFragmentManager()
								.findFragmentById(R.id.test_bed);
				// The fragment is looked up through the manager instead of the exerciseFragment
				// field because that field is set only on first creation.
				exerciseFragment.saveWorkouts();

				finish();
				handled = true;
			}

		} else if (item.getItemId() == android.R.id.home)
		{
			finish();
			handled = true;
		}

		return handled;
	}

	@Override
	public void onRestoreInstanceState(@NonNull Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		// Puts back the group saved under "mWG", filling the null that onCreate leaves after
		// recreation.
		workoutGroup = (WorkoutGroupVo) savedInstanceState.getSerializable("mWG");
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);

		// Uses the same key, "mWG", that onRestoreInstanceState reads back.
		savedInstanceState.putSerializable("mWG", workoutGroup);
	}

}
