/*
 * Lets the user rename a program, edit its notes and reorder its day groups, then saves all three
 * together. onCreate loads the program named by the "programId" extra and hands its ordered day
 * groups to a sortable list fragment in the test_bed container. The save item writes the name and
 * notes through programStore and then asks that fragment to save the days. The program object is
 * kept across recreation through the saved instance state.
 */
package com.weldedor.pm.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.pm.adapter.DayReorderAdapter;
import com.weldedor.pm.database.ProgramDao;
import com.weldedor.pm.database.ProgramDayWorkoutGroupDao;
import com.weldedor.pm.event.CollapsibleNameBinder;
import com.weldedor.pm.event.DialogUtils;
import com.weldedor.pm.model.ProgramDayWorkoutGroupVo;
import com.weldedor.pm.model.ProgramVo;

import java.util.ArrayList;

import javax.inject.Inject;

import app.logging.Logger;

public class ProgramDayListReorderActivity extends BaseActivity {

	private static final String TAG = ProgramDayListReorderActivity.class.getSimpleName();
	@Inject ProgramDao programStore;
	@Inject ProgramDayWorkoutGroupDao dayGroupStore;
	private ProgramVo program;

	SortableListFragment<ProgramDayWorkoutGroupVo, DayReorderAdapter> dayListFragment;
	private EditText nameField;
	private EditText notesField;

	/**
	 * Turns on sorting, dragging and fling-to-remove on a fresh day fragment; the flags are set
	 * before onCreate attaches the fragment.
	 */
	private SortableListFragment<ProgramDayWorkoutGroupVo, DayReorderAdapter> createFragment() {

		SortableListFragment<ProgramDayWorkoutGroupVo, DayReorderAdapter> fragment = FragmentFactory.createDayFragment();
		fragment.dragInitMode = 1;
		fragment.flingRemove = true;
		fragment.removeMode = 0;
		fragment.sortEnabled = true;
		fragment.dragEnabled = true;
		return fragment;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		EFTBaseApp.getComponent().inject(this);

		setContentView(R.layout.program_day_list_sortable);

		setTitle(getString(R.string.sort_days));

		Bundle args = new Bundle();

		// On recreation the fragment manager restores the list fragment, so it is neither built
		// nor loaded again.
		if (savedInstanceState == null) {
			dayListFragment = createFragment();

			long programId = getIntent().getLongExtra("programId", 0);
			if (programId != 0) {
				program = programStore.findByPid(programId);
				// Copied into an ArrayList so the day groups can be stored in the bundle with
				// putSerializable.
				ArrayList<ProgramDayWorkoutGroupVo> pdwgs = new ArrayList<ProgramDayWorkoutGroupVo>(dayGroupStore
						.getProgramDaysWithOrder(program.getPid()));
				args.putLong("programId", programId);
				args.putSerializable("pdwgs", pdwgs);
				dayListFragment.setArguments(args);
				getSupportFragmentManager().beginTransaction().add(R.id.test_bed, dayListFragment,
						TAG).commit();

			}

		}
		// get views
		nameField = (EditText) findViewById(R.id.name_field);
		notesField = (EditText) findViewById(R.id.notes_field);

		// On recreation program is still null here, since onRestoreInstanceState runs after
		// onCreate, so the fields are filled from it only on first creation.
		if (program != null) {
			nameField.setText(program.getName());
			notesField.setText(program.getNotes());
		}

        CollapsibleNameBinder binder = new CollapsibleNameBinder();
        binder.bind(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.program_day_list_actionbar, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        Logger.warn("On options" + item.getItemId());

		boolean handled = false;
		if (item.getItemId() == R.id.menu_save) {

			// Name and notes go onto the program before the duplicate check, so a rejected name
			// still stays on the in-memory program; the check passes the program's own pid along
			// with the name.
			program.setName(nameField.getText().toString());
			program.setNotes(notesField.getText().toString());

			// check that name doesn't already exist
			if (!programStore.exists(nameField.getText().toString(), program.getPid())) {

				// update program
				programStore.updateProgram(program);

				// update days and order
				ProgramDayReorderFragment progListFrag = (ProgramDayReorderFragment) getSupportFragmentManager()
						.findFragmentById(R.id.test_bed);
				// Relies on the fragment in test_bed being a ProgramDayReorderFragment; the day
				// order is written only after the program row has been updated.
				progListFrag.saveProgram();

				// Closes only after a successful save; a duplicate name keeps the screen open with
				// a message and reports the item handled.
				finish();
				handled = true;
			} else {
				DialogUtils.showMessage(this, getString
						(R.string.app_name), getString(R.string.name_exists_already));
				handled = true;
			}

		} else if (item.getItemId() == android.R.id.home) {
			finish();
			handled = true;
		}
		return handled;
	}

	@Override
	public void onRestoreInstanceState(@NonNull Bundle inState) {
		super.onRestoreInstanceState(inState);
		// Reads back the program stored under the "programVo" key, so a later save still has it
		// after recreation.
		program = (ProgramVo) inState.getSerializable("programVo");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			outState.putSerializable("programVo", program);
		}
	}

}
