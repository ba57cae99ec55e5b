/*
 * Covers the cycle list reached from the drawer and the cycle editing screen. The database is
 * seeded with two cycles of program 1 (Base, then the active Peak) and one of program 2. List
 * tests open the list in the main activity and force a layout so rows exist as child views.
 * Editing tests build CycleActivity directly, tap its save menu item and read what CycleDao then
 * holds. The newest cycle comes first both in the list and in getCyclesForProgram, and the index
 * checks depend on that.
 */
package com.weldedor.droid90lib.fragment;

import static com.weldedor.droid90free.AppStartTest.pickDate;
import static com.weldedor.droid90free.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.weldedor.droid90free.MainActivity;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.CycleActivity;
import com.weldedor.droid90lib.backup.CycleDao;
import com.weldedor.droid90lib.backup.WorkoutDatabase;
import com.weldedor.droid90lib.model.CycleVo;

import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Cycles of the current program: the list from the drawer, add and edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class CycleScreensTest {

	private CycleDao cycles;

	@Before
	public void storeCycles() {
		cycles = new CycleDao(new WorkoutDatabase(RuntimeEnvironment.getApplication()));
		// Peak is saved after Base, so it is the newer of program 1's cycles and lists first.
		cycles.save(cycle("Base", "1", false), true, false, null);
		cycles.save(cycle("Peak", "1", true), true, false, null);
		// A cycle of program 2 that must stay out of program 1's list and counts.
		cycles.save(cycle("Other program", "2", false), true, false, null);
	}

	private static CycleVo cycle(String name, String pid, boolean active) {
		CycleVo cycle = new CycleVo();
		cycle.setName(name);
		cycle.setNotes(name + " notes");
		cycle.setpId(pid);
		cycle.setActive(active);
		return cycle;
	}

	private ListView openCycleList(MainActivity main) throws Exception {
		((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_main_cycles, 0);
		// waitFor polls until the list view is in the layout and returns it.
		ListView list = waitFor(() -> (ListView) main.findViewById(R.id.workout_list));
		View root = main.getWindow().getDecorView();
		// A ListView creates row views only during layout, so without an explicit 720 × 1280
		// measure and layout, getChildAt would return null.
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 720, 1280);
		return list;
	}

	@Test
	public void drawerListsTheCurrentProgramsCyclesNewestFirst() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = openCycleList(main);

		// Only program 1's two cycles are listed; the program 2 cycle is left out.
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getChildAt(0);
		assertEquals("Peak", ((TextView) first.findViewById(R.id.cycle_name)).getText().toString());
		assertEquals("Peak notes", ((TextView) first.findViewById(R.id.cycle_notes)).getText().toString());
		// The active cycle's start date field shows "*", and only its selection handle is visible.
		assertEquals("*", ((TextView) first.findViewById(R.id.cycle_startDate)).getText().toString());
		assertEquals(View.VISIBLE, first.findViewById(R.id.selectionHandle).getVisibility());
		assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.selectionHandle).getVisibility());

		shadowOf(main).clickMenuItem(R.id.menu_add);
		// The add menu item only starts CycleActivity; nothing is saved by this test.
		assertEquals(CycleActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void newActiveCycleIsSavedAndBecomesTheOnlyActiveOne() {
		Activity screen = Robolectric.buildActivity(CycleActivity.class).setup().get();
		((EditText) screen.findViewById(R.id.txt_cycle_name)).setText("Cut");
		((EditText) screen.findViewById(R.id.txt_cycle_notes)).setText("four weeks");
		((CheckBox) screen.findViewById(R.id.chbox_active)).setChecked(true);
		shadowOf(screen).clickMenuItem(R.id.menu_save);

		// getCyclesForProgram takes the program id as an int, while getActiveCycle takes it as a
		// string.
		List<CycleVo> saved = cycles.getCyclesForProgram(1);
		assertEquals(3, saved.size());
		assertEquals("Cut", saved.get(0).getName());
		assertEquals("four weeks", saved.get(0).getNotes());
		// A start date above zero shows that one was filled in although the test never picked it.
		assertTrue(saved.get(0).getStartDate() > 0);
		// Saving Cut as active clears the flag on Peak, which is now at index 1 behind the new
		// cycle.
		assertEquals("Cut", cycles.getActiveCycle("1").getName());
		assertFalse(saved.get(1).isActive());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void editButtonOpensTheCycleWhoseChangesAreSaved() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = openCycleList(main);
		// Row 1 is Base, the older cycle; its edit button starts CycleActivity with an intent that
		// is then replayed to build the edit screen.
		list.getChildAt(1).findViewById(R.id.btn_edit).performClick();
		Intent edit = shadowOf(main).getNextStartedActivity();
		assertEquals(CycleActivity.class.getName(), edit.getComponent().getClassName());

		Activity screen = Robolectric.buildActivity(CycleActivity.class, edit).setup().get();
		EditText name = screen.findViewById(R.id.txt_cycle_name);
		assertEquals("Base", name.getText().toString());
		name.setText("Base 2");
		shadowOf(screen).clickMenuItem(R.id.menu_save);

		List<CycleVo> saved = cycles.getCyclesForProgram(1);
		// Editing updates the existing row instead of adding one, so the count stays at two and
		// Base 2 keeps Base's place behind Peak.
		assertEquals(2, saved.size());
		assertEquals("Base 2", saved.get(1).getName());
	}

	@Test
	public void deleteButtonRemovesTheCycle() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = openCycleList(main);
		// Row 0 is Peak; deleting it updates the adapter at once and removes the row from the
		// database.
		list.getChildAt(0).findViewById(R.id.btn_delete).performClick();

		assertEquals(1, list.getAdapter().getCount());
		assertEquals(1, cycles.getCyclesForProgram(1).size());
		assertEquals("Base", cycles.getCyclesForProgram(1).get(0).getName());
	}

	@Test
	public void endDateBeforeStartDateIsRefusedAndNothingSaved() {
		Activity screen = Robolectric.buildActivity(CycleActivity.class).setup().get();
		// Month 0 is January in Calendar, so the end date is 1 January 2000.
		pickDate(screen.findViewById(R.id.button_end_date), 2000, 0, 1);
		shadowOf(screen).clickMenuItem(R.id.menu_save);

		assertEquals(screen.getString(R.string.cycles_end_date_validation), ShadowToast.getTextOfLatestToast());
		assertEquals(2, cycles.getCyclesForProgram(1).size());
		// The refused save shows the validation toast, stores nothing and keeps the screen open.
		assertFalse(screen.isFinishing());
	}

	@Test
	public void pickedEndDateSurvivesRecreationAndIsSaved() {
		ActivityController<CycleActivity> controller = Robolectric.buildActivity(CycleActivity.class).setup();
		pickDate(controller.get().findViewById(R.id.button_end_date), 2099, Calendar.MARCH, 14);

		// recreate destroys and rebuilds the activity, so the picked date has to outlive the old
		// instance to be saved.
		Activity screen = controller.recreate().get();
		((EditText) screen.findViewById(R.id.txt_cycle_name)).setText("Cut");
		shadowOf(screen).clickMenuItem(R.id.menu_save);

		Calendar end = Calendar.getInstance();
		// The new cycle is first in the list because it is the newest.
		end.setTimeInMillis(cycles.getCyclesForProgram(1).get(0).getEndDate());
		assertEquals(2099, end.get(Calendar.YEAR));
		assertEquals(Calendar.MARCH, end.get(Calendar.MONTH));
		assertEquals(14, end.get(Calendar.DAY_OF_MONTH));
	}
}
