/*
 * Checks the workout-group list reached from the drawer, using the groups the app starts with and
 * no backend. Setup waits for the WorkoutGroupListFragment, nested one level below the activity's
 * fragments, and keeps its ListView. One test reads a row and taps it. The other creates a group
 * from the menu and removes it with the delete-unused action.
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
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.weldedor.droid90free.MainActivity;
import com.weldedor.droid90free.R;
import com.weldedor.pm.activity.WorkoutGroupDetailsTabsActivity;
import com.weldedor.pm.activity.WorkoutGroupWorkoutListReorderActivity;
import com.weldedor.pm.model.WorkoutGroupVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The groups list, opened from the drawer, and its menu. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutGroupListFragmentTest {

	private MainActivity main;
	private ListView list;
	private WorkoutGroupListFragment fragment;

	@Before
	public void openGroupsFromDrawer() throws Exception {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_main_wgs, 0);
		fragment = waitFor(() -> (WorkoutGroupListFragment) main.getSupportFragmentManager().getFragments().stream()
				.flatMap(f -> f.getChildFragmentManager().getFragments().stream())
				.filter(f -> f instanceof WorkoutGroupListFragment && f.getView() != null).findFirst().orElse(null));
		// Kept from setup, so the later count checks read this same ListView's adapter after the
		// menu actions.
		list = (ListView) fragment.getView().findViewById(R.id.programListView);
	}

	@Test
	public void groupsAreListedWithTheirExerciseCountsAndOpenTheirDetails() {
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("Upper body", ((TextView) row.findViewById(R.id.program_list_name)).getText().toString());
		assertEquals("3 exercises", ((TextView) row.findViewById(R.id.rating_of)).getText().toString());

		// Position 2 and row id 2, yet the extra carries wgid 1, not the position.
		list.performItemClick(row, 2, 2);

		Intent details = shadowOf(main).getNextStartedActivity();
		assertEquals(WorkoutGroupDetailsTabsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(1L, details.getLongExtra("wgid", 0));
	}

	@Test
	public void newGroupIsStoredAndOpenedForEditingThenDeletedAsUnused() {
		assertTrue(shadowOf(main).clickMenuItem(R.id.new_wg));
		Intent edit = shadowOf(main).getNextStartedActivity();
		assertEquals(WorkoutGroupWorkoutListReorderActivity.class.getName(), edit.getComponent().getClassName());
		long wgid = edit.getLongExtra("wgid", 0);
		WorkoutGroupVo created = fragment.workoutGroupDAO.findByWgid(wgid);
		// The new group is named My group1 and is already in the DAO when its editor opens.
		assertEquals("My group1", created.getName());

		assertTrue(shadowOf(main).clickMenuItem(R.id.delete_all_unused_wg));
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the tasks the confirmation posted to the main looper before the results are read.
		shadowOf(Looper.getMainLooper()).idle();

		assertNull(fragment.workoutGroupDAO.findByWgid(wgid));
		// Back to 3 rows: the new group is gone, and the three starting groups survive the delete
		// of unused ones.
		assertEquals(3, list.getAdapter().getCount());
	}
}
