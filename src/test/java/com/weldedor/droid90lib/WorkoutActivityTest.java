/*
 * Runs a day of the built-in program in WorkoutActivity with a signed-in user "u1", started as the
 * home screen starts it, with a day id and exercise index 0. The helpers start the activity, wait
 * for a fragment of the wanted exercise type with its view built, and read back every workout row
 * saved in the app database. The tests cover the drawer's jumps and results row, rotation, a day
 * with no exercises, and how Next and Skip save sets, move the index and check in with the server.
 * The drawer's rows and their done marks come from ExerciseDone items in the left drawer's
 * adapter.
 */
package com.weldedor.droid90lib;

import static com.weldedor.droid90free.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.activity.ProgramDayPerformanceChartActivity;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.backup.WorkoutDao;
import com.weldedor.droid90lib.backup.WorkoutDatabase;
import com.weldedor.droid90lib.fragment.RepsExerciseFragment;
import com.weldedor.droid90lib.fragment.ResistanceExerciseFragment;
import com.weldedor.droid90lib.model.ExerciseDone;
import com.weldedor.droid90lib.model.UserProfile;
import com.weldedor.droid90lib.model.WorkoutVo;
import com.weldedor.server.LocalBackendRule;

import java.net.URL;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Running a day of the built-in program (day 0: Upper body, with Push-ups, Dumbbell curls and
 * Shoulder press) in WorkoutActivity, as the home screen starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutActivityTest {

	@Rule
	public final LocalBackendRule backend = new LocalBackendRule();
	private Application app;

	@Before
	public void signIn() throws Exception {
		app = RuntimeEnvironment.getApplication();
		UserProfile profile = new UserProfile();
		profile.setUserId("u1");
		new AppPreferences(app).setUserProfile(profile);
	}

	private WorkoutActivity start(String dayId) {
		// The day id travels as the string extra "dayid", and the index 0 opens the day's first
		// exercise.
		Intent intent = new Intent(app, WorkoutActivity.class).putExtra("dayid", dayId).putExtra("exerciseIndex", 0);
		return Robolectric.buildActivity(WorkoutActivity.class, intent).setup().get();
	}

	private static Fragment shown(WorkoutActivity activity) {
		Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		// A fragment without a view counts as not shown, so waiting callers never touch views that
		// are not built yet.
		return f != null && f.getView() != null ? f : null;
	}

	/** Waits until the exercise screen of the given type is shown, with its views. */
	private static Fragment shown(WorkoutActivity activity, Class<? extends Fragment> type) throws Exception {
		// shown() is called twice so the value returned is a fresh read of the fragment that
		// passed the type check, and null makes waitFor try again.
		return waitFor(() -> type.isInstance(shown(activity)) ? shown(activity) : null);
	}

	private WorkoutVo[] saved() {
		// Each call builds a new DAO over the app's database and returns every saved workout row.
		return new WorkoutDao(new WorkoutDatabase(app)).getAllWorkouts();
	}

	@Test
	public void dayOpensItsFirstExerciseAndTheDrawerJumpsAndOpensResults() throws Exception {
		// commit() writes at once, before the activity starts, so the setting is already there
		// when the window flags are chosen at creation.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("keep_screen_on", true).commit();
		WorkoutActivity activity = start("0");
		shown(activity, RepsExerciseFragment.class);
		assertEquals("Upper body", activity.getTitle().toString());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

		// Drawer: group title, three exercises, "Day Results" title and row.
		ListView drawer = activity.findViewById(R.id.left_drawer);
		// The count 6 is the group title, three exercise rows, the results title and the results
		// row, as 1 + 3 + 1 + 1.
		assertEquals(6, drawer.getAdapter().getCount());
		// Row 0 is the group title, so rows 1 to 3 map to exercise indexes 0 to 2: row 3 is index
		// 2, a resistance exercise.
		shadowOf(drawer).performItemClick(3);
		shown(activity, ResistanceExerciseFragment.class);
		assertEquals(2, activity.getExerciseIndex());

		// Row 5 is the "Day Results" row; it opens the chart for program "1" and day "0" and
		// finishes the workout.
		shadowOf(drawer).performItemClick(5);
		Intent chart = shadowOf(activity).getNextStartedActivity();
		assertEquals(ProgramDayPerformanceChartActivity.class.getName(), chart.getComponent().getClassName());
		assertEquals("1", chart.getStringExtra("pid"));
		assertEquals("0", chart.getStringExtra("dayId"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rotationKeepsTheExerciseAndItsTitle() throws Exception {
		Intent intent = new Intent(app, WorkoutActivity.class).putExtra("dayid", "0").putExtra("exerciseIndex", 0);
		ActivityController<WorkoutActivity> controller = Robolectric.buildActivity(WorkoutActivity.class, intent).setup();
		// Row 2 maps to exercise index 1, the second exercise.
		shadowOf((ListView) controller.get().findViewById(R.id.left_drawer)).performItemClick(2);
		shown(controller.get(), ResistanceExerciseFragment.class);
		// recreate() destroys and rebuilds the activity as a configuration change would, so index
		// 1 and the title must come back from saved state.
		WorkoutActivity rotated = controller.recreate().get();
		assertEquals(1, rotated.getExerciseIndex());
		assertEquals("Upper body", rotated.getTitle().toString());
		shown(rotated, ResistanceExerciseFragment.class);
	}

	@Test
	public void restDayShowsEmptyDayAndFinishes() {
		// Day "3" has no exercises, so the activity shows a toast and finishes instead of opening
		// a screen.
		WorkoutActivity activity = start("3");
		assertEquals("Empty Day: No Exercises", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void nextSavesTheSetChecksInAndMovesOn() throws Exception {
		WorkoutActivity activity = start("0");
		RepsExerciseFragment reps = (RepsExerciseFragment) shown(activity, RepsExerciseFragment.class);
		Spinner selReps = reps.getView().findViewById(R.id.selReps);
		// Spinner position 11 is saved as reps "12", one more than the position.
		selReps.setSelection(11);
		// Next saves the set before moving on, so the row exists as soon as the click returns.
		reps.getView().findViewById(R.id.btnNext).performClick();

		WorkoutVo[] rows = saved();
		assertEquals(1, rows.length);
		assertEquals("1", rows[0].getwId());
		assertEquals("1", rows[0].getWgId());
		assertEquals("0", rows[0].getDayId());
		assertEquals("1", rows[0].getpId());
		assertEquals("12", rows[0].getReps());
		shown(activity, ResistanceExerciseFragment.class);
		assertEquals(1, activity.getExerciseIndex());
		// The check-in reached the server: today's popularity of program 1 counts one user.
		waitFor(() -> checkedInToday("1"));
		// Opening the drawer marks the exercise done.
		DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
		drawerLayout.openDrawer(activity.findViewById(R.id.drawer_container), false);
		ListView drawer = activity.findViewById(R.id.left_drawer);
		// The done mark is set in the background after the drawer opens, hence the wait; row 1 is
		// the first exercise and row 2, not yet saved, stays not done.
		waitFor(() -> ((ExerciseDone) drawer.getAdapter().getItem(1)).isDone() ? true : null);
		assertFalse(((ExerciseDone) drawer.getAdapter().getItem(2)).isDone());

		// Skip moves on without saving; Next on the last exercise opens the day's results.
		Fragment second = shown(activity, ResistanceExerciseFragment.class);
		// Skip moves the index from 1 to 2 without writing a row, as the count of 1 below shows.
		second.getView().findViewById(R.id.btnSkip).performClick();
		assertEquals(2, activity.getExerciseIndex());
		Fragment last = waitFor(() -> shown(activity) != second ? shown(activity) : null);
		assertEquals(1, saved().length);
		last.getView().findViewById(R.id.btnNext).performClick();
		// Next on the last exercise saves its set, giving two rows, and then starts the results
		// chart.
		assertEquals(2, saved().length);
		assertEquals(ProgramDayPerformanceChartActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void reusedRowOfADoneExerciseDropsTheDoneMarkForOneNotDone() throws Exception {
		WorkoutActivity activity = start("0");
		RepsExerciseFragment reps = (RepsExerciseFragment) shown(activity, RepsExerciseFragment.class);
		// Next is pressed with the spinner as it stands, which still saves a row for the first
		// exercise.
		reps.getView().findViewById(R.id.btnNext).performClick();
		DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
		drawerLayout.openDrawer(activity.findViewById(R.id.drawer_container), false);
		ListView drawer = activity.findViewById(R.id.left_drawer);
		waitFor(() -> ((ExerciseDone) drawer.getAdapter().getItem(1)).isDone() ? true : null);

		View doneRow = drawer.getAdapter().getView(1, null, drawer);
		assertEquals(app.getString(R.string.workout_today),
				((TextView) doneRow.findViewById(R.id.detail_list_item)).getText().toString());
		// Passing the done row as the recycled view for row 2 checks that the adapter clears the
		// done mark image and the detail text rather than keeping row 1's values.
		View reused = drawer.getAdapter().getView(2, doneRow, drawer);
		assertNull(((ImageView) reused.findViewById(R.id.done_mark)).getDrawable());
		assertEquals("", ((TextView) reused.findViewById(R.id.detail_list_item)).getText().toString());
	}

	/** True once the server's popularity of the program counts a user on some day, else null. */
	private Boolean checkedInToday(String pid) {
		try (Scanner in = new Scanner(new URL(backend.url() + "/user-api/v1/programs/" + pid + "/popularity/last30")
				.openStream()).useDelimiter("\\A")) {
			return in.next().contains("\"count\":1") ? true : null;
		} catch (Exception e) {
			// Any failure, such as a connection error or an empty body, yields null so that the
			// caller's waitFor tries again.
			return null;
		}
	}
}
