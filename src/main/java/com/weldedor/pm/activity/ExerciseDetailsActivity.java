/*
 * Displays one workout, looked up by the "workoutId" extra, inside a single fragment container and
 * builds its action bar menu. onCreate injects the stores, loads the workout and sets the canEdit
 * and canClone flags that onPrepareOptionsMenu turns into item visibility. The edit item opens
 * WorkoutDetailsActivity for a result, and onPostResume swaps in a fresh ExerciseDetailsFragment
 * on every resume so the shown details are rebuilt after returning.
 */
package com.weldedor.pm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.pm.database.WorkoutDefDao;
import com.weldedor.pm.fragment.ExerciseDetailsFragment;
import com.weldedor.pm.model.WorkoutDefVo;
import com.weldedor.util.AppConfigHolder;

import javax.inject.Inject;

import app.logging.Logger;

/**
 * Shows a single workout and offers to edit it.
 */
public class ExerciseDetailsActivity extends BaseActivity {

    @Inject AppPreferences userSettings;
    @Inject WorkoutDefDao workoutStore;

    private WorkoutDefVo workout;
	/**
	 * Stays 0 when no id extra was passed, and 0 means no workout is loaded; onOptionsItemSelected
	 * checks it before opening the editor.
	 */
	private long workoutId;
	private boolean canEdit;
	private boolean canClone;

    private void cloneWorkout () {
    }

    @Override
    public void onBackPressed() {
        finish();
    }

	/**
	 * Create the fragments and load the workout, if one was passed in.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Injection has to run before workoutStore is used a few lines below, otherwise the store
        // is still null.
        EFTBaseApp.getComponent().inject(this);

		// load any arguments passed in
		Bundle args = getIntent().getExtras();
		if (args != null && args.getLong("workoutId", 0) != 0) {
			workoutId = args.getLong("workoutId");
			workout = workoutStore.getWorkoutById(workoutId);
		}

		if (workout != null) {
			canEdit = workout.isEditable();
			canClone = false;
		}

		setContentView(R.layout.single_fragment);

		// Only on first creation, because after recreation the fragment manager restores the
		// existing fragment and adding another would put two in the container.
		if (savedInstanceState == null) {
			ExerciseDetailsFragment newFragment = new ExerciseDetailsFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, newFragment).commit();


		}

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The alternate menu is used only when keep-screen-on is off in the app configuration and
        // the CSV export beta setting is on; both menus need the clone, share and edit items that
        // onPrepareOptionsMenu looks up.
        if (!AppConfigHolder.getConfiguration().isKeepScreenOn() && userSettings.isCsvExportBeta()){
            inflater.inflate(R.menu.program_details_actionbar_pro, menu);
        } else {
            inflater.inflate(R.menu.program_details_actionbar, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

        Logger.warn("On options" + item.getItemId());

        boolean handled = true;
        if (item.getItemId() == R.id.menu_edit) {
			Intent intent = new Intent(this, WorkoutDetailsActivity.class);
			// With no workout id the intent is dropped, yet the item still counts as handled.
			if (workoutId != 0) {
				intent.putExtra("workoutId", workoutId);
				startActivityForResult(intent, 922);
			}
		} else if (item.getItemId() == R.id.menu_clone) {
			cloneWorkout ();
			finish();
		} else if (item.getItemId() == R.id.menu_share) {
        } else if (item.getItemId() == android.R.id.home) {
			NavUtils.navigateUpFromSameTask(this);
		} else {
            handled = false;
        }
        return handled;
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();

		// Runs on every resume, including the first, so the fragment added in onCreate is replaced
		// at once; the replacement is not put on the back stack.
		ExerciseDetailsFragment newFragment = new ExerciseDetailsFragment();
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		transaction.replace(R.id.fragment_container, newFragment);

		transaction.commit();

	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		Logger.warn("onCreateOptionsMenu");
		if (menu != null) {
			if (!canClone) {
				menu.findItem(R.id.menu_clone).setVisible(false);
			} else {
				menu.findItem(R.id.menu_clone).setVisible(true);
			}
			menu.findItem(R.id.menu_share).setVisible(false);
			if (!canEdit) {
				menu.findItem(R.id.menu_edit).setVisible(false);
			} else {
				menu.findItem(R.id.menu_edit).setVisible(true);
			}
		}
		return true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}


}
