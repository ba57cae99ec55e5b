/*
 * Tests the home screen of program days. @Before opens MainActivity and waits until the days
 * RecyclerView has items. Tests then tap a day and check the WorkoutActivity intent, or use the
 * options menu to share progress and to export results. The export tests first write workout sets
 * straight into the workout database, then open the export fragment from the menu and wait until
 * it is resumed before using its button. A successful export sends a chooser with a CSV file; a
 * failed one starts nothing and enables the button again.
 */
package com.weldedor.droid90lib.fragment;

import static com.weldedor.droid90free.AppStartTest.find;
import static com.weldedor.droid90free.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.weldedor.droid90free.MainActivity;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.WorkoutActivity;
import com.weldedor.droid90lib.backup.WorkoutDao;
import com.weldedor.droid90lib.backup.WorkoutDatabase;
import com.weldedor.droid90lib.model.WorkoutVo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home screen: a day opens its workout; the menu shares progress and exports the program's
 * results as CSV.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutProgramAndDaySelectionFragmentTest {

	private Application app;
	private MainActivity main;
	/**
	 * The home list of days; tests read view holders from it after a layout pass.
	 */
	private RecyclerView days;

	@Before
	public void openHome() throws Exception {
		app = RuntimeEnvironment.getApplication();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The adapter fills after setup, so the list is awaited until it reports at least one
		// item.
		days = waitFor(() -> {
			RecyclerView days = find(main.getWindow().getDecorView(), RecyclerView.class);
			return days != null && days.getAdapter().getItemCount() > 0 ? days : null;
		});
	}

	@Test
	public void dayTapStartsTheWorkoutOfThatDay() {
		View root = main.getWindow().getDecorView();
		// findViewHolderForAdapterPosition only returns holders for laid-out children, so the
		// decor view is measured and laid out at 720x1280 before any row is tapped.
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 720, 1280);
		// Row 0 is the week header; row 2 is the second day.
		days.findViewHolderForAdapterPosition(2).itemView.performClick();
		Intent workout = shadowOf(main).getNextStartedActivity();
		assertEquals(WorkoutActivity.class.getName(), workout.getComponent().getClassName());
		// Position 2 opens day "1", starting at exercise 0; the -1 default would show that the
		// extra is missing.
		assertEquals("1", workout.getStringExtra("dayid"));
		assertEquals(0, workout.getIntExtra("exerciseIndex", -1));
	}

	@Test
	public void shareProgressOpensATextChooserNamingTheProgramAndTheApp() {
		shadowOf(main).clickMenuItem(R.id.menu_share);
		// The chooser is recorded on the application, not on the activity, so it is read from the
		// application's shadow.
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		String subject = share.getStringExtra(Intent.EXTRA_SUBJECT);
		// The subject names both the current program and the app's URL resource.
		assertTrue(subject, subject.contains("Starter week"));
		assertTrue(subject, subject.contains(app.getString(R.string.app_url)));
	}

	@Test
	public void exportWritesTheProgramResultsToACsvFileAndSharesIt() throws Exception {
		WorkoutDao workouts = new WorkoutDao(new WorkoutDatabase(app));
		for (String reps : new String[] {"8", "12"}) {
			// Two sets for program 1 that differ only in reps, 8 and 12.
			WorkoutVo set = new WorkoutVo("0", "1", "1", "", reps, "Easy", "" + System.currentTimeMillis());
			set.setpId("1");
			workouts.saveWorkout(set);
		}
		shadowOf(main).clickMenuItem(R.id.menu_export);
		// The export screen replaces the fragment container; its views are safe to use only once
		// it is resumed.
		Fragment export = waitFor(() -> {
			Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
			return f instanceof ExportProgramResultsFragment && f.isResumed() ? f : null;
		});
		// Two saved sets give "Tracked Exercises 2".
		assertEquals("Tracked Exercises 2", ((TextView) export.getView().findViewById(R.id.program_stats)).getText().toString());

		export.getView().findViewById(R.id.sync_button).performClick();
		// Writing the file runs asynchronously, so the chooser is awaited.
		Intent chooser = waitFor(() -> shadowOf(main).getNextStartedActivity());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Starter week", send.getStringExtra(Intent.EXTRA_SUBJECT));
		File csv = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		// The file name holds the program id 1 and a run of digits, and the file sits in a folder
		// named "export".
		assertTrue(csv.getName(), csv.getName().matches("program_1_results_\\d+\\.csv"));
		assertEquals("export", csv.getParentFile().getName());
		List<String> lines = Files.readAllLines(csv.toPath(), StandardCharsets.UTF_8);
		assertEquals(3, lines.size());
		assertTrue(lines.get(1), lines.get(1).startsWith("\"0\",\"Upper body\",\"Push-ups\",\"8\""));
	}

	@Test
	public void exportOfASetWithoutItsExerciseEnablesTheButtonAgain() throws Exception {
		// "999" refers to no known exercise, so the export has nothing to join the set with.
		WorkoutVo set = new WorkoutVo("0", "999", "1", "", "8", "Easy", "" + System.currentTimeMillis());
		set.setpId("1");
		new WorkoutDao(new WorkoutDatabase(app)).saveWorkout(set);
		shadowOf(main).clickMenuItem(R.id.menu_export);
		Fragment export = waitFor(() -> {
			Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
			return f instanceof ExportProgramResultsFragment && f.isResumed() ? f : null;
		});
		View sync = export.getView().findViewById(R.id.sync_button);
		sync.performClick();
		// The failed export must enable the button again and start no chooser.
		waitFor(() -> sync.isEnabled() ? true : null);
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
