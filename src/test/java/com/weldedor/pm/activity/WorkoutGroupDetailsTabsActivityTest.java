/*
 * Robolectric tests of the group details screen, built from an intent with a long "wgid" extra.
 * The first test reads group 1's pages, name, uninstall button and exercise list. The second
 * clones group 1 and drives the group editor built from the clone's intent through a refused name,
 * a rename and an added exercise. It then reopens the clone and uninstalls it. Checks read the
 * repositories that the activities hold.
 */
package com.weldedor.pm.activity;

import static com.weldedor.droid90free.AppStartTest.waitFor;
import static com.weldedor.droid90free.AppStartTest.itemsWithId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.weldedor.droid90free.R;
import com.weldedor.pm.model.WorkoutGroupVo;
import com.weldedor.pm.model.WorkoutGroupWorkoutVo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** A group's details, its clone, its editing, and the uninstall of an unused group. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutGroupDetailsTabsActivityTest {

	private static WorkoutGroupDetailsTabsActivity open(long wgid) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkoutGroupDetailsTabsActivity.class)
				.putExtra("wgid", wgid);
		// Runs through setup, so views and menus exist before they are read.
		return Robolectric.buildActivity(WorkoutGroupDetailsTabsActivity.class, intent).setup().get();
	}

	@Test
	public void groupShowsItsDetailsAndItsExercises() {
		WorkoutGroupDetailsTabsActivity activity = open(1);

		// Two pages, and group 1 lists three exercises.
		assertEquals(2, ((ViewPager) activity.findViewById(R.id.program_pager)).getAdapter().getCount());
		assertEquals("Upper body", ((TextView) activity.findViewById(R.id.lbl_program_name)).getText().toString());
		// Used by the built-in program, so it can't be uninstalled.
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_install).getVisibility());
		ListView exercises = (ListView) activity.findViewById(R.id.workout_listView);
		assertEquals(3, exercises.getAdapter().getCount());
	}

	@Test
	public void cloneIsEditedAndSavedThenUninstalledAsUnused() throws Exception {
		WorkoutGroupDetailsTabsActivity details = open(1);
		// Clone stores a copy with "1" appended to the name ("Upper body" becomes "Upper body1")
		// and starts the editor with the copy's wgid.
		assertTrue(shadowOf(details).clickMenuItem(R.id.menu_clone));
		Intent edit = shadowOf(details).getNextStartedActivity();
		long wgid = edit.getLongExtra("wgid", 0);
		assertEquals("Upper body1", details.workoutGroupRepo.findByWgid(wgid).getName());

		WorkoutGroupWorkoutListReorderActivity editor = Robolectric
				.buildActivity(WorkoutGroupWorkoutListReorderActivity.class, edit).setup().get();
		// The save item must appear exactly once in the editor's menu.
		assertEquals(1, itemsWithId(shadowOf(editor).getOptionsMenu(), R.id.menu_save));
		// A taken name is refused and the editor stays open with what was typed.
		((EditText) editor.findViewById(R.id.name_field)).setText("Lower body");
		// clickMenuItem returns true even when the save is refused, so the refusal shows only in
		// the dialog and in the unchanged stored name.
		assertTrue(shadowOf(editor).clickMenuItem(R.id.menu_save));
		assertEquals(editor.getString(R.string.name_exists_already), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertFalse(editor.isFinishing());
		assertEquals("Upper body1", details.workoutGroupRepo.findByWgid(wgid).getName());
		((EditText) editor.findViewById(R.id.name_field)).setText("Arms");
		shadowOf(editor).clickMenuItem(R.id.menu_add);
		AlertDialog pick = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Entry 5 of the add dialog must be "Run"; after saving, the group holds four exercises,
		// the three copied from group 1 plus Run.
		pick.getListView().performItemClick(null, 5, 5);
		pick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(editor).clickMenuItem(R.id.menu_save));

		// Read through the editor's repository after the save, so it shows what the editor stored.
		WorkoutGroupVo saved = editor.workoutGroupRepo.findByWgid(wgid);
		assertEquals("Arms", saved.getName());
		List<WorkoutGroupWorkoutVo> exercises = editor.workoutGroupExerciseService.findByGroup(saved);
		assertEquals(4, exercises.size());
		assertTrue(exercises.stream().anyMatch(exercise -> "Run".equals(exercise.getWorkoutNames())));

		// The saved clone is in no program, so its uninstall button can be used; confirming and
		// idling must remove it and close the screen.
		WorkoutGroupDetailsTabsActivity clone = open(wgid);
		clone.findViewById(R.id.btn_install).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(clone.workoutGroupRepo.findByWgid(wgid));
		assertTrue(clone.isFinishing());
	}
}
