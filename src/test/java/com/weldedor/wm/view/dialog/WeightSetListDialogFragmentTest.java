/*
 * Picks a weight set from a weighted exercise's menu and checks what follows. It inserts a set
 * named Bar with two weights through AppModule2's DAOs, opens WorkoutActivity on day "0" and steps
 * to the second exercise. It then opens the set list dialog and taps the first row. Finally it
 * expects Bar's id in AppPreferences and a new ResistanceExerciseFragment whose weight spinner
 * lists Bar's weights.
 */
package com.weldedor.wm.view.dialog;

import static com.weldedor.droid90free.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.Spinner;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.WorkoutActivity;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.fragment.ResistanceExerciseFragment;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.di.AppModule2;
import com.weldedor.wm.dao.WeightDao;
import com.weldedor.wm.dao.WeightDatabase;
import com.weldedor.wm.dao.WeightSetDao;
import com.weldedor.wm.model.WeightSetVo;
import com.weldedor.wm.model.WeightVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The weighted exercise's menu picks the weight set that its picker offers. */
@RunWith(RobolectricTestRunner.class)
public class WeightSetListDialogFragmentTest {

	@Test
	public void pickedSetIsStoredAndTheExercisePickerShowsItsWeights() throws Exception {
		AppModule2 module = new AppModule2(RuntimeEnvironment.getApplication());
		WeightDatabase database = module.provideWorkoutDatabase(new EventReporter(RuntimeEnvironment.getApplication()));
		WeightSetVo bar = new WeightSetVo();
		bar.setName("Bar");
		bar.setNotes("");
		bar.setEditable(true);
		long barId = module.provideWorkoutStore(database).insert(bar);
		WeightDao weights = module.provideWorkoutLoader(database);
		// The fifth argument ties each weight to Bar's id. The third is the value, 20 and 40, and
		// the colour comes first, null for a set that is not bands.
		weights.insert(new WeightVo(null, 0, 20f, true, barId));
		weights.insert(new WeightVo(null, 0, 40f, true, barId));

		// Day 0 is "Upper body": push-ups, then dumbbell curls with weights.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkoutActivity.class)
				.putExtra("dayid", "0").putExtra("exerciseIndex", 0);
		WorkoutActivity workout = Robolectric.buildActivity(WorkoutActivity.class, intent).setup().get();
		// Push-ups first; next comes the weighted exercise.
		workout.nextExercise();
		ResistanceExerciseFragment exercise = waitFor(() -> {
			Fragment shown = workout.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
			// Only a resumed ResistanceExerciseFragment counts, so its view is built when the
			// spinner is read.
			return shown instanceof ResistanceExerciseFragment && shown.isResumed() ? (ResistanceExerciseFragment) shown : null;
		});
		// Before the pick the spinner holds 7 entries, not Bar's 2.
		assertEquals(7, ((Spinner) exercise.getView().findViewById(R.id.selWeight)).getAdapter().getCount());

		shadowOf(workout).clickMenuItem(R.id.menu_select_weightset);
		// The dialog sits in the exercise fragment's child manager under the tag "Weights".
		WeightSetListDialogFragment dialog = waitFor(() ->
				(WeightSetListDialogFragment) exercise.getChildFragmentManager().findFragmentByTag("Weights"));
		ListView sets = (ListView) dialog.getDialog().findViewById(R.id.weightSetListView);
		// Sets are listed by name: "Bar" before "Dumbbells".
		shadowOf(sets).performItemClick(0);

		assertEquals(barId, new AppPreferences(RuntimeEnvironment.getApplication()).getWsId());
		ResistanceExerciseFragment rebuilt = waitFor(() -> {
			Fragment shown = workout.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
			// shown != exercise skips the old fragment, which may still be the one attached and
			// resumed; the pick is expected to swap in a new instance, not refresh this one.
			return shown != exercise && shown instanceof ResistanceExerciseFragment && shown.isResumed()
					? (ResistanceExerciseFragment) shown : null;
		});
		assertNotSame(exercise, rebuilt);
		// 2 entries, one for each weight inserted for Bar: 20 and 40.
		assertEquals(2, ((Spinner) rebuilt.getView().findViewById(R.id.selWeight)).getAdapter().getCount());
	}
}
