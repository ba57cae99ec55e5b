/*
 * Robolectric tests that open the nutrition progress screen from the drawer, then log servings,
 * change the logging date and pick a nutrition program as the level. shown(old) waits for a
 * NutritionProgressFragment instance other than old, because a date or level change puts a new
 * fragment in the container. row, label and calories read the progressGroup table and the calorie
 * total. The tests read and seed state through fields of the fragment itself: its entry, program
 * and food type services, its prefs and its programs list.
 */
package com.weldedor.nutrition.view;

import static com.weldedor.droid90free.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.weldedor.droid90free.MainActivity;
import com.weldedor.droid90free.R;
import com.weldedor.nm.model.FoodTypePortionVo;
import com.weldedor.nm.model.NutritionEntryVo;
import com.weldedor.nm.model.NutritionProgramVo;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDatePickerDialog;

/** Logging servings, the logging date and the nutrition level, from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class NutritionProgressFragmentTest {

	private MainActivity main;
	private NutritionProgressFragment progress;

	@Before
	public void openNutritionFromDrawer() throws Exception {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		NavigationView drawer = (NavigationView) main.findViewById(R.id.nav_view);
		drawer.getMenu().performIdentifierAction(R.id.nav_nutrition, 0);
		// Passing null accepts the first progress fragment shown.
		progress = shown(null);
	}

	/** The progress fragment in the main container once it is another instance than {@code old}. */
	private NutritionProgressFragment shown(NutritionProgressFragment old) throws Exception {
		return waitFor(() -> {
			Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
			// Requiring a different instance with a view keeps the old, replaced fragment from
			// being returned.
			return shown instanceof NutritionProgressFragment && shown != old && shown.getView() != null
					? (NutritionProgressFragment) shown : null;
		});
	}

	private static View row(NutritionProgressFragment fragment, int index) {
		return ((TableLayout) fragment.getView().findViewById(R.id.progressGroup)).getChildAt(index);
	}

	private static String label(NutritionProgressFragment fragment, int index) {
		return ((TextView) row(fragment, index).findViewById(R.id.nutrition_out_of_label)).getText().toString();
	}

	private static String calories(NutritionProgressFragment fragment) {
		return ((TextView) fragment.getView().findViewById(R.id.lblCaloriesValue)).getText().toString();
	}

	private int storedServings(long ftid) {
		NutritionEntryVo today = new NutritionEntryVo();
		today.setTime(System.currentTimeMillis());
		// Groups today's entries by food type id. A food type with no key has logged nothing, so
		// it counts as 0.
		return progress.nutritionEntryService.groupByFoodType(today).containsKey(ftid)
				? progress.nutritionEntryService.groupByFoodType(today).get(ftid).size() : 0;
	}

	@Test
	public void plusAndMinusLogAndRemoveAServing() {
		// The default level shows 9 food type rows, with Proteins first at a goal of 5.0 servings.
		assertEquals(9, ((TableLayout) progress.getView().findViewById(R.id.progressGroup)).getChildCount());
		assertEquals("Proteins (0.0/5.0)", label(progress, 0));

		row(progress, 0).findViewById(R.id.nutrition_plus_button).performClick();
		row(progress, 0).findViewById(R.id.nutrition_plus_button).performClick();

		assertEquals(2, storedServings(1L));
		assertEquals("Proteins (2.0/5.0)", label(progress, 0));
		// Two Proteins servings show 300 kcal, so each counts 150; after one minus the total drops
		// to 150.
		assertEquals(String.format("%.02f", 300f) + " kcal", calories(progress));

		row(progress, 0).findViewById(R.id.nutrition_minus_button).performClick();

		assertEquals(1, storedServings(1L));
		assertEquals("Proteins (1.0/5.0)", label(progress, 0));
		assertEquals(String.format("%.02f", 150f) + " kcal", calories(progress));
	}

	@Test
	public void anotherDateIsStoredAndItsRowsAreShown() throws Exception {
		row(progress, 0).findViewById(R.id.nutrition_plus_button).performClick();
		shadowOf(main).clickMenuItem(R.id.menu_show_date);
		assertTrue(progress.nutritionPrefs.isShowNutritionDate());
		assertEquals(View.VISIBLE, progress.getView().findViewById(R.id.groupNutritionDate).getVisibility());

		progress.getView().findViewById(R.id.nutritionDateButton).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDatePickerDialog.getLatestDialog();
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_MONTH, -1);
		// The date picker's listener is called directly with yesterday's date, as if the user had
		// picked it.
		shadowOf(picker).getOnDateSetListenerCallback().onDateSet(null, yesterday.get(Calendar.YEAR),
				yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));

		Calendar stored = progress.nutritionPrefs.getNutritionDate();
		// Only the day of the year is compared against the stored date.
		assertEquals(yesterday.get(Calendar.DAY_OF_YEAR), stored.get(Calendar.DAY_OF_YEAR));
		// Today's serving does not count on yesterday's rows.
		assertEquals("Proteins (0.0/5.0)", label(shown(progress), 0));
	}

	@Test
	public void chosenLevelIsStoredAndItsFoodTypesAreShown() throws Exception {
		NutritionProgramVo lean = new NutritionProgramVo();
		lean.setName("Lean");
		lean.setNotes("");
		// The npid is assigned on insert, so the program is read back by row id to link the food
		// type to it.
		long rowId = progress.nutritionProgramService.insert4(lean);
		long npid = progress.nutritionProgramService.getById(rowId).getNpid();
		FoodTypePortionVo greens = new FoodTypePortionVo();
		greens.setNpid(npid);
		greens.setName("Greens");
		greens.setCalories(20f);
		greens.setDailyPortion(6f);
		progress.foodTypeService.insert(greens);
		// The picker lists the programs loaded with the view.
		progress.programs = progress.nutritionProgramService.getAll();

		shadowOf(main).clickMenuItem(R.id.menu_select_level);
		AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Item 1 of the picker is expected to be "Lean", the program stored above.
		shadowOf(picker).clickOnItem(1);

		assertEquals(npid, progress.nutritionPrefs.getNutritionNpid());
		NutritionProgressFragment rebuilt = shown(progress);
		assertEquals(1, ((TableLayout) rebuilt.getView().findViewById(R.id.progressGroup)).getChildCount());
		// The rebuilt screen shows only Lean's one food type, with its goal of 6 servings.
		assertEquals("Greens (0.0/6.0)", label(rebuilt, 0));
	}
}
