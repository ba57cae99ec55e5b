/*
 * Robolectric tests of the exercise details screen, built from an intent that carries a long
 * "workoutId" extra and then read through its labels and buttons. The second test links screens by
 * hand. It stores an exercise through the details activity's workoutStore, takes the intent the
 * edit menu starts, builds the editor from that intent and saves. It then reopens the details and
 * confirms the uninstall dialog. Every check reads the store the activity holds, so it sees what
 * the screens wrote.
 */
package com.weldedor.pm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.weldedor.droid90free.R;
import com.weldedor.pm.model.WorkoutDefVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** An exercise's details, its editing and the uninstall of an exercise in no group. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseDetailsActivityTest {

	/**
	 * Runs the activity through setup, so its views and options menu exist before a test reads
	 * them.
	 */
	private static ExerciseDetailsActivity open(long wid) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExerciseDetailsActivity.class)
				.putExtra("workoutId", wid);
		return Robolectric.buildActivity(ExerciseDetailsActivity.class, intent).setup().get();
	}

	/**
	 * The cast throws ClassCastException if the id names a view that is not a TextView.
	 */
	private static String text(ExerciseDetailsActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void builtInExerciseShowsItsTypeAndDuration() {
		ExerciseDetailsActivity activity = open(6);

		assertEquals("Plank", text(activity, R.id.lbl_program_name));
		// The type label is matched by its ending against entry 3 of types_array, so the check
		// follows the resource wording rather than a fixed string.
		String timed = activity.getResources().getStringArray(R.array.types_array)[3];
		assertTrue(text(activity, R.id.lbl_exercise_type).endsWith(timed));
		assertEquals("Duration: 1 min 0 s", text(activity, R.id.lbl_exercise_duration));
		// In a group, so it can't be uninstalled.
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_install).getVisibility());
	}

	@Test
	public void ownExerciseIsEditedThenUninstalled() {
		// Opened on exercise 6 only to reach a workoutStore to write with.
		ExerciseDetailsActivity details = open(6);
		WorkoutDefVo own = new WorkoutDefVo();
		own.setName("My exercise1");
		own.setEditable(true);
		// insertWorkout returns a row id, and reading that row back gives the wid that the details
		// screen is keyed by.
		long wid = details.workoutStore.getWorkoutByRowId(details.workoutStore.insertWorkout(own)).getWid();
		details = open(wid);
		assertTrue(shadowOf(details).clickMenuItem(R.id.menu_edit));
		// The edit intent is handed to the editor unchanged, so the editor works on the same wid.
		Intent edit = shadowOf(details).getNextStartedActivity();

		WorkoutDetailsActivity editor = Robolectric.buildActivity(WorkoutDetailsActivity.class, edit).setup().get();
		((EditText) editor.findViewById(R.id.name_field)).setText("Burpees");
		((Spinner) editor.findViewById(R.id.spinner)).setSelection(3);
		shadowOf(editor).clickMenuItem(R.id.menu_save);

		WorkoutDefVo saved = details.workoutStore.getWorkoutById(wid);
		assertEquals("Burpees", saved.getName());
		assertEquals("T", saved.getType());
		assertTrue(editor.isFinishing());

		// Reopened so the screen shows the edited exercise, which is in no group, so its uninstall
		// button can be clicked.
		details = open(wid);
		details.findViewById(R.id.btn_install).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work the positive click posted before the store is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(details.workoutStore.getWorkoutById(wid));
	}
}
