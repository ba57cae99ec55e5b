/*
 * Robolectric tests of the exercise list inside MainActivity. The setup fires the drawer item and
 * waits for the ExerciseListFragment, which sits as a child of one of main's fragments, then takes
 * its programListView. Searching goes through the fragment's query listener and the menu goes
 * through main's options menu. Stored data is read through fragment.workoutRepository.
 */
package com.weldedor.pm.fragment;

import static com.weldedor.droid90free.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.widget.ListView;

import com.weldedor.droid90free.MainActivity;
import com.weldedor.droid90free.R;
import com.weldedor.pm.activity.ExerciseDetailsActivity;
import com.weldedor.pm.activity.WorkoutDetailsActivity;
import com.weldedor.pm.model.WorkoutDefVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The exercises list, opened from the drawer, its search and its menu. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseListFragmentTest {

	private MainActivity main;
	private ListView list;
	private ExerciseListFragment fragment;

	@Before
	public void openExercisesFromDrawer() throws Exception {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_main_exercises, 0);
		// The fragment is nested, so each top-level fragment's children are searched, and the wait
		// lasts until one with a view exists.
		fragment = waitFor(() -> (ExerciseListFragment) main.getSupportFragmentManager().getFragments().stream()
				.flatMap(f -> f.getChildFragmentManager().getFragments().stream())
				.filter(f -> f instanceof ExerciseListFragment && f.getView() != null).findFirst().orElse(null));
		list = (ListView) fragment.getView().findViewById(R.id.programListView);
	}

	@Test
	public void searchNarrowsTheListAndATapOpensTheExercise() throws Exception {
		// Eight exercises are listed before any search.
		assertEquals(8, list.getAdapter().getCount());
		// Case doesn't matter: "squ" finds "Squats".
		fragment.getQueryTextListener().onQueryTextChange("squ");
		// The list is polled because the filter need not apply by the time the listener returns.
		waitFor(() -> list.getAdapter().getCount() == 1 ? list : null);
		assertEquals("Squats", ((WorkoutDefVo) list.getAdapter().getItem(0)).getName());

		fragment.getQueryTextListener().onQueryTextChange("curls");
		waitFor(() -> list.getAdapter().getCount() == 1 ? list : null);
		// Taps the only remaining row; the started intent carries the exercise's workoutId.
		list.performItemClick(null, 0, 0);

		Intent details = shadowOf(main).getNextStartedActivity();
		assertEquals(ExerciseDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("Dumbbell curls", fragment.workoutRepository.getWorkoutById(details.getLongExtra("workoutId", 0))
				.getName());
	}

	@Test
	public void newExerciseIsStoredAndOpenedForEditingThenDeletedAsUnused() {
		// new_wg stores an exercise named "My exercise1" and opens WorkoutDetailsActivity on its
		// id.
		assertTrue(shadowOf(main).clickMenuItem(R.id.new_wg));
		Intent edit = shadowOf(main).getNextStartedActivity();
		assertEquals(WorkoutDetailsActivity.class.getName(), edit.getComponent().getClassName());
		long wid = edit.getLongExtra("workoutId", 0);
		WorkoutDefVo created = fragment.workoutRepository.getWorkoutById(wid);
		assertEquals("My exercise1", created.getName());

		// After confirming and idling, the new exercise, which is in no group, is gone and eight
		// remain, the same count the list showed at the start.
		assertTrue(shadowOf(main).clickMenuItem(R.id.delete_all_unused_wg));
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertNull(fragment.workoutRepository.getWorkoutById(wid));
		assertEquals(8, fragment.workoutRepository.getAllWorkouts().size());
	}
}
