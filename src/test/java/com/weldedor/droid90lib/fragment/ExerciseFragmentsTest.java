/*
 * Runs the exercise screens of WorkoutActivity against the built-in program and checks what each
 * screen saves through WorkoutDao. Each test opens a day at exerciseIndex 0, moves through the
 * drawer to the wanted exercise and waits for its fragment to have a view. Screens load
 * asynchronously and swap fragments, so waits poll the fragment container and compare instances to
 * spot a replacement. Preferences are written before a screen opens, and saved sets are read as
 * the last row of getAllWorkouts. Exercise ids seen here are 1 push-ups, 2 curls, 6 plank, 7
 * jumping jacks and 8 run.
 */
package com.weldedor.droid90lib.fragment;

import static com.weldedor.droid90free.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.view.ActionMode;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.weldedor.droid90free.R;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.weldedor.droid90lib.WorkoutActivity;
import com.weldedor.droid90lib.WorkoutPreferencesActivity;
import com.weldedor.droid90lib.backup.ExerciseModifiers;
import com.weldedor.droid90lib.backup.WorkoutDao;
import com.weldedor.droid90lib.backup.WorkoutDatabase;
import com.weldedor.droid90lib.dialog.NotesDialogFragment;
import com.weldedor.droid90lib.model.ExerciseModifier;
import com.weldedor.droid90lib.model.WorkoutVo;
import com.weldedor.pm.database.ProgramDatabase;
import com.weldedor.pm.database.WorkoutDefDao;
import com.weldedor.pm.model.WorkoutDefVo;
import com.weldedor.wm.view.adapter.WeightsAdapter;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The exercise screens inside WorkoutActivity. Day 0 of the built-in program holds Push-ups (R),
 * Dumbbell curls and Shoulder press (RW); day 2 Jumping jacks (C), Plank (T, 60 s) and Run (SW).
 */
@RunWith(RobolectricTestRunner.class)
public class ExerciseFragmentsTest {

	private Application app;
	private WorkoutDao workouts;
	private ActivityController<WorkoutActivity> controller;
	private WorkoutActivity activity;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		workouts = new WorkoutDao(new WorkoutDatabase(app));
		// The timer screens load their beeps from raw resources.
		for (int sound : new int[] {R.raw.beep7, R.raw.beep7double}) {
			// ShadowMediaPlayer needs info registered for each data source it is given, so the
			// URIs must match the resource URIs the screens pass; each beep gets a 300 ms duration
			// and no preparation delay.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + sound),
					new ShadowMediaPlayer.MediaInfo(300, 0));
		}
	}

	/** Opens the day and, through the drawer, the exercise at that drawer row (1 = the first). */
	private <T extends Fragment> T open(String dayId, int drawerRow, Class<T> type) throws Exception {
		// The activity starts on the first exercise of the day; any other exercise is reached by a
		// drawer click.
		Intent intent = new Intent(app, WorkoutActivity.class).putExtra("dayid", dayId).putExtra("exerciseIndex", 0);
		controller = Robolectric.buildActivity(WorkoutActivity.class, intent).setup();
		activity = controller.get();
		// Row 1 is the exercise already shown, so only later rows need a click.
		if (drawerRow > 1) {
			shadowOf((ListView) activity.findViewById(R.id.left_drawer)).performItemClick(drawerRow);
		}
		// Fragments are replaced after loading, so the result is waited for rather than read at
		// once.
		return shown(type);
	}

	private <T extends Fragment> T shown(Class<T> type) throws Exception {
		return waitFor(() -> {
			Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
			// Requiring a view excludes a fragment that is attached but has not yet built its
			// layout.
			return type.isInstance(f) && f.getView() != null ? type.cast(f) : null;
		});
	}

	private static void click(Fragment fragment, int id) {
		fragment.getView().findViewById(id).performClick();
	}

	private WorkoutVo lastSaved() {
		WorkoutVo[] all = workouts.getAllWorkouts();
		// Relies on getAllWorkouts returning the newest set last; with no sets stored the index is
		// -1 and the call throws.
		return all[all.length - 1];
	}

	private void setPreference(String key, Object value) {
		android.content.SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(app).edit();
		if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
		else editor.putString(key, (String) value);
		// commit writes synchronously, so the value is in place before the next screen reads it.
		editor.commit();
	}

	@Test
	public void repsComeFromASpinnerOfMaxDisplayRepsOrAreTyped() throws Exception {
		setPreference("max_display_reps", "15");
		RepsExerciseFragment reps = open("0", 1, RepsExerciseFragment.class);
		Spinner selReps = reps.getView().findViewById(R.id.selReps);
		// A max_display_reps of 15 gives exactly 15 spinner entries.
		assertEquals(15, selReps.getAdapter().getCount());

		// Switching to typed input rebuilds the screen, so the test waits for a fragment instance
		// other than reps.
		shadowOf(activity).clickMenuItem(R.id.menu_type_weight);
		RepsExerciseFragment typed = waitFor(() -> {
			RepsExerciseFragment f = shownNow(RepsExerciseFragment.class);
			return f != reps ? f : null;
		});
		TextView txtReps = typed.getView().findViewById(R.id.txtReps);
		assertEquals(View.VISIBLE, txtReps.getVisibility());
		// 17 is beyond the 15 spinner entries, which typed input allows.
		txtReps.setText("17");
		click(typed, R.id.btnNext);
		assertEquals("17", lastSaved().getReps());
	}

	private <T extends Fragment> T shownNow(Class<T> type) {
		Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		return type.isInstance(f) && f.getView() != null ? type.cast(f) : null;
	}

	@Test
	public void weightedSetSavesRepsAndWeightAndTheLastWeightIsPreselected() throws Exception {
		ResistanceExerciseFragment curls = open("0", 2, ResistanceExerciseFragment.class);
		Spinner weights = curls.getView().findViewById(R.id.selWeight);
		assertTrue(weights.getAdapter().getCount() > 3);
		weights.setSelection(3);
		((Spinner) curls.getView().findViewById(R.id.selReps)).setSelection(9);
		// The adapter maps position 3 to its weight, which the saved set must equal exactly; reps
		// position 9 stands for 10 reps, because position 0 is one rep.
		float weight = ((WeightsAdapter<?>) weights.getAdapter()).getWeightValue(3);
		click(curls, R.id.btnNext);
		assertEquals("10", lastSaved().getReps());
		assertEquals(weight, Float.parseFloat(lastSaved().getWeight()), 0f);
		assertEquals("2", lastSaved().getwId());

		// Back on the exercise, the newest set fills the form.
		click(shown(ResistanceExerciseFragment.class), R.id.btnPrevious);
		// Next moved on to the following weighted exercise, and Previous returns to the curls.
		ResistanceExerciseFragment again = waitFor(() -> {
			ResistanceExerciseFragment f = shownNow(ResistanceExerciseFragment.class);
			// Exercise index 1 is the curls, the second exercise of day 0, so the wait ends only
			// once a new curls fragment is shown.
			return f != null && f != curls && activity.getExerciseIndex() == 1 ? f : null;
		});
		assertEquals(3, ((Spinner) again.getView().findViewById(R.id.selWeight)).getSelectedItemPosition());
		assertEquals(9, ((Spinner) again.getView().findViewById(R.id.selReps)).getSelectedItemPosition());
	}

	@Test
	public void cardioSavesTheSeekBarPercentageInReps() throws Exception {
		CardioExerciseFragment cardio = open("2", 1, CardioExerciseFragment.class);
		((SeekBar) cardio.getView().findViewById(R.id.seekCardio)).setProgress(70);
		// The label shows the seek bar's progress as the percentage, and that number is what is
		// saved as reps.
		assertEquals("70", ((TextView) cardio.getView().findViewById(R.id.lblPercentage)).getText().toString());
		click(cardio, R.id.btnNext);
		assertEquals("70", lastSaved().getReps());
		assertEquals("7", lastSaved().getwId());
	}

	@Test
	public void timerCountsDownFromTheDurationAndSavesTheElapsedSeconds() throws Exception {
		// Sound is on, so the timer goes through its beep playback, which needs the media info
		// registered in setUp.
		setPreference("play_sound_timer", true);
		TimerExerciseFragment timer = open("2", 2, TimerExerciseFragment.class);
		TextView label = timer.getView().findViewById(R.id.lblTimer);
		assertEquals(ExerciseTimeUtils.formatTime(60), label.getText().toString());
		click(timer, R.id.start_button);
		// Starts the countdown and waits until at least two seconds are gone.
		waitFor(() -> timer.getRemainingSeconds() <= 58 ? true : null);
		// A second tap on the same button stops the timer and fixes the remaining seconds.
		click(timer, R.id.start_button);
		// With 58 seconds left, elapsed is 60 − 58 = 2; the label must show 58 seconds remaining,
		// and 2 is saved as reps.
		int elapsed = 60 - timer.getRemainingSeconds();
		waitFor(() -> label.getText().toString().equals(ExerciseTimeUtils.formatTime(60 - elapsed)) ? true : null);
		click(timer, R.id.btnNext);
		assertEquals(String.valueOf(elapsed), lastSaved().getReps());
		assertEquals("6", lastSaved().getwId());
	}

	@Test
	public void stopwatchCountsUpAndSavesTheSeconds() throws Exception {
		StopWatchExerciseFragment stopwatch = open("2", 3, StopWatchExerciseFragment.class);
		click(stopwatch, R.id.start_button);
		waitFor(() -> stopwatch.getElapsedSeconds() >= 2 ? true : null);
		// The second tap stops the count, so elapsed no longer changes before it is compared.
		click(stopwatch, R.id.start_button);
		int elapsed = stopwatch.getElapsedSeconds();
		TextView label = stopwatch.getView().findViewById(R.id.lblTimer);
		waitFor(() -> label.getText().toString().equals(ExerciseTimeUtils.formatTime(elapsed)) ? true : null);
		click(stopwatch, R.id.btnNext);
		assertEquals(String.valueOf(elapsed), lastSaved().getReps());
		assertEquals("8", lastSaved().getwId());
	}

	@Test
	public void runningStopwatchLeftAndResumedOffersStartAndReset() throws Exception {
		StopWatchExerciseFragment stopwatch = open("2", 3, StopWatchExerciseFragment.class);
		click(stopwatch, R.id.start_button);
		waitFor(() -> stopwatch.getElapsedSeconds() >= 1 ? true : null);
		// Pausing and resuming the activity while the stopwatch runs leaves it offering Start,
		// with reset enabled.
		controller.pause().resume();

		Button start = stopwatch.getView().findViewById(R.id.start_button);
		assertEquals(activity.getString(R.string.workout_start), start.getText().toString());
		assertTrue(stopwatch.getView().findViewById(R.id.reset_button).isEnabled());
	}

	private void savePushUps(String reps, String notes, long time) {
		// Stores a push-ups set of day 0 for program 1 with the given reps, notes and time.
		WorkoutVo set = new WorkoutVo("0", "1", "1", "", reps, notes, String.valueOf(time));
		set.setpId("1");
		workouts.saveWorkout(set);
	}

	/** Taps a previous-results row and picks an item of the action mode that opens. */
	private void actOnRow(ExerciseBaseFragment fragment, int row, int item) throws Exception {
		ListView list = fragment.getView().findViewById(R.id.lstPrevious);
		shadowOf(list).performItemClick(row);
		// The action mode is private to ExerciseBaseFragment, so it is read by reflection; the row
		// tap must have started it first, or the field is null.
		Field mode = ExerciseBaseFragment.class.getDeclaredField("actionMode");
		mode.setAccessible(true);
		((ActionMode) mode.get(fragment)).getMenu().performIdentifierAction(item, 0);
	}

	@Test
	public void previousResultsFillTheFormAndCanBeCopiedAndDeleted() throws Exception {
		long now = System.currentTimeMillis();
		savePushUps("8", "Easy", now - 86400000L);
		// The Hard set, an hour old, is newer than the Easy set from a day ago, so it heads the
		// list and fills the form.
		savePushUps("12", "Hard", now - 3600000L);
		RepsExerciseFragment reps = open("0", 1, RepsExerciseFragment.class);
		ListView list = reps.getView().findViewById(R.id.lstPrevious);
		waitFor(() -> list.getAdapter().getCount() == 2 ? true : null);
		assertEquals("12", ((WorkoutVo) list.getAdapter().getItem(0)).getReps());
		Spinner selReps = reps.getView().findViewById(R.id.selReps);
		TextView notes = reps.getView().findViewById(R.id.notesButton);
		// Position 11 stands for 12 reps, the newest set's value.
		assertEquals(11, selReps.getSelectedItemPosition());
		assertEquals("Hard", notes.getText().toString());

		actOnRow(reps, 1, R.id.menu_copy_to_current);
		// Copying row 1 puts the older set into the form: 8 reps at position 7 and the note Easy.
		assertEquals(7, selReps.getSelectedItemPosition());
		assertEquals("Easy", notes.getText().toString());

		// Row 0 is the 12-rep set; deleting it removes it from the database and the list, leaving
		// the 8-rep set.
		actOnRow(reps, 0, R.id.menu_delete);
		waitFor(() -> list.getAdapter().getCount() == 1 ? true : null);
		assertEquals(1, workouts.getAllWorkouts().length);
		assertEquals("8", workouts.getAllWorkouts()[0].getReps());
	}

	@Test
	public void notesDialogOffersSuggestionsAndModifiersSavedWithTheSet() throws Exception {
		savePushUps("10", "Slow tempo", System.currentTimeMillis() - 86400000L);
		RepsExerciseFragment reps = open("0", 1, RepsExerciseFragment.class);
		click(reps, R.id.notesButton);
		NotesDialogFragment dialog = waitFor(() -> {
			Fragment f = reps.getChildFragmentManager().findFragmentByTag("Notes");
			return f != null && f.getView() != null ? (NotesDialogFragment) f : null;
		});
		ListView suggestions = dialog.getView().findViewById(R.id.notes_list);
		// The four built-in notes, then the exercise's recent one.
		waitFor(() -> suggestions.getAdapter().getCount() == 5 ? true : null);
		// Index 4 holds Slow tempo, the note of the set saved a day earlier.
		assertEquals("Slow tempo", suggestions.getAdapter().getItem(4));
		// Item 1 is the suggestion Hard, as the notes text checked below shows.
		shadowOf(suggestions).performItemClick(1);
		ListView modifiers = dialog.getView().findViewById(R.id.mod_list);
		shadowOf(modifiers).performItemClick(1);
		click(dialog, R.id.btn_notes_ok);

		// The expected abbreviation comes from exercise 1's modifier list, at the same position as
		// the tapped modifier row.
		List<ExerciseModifier> expected = new ExerciseModifiers(null).modifiersFor("1");
		String abbreviation = expected.get(1).getAbr();
		// The notes button joins the note and the modifier abbreviation with a comma, but the two
		// are saved apart as notes and notes2.
		assertEquals("Hard, " + abbreviation, ((TextView) reps.getView().findViewById(R.id.notesButton)).getText().toString());
		click(reps, R.id.btnNext);
		assertEquals("Hard", lastSaved().getNotes());
		assertEquals(abbreviation, lastSaved().getNotes2());
	}

	@Test
	public void chosenWorkoutDateIsShownAndSavedWithTheSet() throws Exception {
		RepsExerciseFragment reps = open("0", 1, RepsExerciseFragment.class);
		View dateRow = reps.getView().findViewById(R.id.groupWorkoutDate);
		// The date row stays hidden until the show-date menu item is used.
		assertEquals(View.GONE, dateRow.getVisibility());
		shadowOf(activity).clickMenuItem(R.id.menu_show_date);
		assertEquals(View.VISIBLE, dateRow.getVisibility());

		click(reps, R.id.workoutDateButton);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Calls the picker's listener directly, as choosing a date would; the button then shows
		// day, short month and two-digit year.
		shadowOf(picker).getOnDateSetListenerCallback().onDateSet(picker.getDatePicker(), 2024, Calendar.JANUARY, 15);
		assertEquals("15-Jan-24", ((TextView) reps.getView().findViewById(R.id.workoutDateButton)).getText().toString());

		click(reps, R.id.btnNext);
		Calendar saved = Calendar.getInstance();
		// The saved time is read back in the default time zone, which Calendar.getInstance uses.
		saved.setTimeInMillis(Long.parseLong(lastSaved().getTime()));
		assertEquals(2024, saved.get(Calendar.YEAR));
		assertEquals(Calendar.JANUARY, saved.get(Calendar.MONTH));
		assertEquals(15, saved.get(Calendar.DAY_OF_MONTH));
	}

	@Test
	public void videoButtonPlaysTheExerciseVideoFromItsStart() throws Exception {
		WorkoutDefDao definitions = new WorkoutDefDao(new ProgramDatabase(app, null, false));
		WorkoutDefVo pushUps = definitions.getWorkoutById(1);
		// Push-ups get a video starting 30 seconds in, which makes the video button visible.
		pushUps.setVideoId("abcdefgh");
		pushUps.setVideoStartingTime(30);
		definitions.updateWorkout(pushUps);
		// The intent the screen should start is registered as resolvable, so the app finds a
		// player to handle it; 30 s is passed as 30000 ms.
		Intent player = YouTubeStandalonePlayer.createVideoIntent(null, "", "abcdefgh", 30000, true, true);
		ResolveInfo playerApp = new ResolveInfo();
		playerApp.activityInfo = new ActivityInfo();
		playerApp.activityInfo.packageName = "player";
		playerApp.activityInfo.name = "player.Main";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(player, playerApp);

		RepsExerciseFragment reps = open("0", 1, RepsExerciseFragment.class);
		View video = reps.getView().findViewById(R.id.btnVideo);
		assertEquals(View.VISIBLE, video.getVisibility());
		video.performClick();
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		// The player is started for a result with request code 1, with the video id in the data
		// and the start offset in start_time_millis.
		assertEquals(1, started.requestCode);
		assertEquals("vnd.youtube:abcdefgh", started.intent.getDataString());
		assertEquals(30000, started.intent.getIntExtra("start_time_millis", 0));
	}

	@Test
	public void workoutSettingsOpenFromTheExerciseWhichReloadsOnReturn() throws Exception {
		RepsExerciseFragment reps = open("0", 1, RepsExerciseFragment.class);
		shadowOf(activity).clickMenuItem(R.id.menu_workout_preferences);
		Intent settings = shadowOf(activity).getNextStartedActivity();
		assertEquals(WorkoutPreferencesActivity.class.getName(), settings.getComponent().getClassName());
		assertTrue(settings.getBooleanExtra("from_workout", false));

		WorkoutPreferencesActivity screen = Robolectric.buildActivity(WorkoutPreferencesActivity.class, settings).setup().get();
		// The preference fragment is added to the container after setup, so it is waited for.
		WorkoutPreferencesFragment prefs = waitFor(() ->
				(WorkoutPreferencesFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
		assertTrue(prefs.findPreference("max_display_reps") != null);

		setPreference("max_display_reps", "20");
		// Even a cancelled result makes the exercise reload, and the new fragment picks up the 20
		// reps from the changed preference.
		shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
		RepsExerciseFragment reloaded = waitFor(() -> {
			RepsExerciseFragment f = shownNow(RepsExerciseFragment.class);
			return f != reps ? f : null;
		});
		assertEquals(20, ((Spinner) reloaded.getView().findViewById(R.id.selReps)).getAdapter().getCount());
	}
}
