/*
 * Exercises the measurement screens against a real WorkoutDatabase seeded with two rows: weight 82
 * on day one and 80 on day two. The list tests reach their screen through MainActivity's drawer
 * and a forced layout. The detail, edit and new screens are built directly, with Intents that
 * carry the row id under mid. Every check reads back through MeasureDao, and the tests take
 * findAll to return rows in the order they were stored, which the indexes 0, 1 and 2 depend on.
 */
package com.weldedor.droid90lib.fragment;

import static com.weldedor.droid90free.AppStartTest.pickDate;
import static com.weldedor.droid90free.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldedor.droid90free.MainActivity;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.activity.MeasureActivity;
import com.weldedor.droid90lib.activity.MeasureEditActivity;
import com.weldedor.droid90lib.activity.MeasureNewActivity;
import com.weldedor.droid90lib.backup.MeasureDao;
import com.weldedor.droid90lib.backup.WorkoutDatabase;
import com.weldedor.droid90lib.model.MeasureVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

/** Measurements: the list from the drawer, add, view, edit and delete. */
@RunWith(RobolectricTestRunner.class)
public class MeasureScreensTest {

	private MeasureDao measures;

	@Before
	public void storeTwoMeasurements() {
		measures = new MeasureDao(new WorkoutDatabase(RuntimeEnvironment.getApplication()));
		// The times are one and two days after the epoch in milliseconds, so the 82 row is the
		// older one and the 80 row the newer.
		measures.insert(measure("82", "20", 86400000L));
		measures.insert(measure("80", "18", 2 * 86400000L));
	}

	private static MeasureVo measure(String weight, String bodyFat, long time) {
		MeasureVo m = new MeasureVo();
		m.setWeight(weight);
		m.setBodyFat(bodyFat);
		m.setTime(time);
		return m;
	}

	/** Opens the measurements from the drawer of a new home screen, laid out at 720 x 1280. */
	private static MainActivity openListFromTheDrawer() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_measurements, 0);
		// The lookup stays null until the list fragment is attached; after that the window is laid
		// out at 720 x 1280 so the RecyclerView binds its rows and getChildAt can see them.
		waitFor(() -> (RecyclerView) main.findViewById(R.id.measurements_list));
		View root = main.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 720, 1280);
		return main;
	}

	/**
	 * Builds the Intent a caller would send to any measurement screen: the row id under mid, and
	 * action set to edit even when the screen is read-only.
	 */
	private static Intent measureIntent(Class<? extends Activity> screen, int mid) {
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("mid", mid).putExtra("action", "edit");
	}

	@Test
	public void drawerListsMeasurementsWithGoalColouredArrowsAndOpensThem() throws Exception {
		// The fitness goal decides the arrow colours; commit writes it before the activity reads
		// the preferences.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("fitness_goal", "lose_weight").commit();
		MainActivity main = openListFromTheDrawer();
		RecyclerView list = main.findViewById(R.id.measurements_list);

		assertEquals(2, list.getAdapter().getItemCount());
		View first = list.getChildAt(0);
		// The weight is stored as the string 82 and shown as 82.0, so the list parses it as a
		// number and formats it.
		assertEquals("82.0", ((TextView) first.findViewById(R.id.measure_weight)).getText().toString());
		// Each row is compared with the row after it: 82 against 80 is a rise, red for the lose-weight goal.
		ImageView arrow = first.findViewById(R.id.measure_weight_plus_minus);
		// The ImageView holds only a bitmap, so the arrow is identified by the resource it was
		// decoded from.
		assertEquals(R.drawable.up_red,
				shadowOf(((BitmapDrawable) arrow.getDrawable()).getBitmap()).getCreatedFromResId());

		first.performClick();
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(MeasureActivity.class.getName(), opened.getComponent().getClassName());
		// Tapping the first row opens the detail screen with the id of findAll()[0], the 82 row,
		// so the list keeps the stored order.
		assertEquals(measures.findAll()[0].getId(), opened.getIntExtra("mid", 0));

		main.findViewById(R.id.fab_add).performClick();
		assertEquals(MeasureNewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void listShowsAWeightThatIsNotANumberAsStored() throws Exception {
		// Adds a third row whose weight and body fat are a lone dot, which does not parse as a
		// number.
		measures.insert(measure(".", ".", 3 * 86400000L));
		MainActivity main = openListFromTheDrawer();
		RecyclerView list = main.findViewById(R.id.measurements_list);

		// All three rows fit the 720 x 1280 layout, so the third row is the child at index 2.
		assertEquals(3, list.getChildCount());
		View last = list.getChildAt(2);
		// Unlike 82, which becomes 82.0, the dot is shown unchanged, so a failed parse falls back
		// to the stored text.
		assertEquals(".", ((TextView) last.findViewById(R.id.measure_weight)).getText().toString());
		assertEquals(".", ((TextView) last.findViewById(R.id.measure_body_fat)).getText().toString());
	}

	@Test
	public void newMeasurementIsSavedFromTheForm() {
		Activity screen = Robolectric.buildActivity(MeasureNewActivity.class).setup().get();
		((EditText) screen.findViewById(R.id.txt_weight)).setText("79.5");
		((EditText) screen.findViewById(R.id.txt_waist)).setText("84");
		((EditText) screen.findViewById(R.id.txt_measure_notes)).setText("after holiday");

		shadowOf(screen).clickMenuItem(R.id.menu_save);

		MeasureVo[] all = measures.findAll();
		assertEquals(3, all.length);
		assertEquals("79.5", all[2].getWeight());
		assertEquals("84", all[2].getWaist());
		assertEquals("after holiday", all[2].getNotes());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void measurementIsShownReadOnly() {
		// Index 1 is the 80 row; the read-only screen shows the stored strings as they are,
		// without the list's 82.0 style of formatting.
		int mid = measures.findAll()[1].getId();
		Activity screen = Robolectric.buildActivity(MeasureActivity.class, measureIntent(MeasureActivity.class, mid))
				.setup().get();
		assertEquals("80", ((TextView) screen.findViewById(R.id.val_weight)).getText().toString());
		assertEquals("18", ((TextView) screen.findViewById(R.id.val_body_fat)).getText().toString());
	}

	@Test
	public void editedMeasurementIsUpdated() {
		int mid = measures.findAll()[0].getId();
		Activity view = Robolectric.buildActivity(MeasureActivity.class, measureIntent(MeasureActivity.class, mid))
				.setup().get();
		// Edit on the detail screen hands over to MeasureEditActivity; Robolectric only records
		// the start, so the Intent is replayed to build that screen.
		shadowOf(view).clickMenuItem(R.id.menu_edit);
		Intent edit = shadowOf(view).getNextStartedActivity();
		assertEquals(MeasureEditActivity.class.getName(), edit.getComponent().getClassName());

		Activity screen = Robolectric.buildActivity(MeasureEditActivity.class, edit).setup().get();
		EditText weight = screen.findViewById(R.id.txt_weight);
		assertEquals("82", weight.getText().toString());
		weight.setText("81");
		shadowOf(screen).clickMenuItem(R.id.menu_save);

		assertEquals("81", measures.findById(mid).getWeight());
		// Still two rows, so saving the edit changed row mid in place.
		assertEquals(2, measures.findAll().length);
	}

	@Test
	public void deletedMeasurementIsGoneAndTheScreenCloses() {
		int mid = measures.findAll()[0].getId();
		Activity screen = Robolectric.buildActivity(MeasureActivity.class, measureIntent(MeasureActivity.class, mid))
				.setup().get();
		// No confirmation step is expected: the row is gone right after the menu click, and
		// findById answers null for it.
		shadowOf(screen).clickMenuItem(R.id.menu_delete);

		assertNull(measures.findById(mid));
		assertEquals(1, measures.findAll().length);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void bodyFatOver100IsRefusedAndNothingSaved() {
		Activity screen = Robolectric.buildActivity(MeasureNewActivity.class).setup().get();
		((EditText) screen.findViewById(R.id.txt_body_fat)).setText("120");
		// A body fat of 120 percent is refused: no third row is stored, and the form stays open.
		shadowOf(screen).clickMenuItem(R.id.menu_save);

		assertEquals(2, measures.findAll().length);
		assertFalse(screen.isFinishing());
	}

	@Test
	public void pickedDateSurvivesRecreationAndIsSaved() {
		ActivityController<MeasureNewActivity> controller = Robolectric.buildActivity(MeasureNewActivity.class).setup();
		// Picks 14 March 2020 with the date button before the activity is torn down and rebuilt.
		pickDate(controller.get().findViewById(R.id.measurementDateButton), 2020, Calendar.MARCH, 14);

		// recreate passes through instance-state saving, and the picked date has to come back from
		// that state, since the form is otherwise built anew.
		Activity screen = controller.recreate().get();
		((EditText) screen.findViewById(R.id.txt_weight)).setText("79");
		shadowOf(screen).clickMenuItem(R.id.menu_save);

		Calendar saved = Calendar.getInstance();
		// The new row is the third one; its time is read in the default time zone and must fall on
		// the picked day.
		saved.setTimeInMillis(measures.findAll()[2].getTime());
		assertEquals(2020, saved.get(Calendar.YEAR));
		assertEquals(Calendar.MARCH, saved.get(Calendar.MONTH));
		assertEquals(14, saved.get(Calendar.DAY_OF_MONTH));
	}
}
