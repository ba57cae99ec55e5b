/*
 * Robolectric tests of the program editor, opened on program 1 before every test, with its day
 * list fragment taken from the R.id.test_bed container. Day actions go through selectDayAndPick,
 * which ticks a row's checkbox and fires an item of the contextual action mode that the adapter
 * keeps. Results are read back from dayGroupStore with one string per day, so the tests compare
 * stored days, not screen rows. The third test runs the group editor that a day's edit action
 * starts, then hands that editor's result back to the program editor before saving.
 */
package com.weldedor.pm.activity;

import static com.weldedor.droid90free.AppStartTest.itemsWithId;
import static com.weldedor.droid90free.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.view.ActionMode;
import android.widget.EditText;
import android.widget.ListView;

import com.weldedor.droid90free.R;
import com.weldedor.pm.adapter.DayReorderAdapter;
import com.weldedor.pm.model.ProgramDayWorkoutGroupVo;
import com.weldedor.pm.model.ProgramVo;
import com.weldedor.pm.model.WorkoutGroupVo;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Editing a program: its name and days, and the groups of one day. */
@RunWith(RobolectricTestRunner.class)
public class ProgramDayListReorderActivityTest {

	private ProgramDayListReorderActivity activity;
	private ProgramDayReorderFragment days;

	/**
	 * Each test gets a freshly built activity, and the cast assumes the layout puts a
	 * ProgramDayReorderFragment in R.id.test_bed.
	 */
	@Before
	public void openProgramOne() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProgramDayListReorderActivity.class)
				.putExtra("programId", 1L);
		activity = Robolectric.buildActivity(ProgramDayListReorderActivity.class, intent).setup().get();
		days = (ProgramDayReorderFragment) activity.getSupportFragmentManager().findFragmentById(R.id.test_bed);
	}

	/** Ticks a day's box, which opens the action mode, and picks an item of that mode's menu. */
	private void selectDayAndPick(int position, int item) throws Exception {
		ListView list = days.getListView();
		// getView builds a fresh row for the position, and a click on its checkbox is what starts
		// the adapter's action mode.
		list.getAdapter().getView(position, null, list).findViewById(R.id.chk_select_item).performClick();
		// The action mode is read through reflection from the adapter's private "actionMode"
		// field; renaming that field makes this throw NoSuchFieldException.
		Field field = DayReorderAdapter.class.getDeclaredField("actionMode");
		field.setAccessible(true);
		((ActionMode) field.get(days.getAdapter())).getMenu().performIdentifierAction(item, 0);
	}

	/**
	 * Each stored day becomes the string form of its getWorkoutGroupNames value, so two days
	 * compare equal when those strings match.
	 */
	private List<String> savedDays() {
		return activity.dayGroupStore.getProgramDaysWithOrder(1).stream()
				.map(day -> day.getWorkoutGroupNames().toString()).collect(Collectors.toList());
	}

	@Test
	public void renamedProgramIsSavedWithACloneOfADayAtTheEnd() throws Exception {
		// Program 1 starts with 7 days, and the save item must appear exactly once in the options
		// menu.
		assertEquals(7, days.getAdapter().getCount());
		assertEquals(1, itemsWithId(shadowOf(activity).getOptionsMenu(), R.id.menu_save));
		// Cloning day 0 to the end should give 8 stored days after saving, with day 7 equal to day
		// 0.
		selectDayAndPick(0, R.id.menu_clone_end);
		((EditText) activity.findViewById(R.id.name_field)).setText("Renamed week");

		assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_save));

		assertEquals("Renamed week", activity.programStore.findByPid(1).getName());
		List<String> saved = savedDays();
		assertEquals(8, saved.size());
		assertEquals(saved.get(0), saved.get(7));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void saveUnderAnotherProgramsNameIsRefusedAndKeepsTheStoredDays() throws Exception {
		// A second program takes the name typed below, so the save must fail the name check.
		ProgramVo other = new ProgramVo();
		other.setName("Other week");
		activity.programStore.insertProgram(other);
		// Taken before the clone, so equality after the refused save shows that the clone was not
		// written.
		List<String> before = savedDays();
		selectDayAndPick(0, R.id.menu_clone_end);
		((EditText) activity.findViewById(R.id.name_field)).setText("Other week");

		shadowOf(activity).clickMenuItem(R.id.menu_save);

		assertEquals(activity.getString(R.string.name_exists_already),
				shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
		assertEquals(before, savedDays());
		// A refused save leaves the editor open.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void groupAddedToADayIsSavedWithTheDay() throws Exception {
		String before = savedDays().get(0);
		selectDayAndPick(0, R.id.menu_edit);
		// The day editor is started for a result, and its intent is kept both to build the group
		// screen and to route the result back.
		Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(WorkoutGroupListReorderActivity.class.getName(), edit.getComponent().getClassName());

		WorkoutGroupListReorderActivity groups = Robolectric.buildActivity(WorkoutGroupListReorderActivity.class, edit)
				.setup().get();
		assertTrue(shadowOf(groups).clickMenuItem(R.id.menu_add));
		AlertDialog pick = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Picks entry 1 of the add dialog, which must be "Lower body" as checked below.
		pick.getListView().performItemClick(null, 1, 1);
		pick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(groups).clickMenuItem(R.id.menu_save);
		assertEquals(Activity.RESULT_OK, shadowOf(groups).getResultCode());

		// Robolectric does not pass results between activities on its own, so the group screen's
		// result intent is delivered to the program editor by hand before the save.
		shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, shadowOf(groups).getResultIntent());
		shadowOf(activity).clickMenuItem(R.id.menu_save);

		List<WorkoutGroupVo> saved = activity.dayGroupStore.getProgramDaysWithOrder(1).get(0).getWorkoutGroups();
		// Day 0 must then hold two groups, its first one unchanged and the added "Lower body"
		// second.
		assertEquals(2, saved.size());
		assertEquals("Lower body", saved.get(1).getName());
		assertEquals(before, saved.get(0).getName());
	}
}
