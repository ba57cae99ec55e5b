/*
 * Robolectric tests that drive the installed nutrition program screens and check every outcome
 * through the nutrition DAOs. Before each test, setUp builds both DAOs from one AppModule2
 * database and stores a profile with user id "u1". storeProgram seeds a user program with food
 * types, and openList, details and editor open the list tab, the details activity and the reorder
 * editor. confirm presses the positive button of the newest dialog. The tests also expect a
 * program to be present beyond the ones they store: the list shows two rows after one is stored,
 * and details(1) shows "Balanced".
 */
package com.weldedor.nm.activity;

import static com.weldedor.droid90free.AppStartTest.itemsWithId;
import static com.weldedor.droid90free.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.weldedor.droid90free.MainActivity;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.model.UserProfile;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.di.AppModule2;
import com.weldedor.nm.data.DatabaseManager;
import com.weldedor.nm.data.FoodTypePortionDao;
import com.weldedor.nm.data.NutritionProgramDao;
import com.weldedor.nm.model.FoodTypePortionVo;
import com.weldedor.nm.model.NutritionProgramVo;
import com.weldedor.pm.activity.ProgramTabsFragment2;
import com.weldedor.pm.fragment.NutritionProgramListFragment;
import com.weldedor.server.LocalBackendRule;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The installed nutrition programs: list, new, delete all, details, edit, food types, clone, uninstall, share. */
@RunWith(RobolectricTestRunner.class)
public class NutritionProgramScreensTest {

	/**
	 * JUnit applies this rule around every test and needs the field to be public.
	 */
	@Rule
	public final LocalBackendRule backend = new LocalBackendRule();
	/**
	 * JUnit makes a new instance for each test method, so setUp fills these fields afresh every
	 * time.
	 */
	private NutritionProgramDao programs;
	private FoodTypePortionDao foodTypes;
	private AppPreferences prefs;

	@Before
	public void setUp() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		AppModule2 module = new AppModule2(app);
		EventReporter reporter = new EventReporter(app);
		DatabaseManager database = module.provideNutritionDatabase(reporter);
		// Both DAOs come from the same DatabaseManager. The tests read screen results back through
		// them, so they rely on these DAOs reaching the data the screens write.
		programs = module.provideNutritionSync(database, reporter);
		foodTypes = module.provideNutritionLoader(database, reporter);
		prefs = new AppPreferences(app);
		// A profile with user id "u1" is stored before any screen is built, so every screen opens
		// with a user present.
		UserProfile profile = new UserProfile();
		profile.setUserId("u1");
		prefs.setUserProfile(profile);
	}

	/** A user-made program: its npid (a time) differs from its row id. */
	private NutritionProgramVo storeProgram(String name, String... foodTypeNames) {
		NutritionProgramVo program = new NutritionProgramVo();
		program.setName(name);
		program.setNotes("notes of " + name);
		program.setEditable(true);
		// insert4 returns the row id and the npid is only known after insert, so the program is
		// read back by row id to get a copy that carries it.
		NutritionProgramVo stored = programs.getById(programs.insert4(program));
		// Food types get ftid 1..n in argument order, each with 50 calories and 2 daily portions;
		// storeProgram("Mine", "Rice", "Beans") gives Rice ftid 1 and Beans ftid 2.
		for (int i = 0; i < foodTypeNames.length; i++) {
			FoodTypePortionVo foodType = new FoodTypePortionVo();
			foodType.setNpid(stored.getNpid());
			foodType.setFtid(i + 1L);
			foodType.setName(foodTypeNames[i]);
			foodType.setCalories(50f);
			foodType.setDailyPortion(2f);
			foodTypes.insert(foodType);
		}
		return stored;
	}

	/**
	 * Selects the drawer's nutrition programs item, then waits for a resumed ProgramTabsFragment2
	 * whose list page has at least one row. The lambda returns null until then, so the test never
	 * touches an empty or half-built list.
	 */
	private NutritionProgramListFragment openList(MainActivity main) throws Exception {
		NavigationView drawer = (NavigationView) main.findViewById(R.id.nav_view);
		drawer.getMenu().performIdentifierAction(R.id.nav_main_nutrition_programs, 0);
		return waitFor(() -> {
			Fragment tabs = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
			if (!(tabs instanceof ProgramTabsFragment2) || !tabs.isResumed()) return null;
			for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
				if (page instanceof NutritionProgramListFragment && page.getView() != null
						&& ((ListView) page.getView().findViewById(R.id.programListView)).getAdapter().getCount() > 0) {
					return (NutritionProgramListFragment) page;
				}
			}
			return null;
		});
	}

	/**
	 * The npid goes in as a String extra, unlike editor's long extra. An extra must be read back
	 * with its own type, so the two activities cannot swap the helpers.
	 */
	private static NutritionProgramDetailsTabsActivity details(long npid) throws Exception {
		Intent intent = new Intent().putExtra("npid", "" + npid);
		NutritionProgramDetailsTabsActivity activity =
				Robolectric.buildActivity(NutritionProgramDetailsTabsActivity.class, intent).setup().get();
		// The activity is only handed back once its program name label exists.
		waitFor(() -> activity.findViewById(R.id.lbl_program_name));
		return activity;
	}

	/**
	 * Unlike details, this returns right after setup without waiting for any view.
	 */
	private static NutritionProgramDayListReorderActivity editor(long npid) {
		Intent intent = new Intent().putExtra("npid", npid);
		return Robolectric.buildActivity(NutritionProgramDayListReorderActivity.class, intent).setup().get();
	}

	@Test
	public void listShowsInstalledProgramsMarksTheLevelAndOpensDetailsByNpid() throws Exception {
		NutritionProgramVo mine = storeProgram("Mine");
		prefs.setNutritionNpid(mine.getNpid());
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = (ListView) openList(main).getView().findViewById(R.id.programListView);

		// Two rows: the program expected beyond "Mine", and "Mine" in row 1. Only row 1 shows the
		// selection handle because its npid was stored as the chosen nutrition npid.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(View.INVISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.selectionHandle).getVisibility());
		assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.selectionHandle).getVisibility());

		// The tapped row's npid must reach the details activity as a String extra.
		shadowOf(list).performItemClick(1);

		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(NutritionProgramDetailsTabsActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("" + mine.getNpid(), opened.getStringExtra("npid"));
	}

	@Test
	public void newProgramIsStoredAndItsEditorOpens() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		openList(main);

		shadowOf(main).clickMenuItem(R.id.new_program);

		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(NutritionProgramDayListReorderActivity.class.getName(), opened.getComponent().getClassName());
		NutritionProgramVo created = programs.getByNpid(opened.getLongExtra("npid", 0));
		// The first new program is named from the my_program string with "1" appended.
		assertEquals(getString(R.string.my_program) + "1", created.getName());
	}

	@Test
	public void deleteAllAfterConfirmationRemovesTheUserProgramsAndTheirFoodTypes() throws Exception {
		NutritionProgramVo mine = storeProgram("Mine", "Rice");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		openList(main);

		shadowOf(main).clickMenuItem(R.id.delete_all_programs);
		// Nothing is deleted until the positive button of the confirmation dialog is pressed.
		confirm();

		assertNull(programs.getByNpid(mine.getNpid()));
		// Deleting a program must also remove its food types, not only the program row.
		assertTrue(foodTypes.findByNutritionProgram(mine.getNpid()).isEmpty());
	}

	@Test
	public void detailsShowTheLocalProgramAndOfferUploadWhenTheServerLacksIt() throws Exception {
		// npid 1 is not stored by this test, so this checks the program the tests expect to find
		// already installed.
		NutritionProgramDetailsTabsActivity activity = details(1);

		assertEquals("Balanced", ((TextView) activity.findViewById(R.id.lbl_program_name)).getText().toString());
		assertEquals("Servings per day for a balanced diet.",
				((TextView) activity.findViewById(R.id.lbl_program_notes)).getText().toString());
		// An installed program shows the uninstall label on btn_install.
		assertEquals(getString(R.string.programs_uninstall), ((Button) activity.findViewById(R.id.btn_install)).getText().toString());
		// The upload button counts as offered only once it is both visible and has a click
		// listener.
		waitFor(() -> {
			Button upload = (Button) activity.findViewById(R.id.btn_upload);
			return upload.getVisibility() == View.VISIBLE && upload.hasOnClickListeners() ? upload : null;
		});
	}

	@Test
	public void editorSavesNameAndFoodTypeOrderOfAUserProgram() {
		NutritionProgramVo mine = storeProgram("Mine", "Rice", "Beans");
		NutritionProgramDayListReorderActivity activity = editor(mine.getNpid());
		NutritionProgramDayListFragment list = (NutritionProgramDayListFragment)
				activity.getSupportFragmentManager().findFragmentById(R.id.test_bed);
		// Both stored food types show, and the menu holds exactly one save item.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(1, itemsWithId(shadowOf(activity).getOptionsMenu(), R.id.menu_save));
		((EditText) activity.findViewById(R.id.name_field)).setText("Mine too");
		// A drag of Beans above Rice.
		FoodTypePortionVo beans = list.getAdapter().getItem(1);
		// A drag is simulated on the adapter alone: removing Beans at index 1 and inserting it at
		// 0 gives [Beans, Rice].
		list.getAdapter().removeAt(1);
		list.getAdapter().insert(beans, 0);

		shadowOf(activity).clickMenuItem(R.id.menu_save);

		assertEquals("Mine too", programs.getByNpid(mine.getNpid()).getName());
		// Save must persist the adapter's order, so Beans is now first in the stored list.
		assertEquals("Beans", foodTypes.findByNutritionProgram(mine.getNpid()).get(0).getName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void editorRefusesATakenNameAndSavesNothing() {
		NutritionProgramVo mine = storeProgram("Mine", "Rice", "Beans");
		NutritionProgramDayListReorderActivity activity = editor(mine.getNpid());
		NutritionProgramDayListFragment list = (NutritionProgramDayListFragment)
				activity.getSupportFragmentManager().findFragmentById(R.id.test_bed);
		((EditText) activity.findViewById(R.id.name_field)).setText("Balanced");
		// The removal of Rice must also be dropped when the name is refused: both food types are
		// still stored below.
		list.getAdapter().removeAt(0);

		shadowOf(activity).clickMenuItem(R.id.menu_save);

		// Refusal shows an alert dialog, leaves name and food types unchanged, and keeps the
		// editor open.
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Mine", programs.getByNpid(mine.getNpid()).getName());
		assertEquals(2, foodTypes.findByNutritionProgram(mine.getNpid()).size());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void foodTypeIsAddedFromTheEditorAndEditedFromItsRow() {
		NutritionProgramVo mine = storeProgram("Mine", "Rice", "Beans");
		NutritionProgramDayListReorderActivity reorder = editor(mine.getNpid());
		// A new food type gets the program's npid as a long and no ftid.
		shadowOf(reorder).clickMenuItem(R.id.menu_add_day);
		Intent add = shadowOf(reorder).getNextStartedActivity();
		assertEquals(mine.getNpid().longValue(), add.getLongExtra("npid", 0));
		assertFalse(add.hasExtra("ftid"));

		// The details activity is built from the editor's own intent, so it sees exactly those
		// extras.
		FoodTypeDetailsActivity details = Robolectric.buildActivity(FoodTypeDetailsActivity.class, add).setup().get();
		((EditText) details.findViewById(R.id.name_field)).setText("Nuts");
		((EditText) details.findViewById(R.id.calories_per_serving)).setText("180");
		((EditText) details.findViewById(R.id.portions_per_day)).setText("1");
		shadowOf(details).clickMenuItem(R.id.menu_save);

		List<FoodTypePortionVo> stored = foodTypes.findByNutritionProgram(mine.getNpid());
		// Nuts is stored third, after Rice (ftid 1) and Beans (ftid 2).
		FoodTypePortionVo nuts = stored.get(2);
		assertEquals("Nuts", nuts.getName());
		assertEquals(180f, nuts.getCalories(), 0f);
		assertTrue(details.isFinishing());

		// Beans dragged to the top; a tap on the first row then edits Beans.
		NutritionProgramDayListFragment list = (NutritionProgramDayListFragment)
				reorder.getSupportFragmentManager().findFragmentById(R.id.test_bed);
		// Inserting Beans at 0 gives [Beans, Rice, Beans, ...], and removing index 2 drops the
		// duplicate, leaving Beans in row 0.
		list.getAdapter().insert(list.getAdapter().getItem(1), 0);
		list.getAdapter().removeAt(2);
		// A row tap must open the food type in that row, here Beans, not the one stored at that
		// index.
		shadowOf(list.getListView()).performItemClick(0);
		Intent edit = shadowOf(reorder).getNextStartedActivity();
		FoodTypeDetailsActivity beans = Robolectric.buildActivity(FoodTypeDetailsActivity.class, edit).setup().get();
		EditText name = (EditText) beans.findViewById(R.id.name_field);
		assertEquals("Beans", name.getText().toString());
		((EditText) beans.findViewById(R.id.portions_per_day)).setText("3");
		shadowOf(beans).clickMenuItem(R.id.menu_save);

		// The reorder was never saved, so the stored order is still Rice, Beans, Nuts, and Beans
		// at index 1 now has 3 daily portions.
		assertEquals(3f, foodTypes.findByNutritionProgram(mine.getNpid()).get(1).getDailyPortion(), 0f);
	}

	@Test
	public void foodTypeWithALoneDecimalPointForCaloriesIsNotSaved() {
		NutritionProgramVo mine = storeProgram("Mine", "Rice");
		Intent add = new Intent().putExtra("npid", mine.getNpid().longValue());
		FoodTypeDetailsActivity details = Robolectric.buildActivity(FoodTypeDetailsActivity.class, add).setup().get();
		((EditText) details.findViewById(R.id.name_field)).setText("Nuts");
		((EditText) details.findViewById(R.id.calories_per_serving)).setText(".");

		shadowOf(details).clickMenuItem(R.id.menu_save);

		// Only Rice is still stored, and the details screen stays open.
		assertEquals(1, foodTypes.findByNutritionProgram(mine.getNpid()).size());
		assertFalse(details.isFinishing());
	}

	@Test
	public void cloneCopiesTheFoodTypesAndOpensTheCopysEditor() throws Exception {
		NutritionProgramVo mine = storeProgram("Mine", "Rice", "Beans");
		NutritionProgramDetailsTabsActivity activity = details(mine.getNpid());

		shadowOf(activity).clickMenuItem(R.id.menu_clone);

		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(NutritionProgramDayListReorderActivity.class.getName(), opened.getComponent().getClassName());
		long copy = opened.getLongExtra("npid", 0);
		// The copy gets a new npid and the source name with "1" appended.
		assertEquals("Mine1", programs.getByNpid(copy).getName());
		assertEquals(2, foodTypes.findByNutritionProgram(copy).size());
		// A fresh editor on the copy must list the copied food types.
		assertEquals(2, ((NutritionProgramDayListFragment) editor(copy).getSupportFragmentManager()
				.findFragmentById(R.id.test_bed)).getAdapter().getCount());
	}

	@Test
	public void uninstallAfterConfirmationDeletesTheProgramAndCloses() throws Exception {
		NutritionProgramVo mine = storeProgram("Mine", "Rice");
		NutritionProgramDetailsTabsActivity activity = details(mine.getNpid());

		// For an installed program btn_install uninstalls, and it asks for confirmation first.
		activity.findViewById(R.id.btn_install).performClick();
		confirm();

		assertNull(programs.getByNpid(mine.getNpid()));
		assertTrue(foodTypes.findByNutritionProgram(mine.getNpid()).isEmpty());
		// After the program is removed, the details screen closes itself.
		assertTrue(activity.isFinishing());
	}

	/**
	 * Presses the positive button of the newest dialog.
	 */
	private static void confirm() {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work queued on the main looper by the click, so the assertions see its effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Resolves a string resource through the test application.
	 */
	private static String getString(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}
}
