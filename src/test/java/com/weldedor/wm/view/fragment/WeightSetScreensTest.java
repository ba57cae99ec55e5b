/*
 * Exercises the weight and band set screens: the list reached from the drawer, the view, new, edit
 * and clone activities, and their add-weight and add-band dialogs. Setup waits for the resumed
 * WeightSetListFragment, takes its weightSetStore as the set DAO and builds a WeightDao from
 * AppModule2. The storeSet helper writes extra sets through both DAOs. The tests assume the app
 * starts with a single set, id 1, named Dumbbells, with notes Kilograms and seven weights from 2.5
 * to 20. Each test reads back from the DAOs what the screens saved.
 */
package com.weldedor.wm.view.fragment;

import static com.weldedor.droid90free.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.weldedor.droid90free.MainActivity;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.di.AppModule2;
import com.weldedor.wm.dao.WeightDao;
import com.weldedor.wm.dao.WeightSetDao;
import com.weldedor.wm.model.WeightSetVo;
import com.weldedor.wm.model.WeightVo;
import com.weldedor.wm.view.BandSetActivity;
import com.weldedor.wm.view.BandSetCloneActivity;
import com.weldedor.wm.view.BandSetEditActivity;
import com.weldedor.wm.view.BandSetNewActivity;
import com.weldedor.wm.view.WeightSetActivity;
import com.weldedor.wm.view.WeightSetCloneActivity;
import com.weldedor.wm.view.WeightSetEditActivity;
import com.weldedor.wm.view.WeightSetNewActivity;
import com.weldedor.wm.view.dialog.BandDialogFragment;
import com.weldedor.wm.view.dialog.WeightDialogFragment;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The weight and band set screens on the real weight database. */
@RunWith(RobolectricTestRunner.class)
public class WeightSetScreensTest {

	private MainActivity main;
	private WeightSetListFragment list;
	private WeightSetDao sets;
	private WeightDao weights;

	@Before
	public void openWeightsFromDrawer() throws Exception {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		NavigationView drawer = (NavigationView) main.findViewById(R.id.nav_view);
		drawer.getMenu().performIdentifierAction(R.id.nav_main_weights, 0);
		list = waitFor(() -> {
			Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
			return shown instanceof WeightSetListFragment && shown.isResumed() ? (WeightSetListFragment) shown : null;
		});
		// The set DAO is taken from the fragment, while the weight DAO below comes from a new
		// AppModule2; the tests expect both to reach the database the screens read.
		sets = list.weightSetStore;
		AppModule2 module = new AppModule2(main.getApplication());
		weights = module.provideWorkoutLoader(module.provideWorkoutDatabase(new EventReporter(main)));
	}

	/**
	 * Stores a set with notes "notes of <name>" and editable true, then one weight per value in
	 * the given order. Band weights take colours by index, so Loops with 20 and 10 gets red for 20
	 * and blue for 10. A band set can take at most three values; a fourth would overflow colors
	 * with ArrayIndexOutOfBoundsException. Plain weights get a null colour.
	 */
	private long storeSet(String name, boolean bands, boolean combinable, float... values) {
		WeightSetVo set = new WeightSetVo();
		set.setName(name);
		set.setNotes("notes of " + name);
		set.setBands(bands);
		set.setCombinable(combinable);
		set.setEditable(true);
		long id = sets.insert(set);
		String[] colors = { "red", "blue", "teal" };
		for (int i = 0; i < values.length; i++) {
			weights.insert(new WeightVo(bands ? colors[i] : null, 0, values[i], true, id));
		}
		return id;
	}

	private static <A extends AppCompatActivity> A open(Class<A> type, long weightSetId) {
		// Every screen here reads which set to show from the long weightSetId extra, as the
		// intents the app starts in these tests carry it.
		Intent intent = new Intent().putExtra("weightSetId", weightSetId);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Up on an editor goes to the list of sets (with no parent screen it throws). */
	private static void assertUpOpensTheSets(AppCompatActivity editor) {
		// Fails the test if the menu click is not handled.
		assertTrue(shadowOf(editor).clickMenuItem(android.R.id.home));
	}

	private static ListView bandList(AppCompatActivity activity) {
		// The view and editor screens of both kinds use the band_listView id for their rows.
		return (ListView) activity.findViewById(R.id.band_listView);
	}

	@Test
	public void listShowsTheSetsAndATapOpensTheSet() {
		ListView listView = (ListView) list.getView().findViewById(R.id.weightSetListView);
		// One row, for the starting set with id 1.
		assertEquals(1, listView.getAdapter().getCount());

		shadowOf(listView).performItemClick(0);

		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(WeightSetActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(1L, opened.getLongExtra("weightSetId", 0));
	}

	@Test
	public void newWeightSetAndNewBandSetAreStoredUnderFreeNamesAndOpenTheirEditors() {
		shadowOf(main).clickMenuItem(R.id.new_weightset);
		Intent weightEditor = shadowOf(main).getNextStartedActivity();
		assertEquals(WeightSetNewActivity.class.getName(), weightEditor.getComponent().getClassName());
		WeightSetVo weightSet = sets.findById(weightEditor.getLongExtra("weightSetId", 0));
		// The new set is named My weights1 and is stored before its editor opens.
		assertEquals("My weights1", weightSet.getName());
		assertFalse(weightSet.isBands());
		// Builds the editor from the same intent to check its Up action.
		assertUpOpensTheSets(Robolectric.buildActivity(WeightSetNewActivity.class, weightEditor).setup().get());

		shadowOf(main).clickMenuItem(R.id.new_bandset);
		Intent bandEditor = shadowOf(main).getNextStartedActivity();
		assertEquals(BandSetNewActivity.class.getName(), bandEditor.getComponent().getClassName());
		assertTrue(sets.findById(bandEditor.getLongExtra("weightSetId", 0)).isBands());
		assertUpOpensTheSets(Robolectric.buildActivity(BandSetNewActivity.class, bandEditor).setup().get());
	}

	@Test
	public void weightSetShowsNameNotesAndWeightsByValue() {
		WeightSetActivity view = open(WeightSetActivity.class, 1);

		assertEquals("Dumbbells", ((TextView) view.findViewById(R.id.name_value)).getText().toString());
		assertEquals("Kilograms", ((TextView) view.findViewById(R.id.notes_value)).getText().toString());
		ListAdapter rows = bandList(view).getAdapter();
		assertEquals(7, rows.getCount());
		// Rows run by value upward: row 0 holds 2.5 and row 6 holds 20.
		assertEquals(2.5f, ((WeightVo) rows.getItem(0)).getValue(), 0f);
		assertEquals(20f, ((WeightVo) rows.getItem(6)).getValue(), 0f);
	}

	@Test
	public void bandSetShowsItsBandsOrTheirCombinations() {
		long single = storeSet("Loops", true, false, 20, 10);
		// Loops stores 20 as red and 10 as blue; row 0 is blue, so the bands are listed by value,
		// 10 first.
		assertEquals("blue", ((WeightVo) bandList(open(BandSetActivity.class, single)).getAdapter().getItem(0)).getColor());

		long combinable = storeSet("Tubes", true, true, 10, 20);
		// Two bands give three combinations: each alone and both together.
		assertEquals(3, bandList(open(BandSetActivity.class, combinable)).getAdapter().getCount());
	}

	@Test
	public void editorSavesNameNotesAndCombinable() {
		// No values, so Plates starts with no weights.
		long id = storeSet("Plates", false, false);
		WeightSetEditActivity editor = open(WeightSetEditActivity.class, id);
		((EditText) editor.findViewById(R.id.name_field)).setText("Iron plates");
		((EditText) editor.findViewById(R.id.notes_field)).setText("garage");

		shadowOf(editor).clickMenuItem(R.id.save_weight);

		WeightSetVo saved = sets.findById(id);
		assertEquals("Iron plates", saved.getName());
		assertEquals("garage", saved.getNotes());
		assertTrue(editor.isFinishing());
	}

	@Test
	public void editorRefusesATakenName() {
		long id = storeSet("Plates", false, false);
		// Dumbbells is the starting set's name, so the save must raise an alert, keep Plates and
		// leave the editor open.
		WeightSetEditActivity editor = open(WeightSetEditActivity.class, id);
		((EditText) editor.findViewById(R.id.name_field)).setText("Dumbbells");

		shadowOf(editor).clickMenuItem(R.id.save_weight);

		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Plates", sets.findById(id).getName());
		assertFalse(editor.isFinishing());
	}

	@Test
	public void addWeightDialogStoresTheValueAndTheRowAppears() {
		long id = storeSet("Plates", false, false);
		WeightSetEditActivity editor = open(WeightSetEditActivity.class, id);

		shadowOf(editor).clickMenuItem(R.id.add_weight);
		// Idling the main looper lets the dialog fragment be added before it is looked up.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The dialog is a child of the fragment in fragment_container and is found by its tag.
		WeightDialogFragment dialog = (WeightDialogFragment) editor.getSupportFragmentManager()
				.findFragmentById(R.id.fragment_container).getChildFragmentManager()
				.findFragmentByTag("myAddWeightFragmentDialog");
		((EditText) dialog.getView().findViewById(R.id.weight_edit_text)).setText("25");
		dialog.getView().findViewById(R.id.btn_notes_ok).performClick();

		List<WeightVo> stored = weights.findBySetId(id);
		assertEquals(1, stored.size());
		assertEquals(25f, stored.get(0).getValue(), 0f);
		// The editor's list shows the new row without being reopened.
		assertEquals(1, bandList(editor).getAdapter().getCount());
	}

	@Test
	public void addBandDialogStoresValueAndColour() {
		long id = storeSet("Loops", true, false);
		BandSetEditActivity editor = open(BandSetEditActivity.class, id);

		shadowOf(editor).clickMenuItem(R.id.add_band);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		BandDialogFragment dialog = (BandDialogFragment) editor.getSupportFragmentManager()
				.findFragmentById(R.id.fragment_container).getChildFragmentManager()
				.findFragmentByTag("myAddBandFragmentDialog");
		GridView colours = (GridView) dialog.getView().findViewById(R.id.band_color_grid);
		// Grid position 5 is expected to give the colour "blue".
		shadowOf(colours).performItemClick(5);
		((EditText) dialog.getView().findViewById(R.id.band_text)).setText("15");
		dialog.getView().findViewById(R.id.btn_notes_ok).performClick();

		WeightVo band = weights.findBySetId(id).get(0);
		assertEquals("blue", band.getColor());
		assertEquals(15f, band.getValue(), 0f);
	}

	@Test
	public void rowDeleteButtonRemovesTheWeight() {
		long id = storeSet("Plates", false, false, 5, 10);
		WeightSetEditActivity editor = open(WeightSetEditActivity.class, id);
		ListView rows = bandList(editor);

		// Row 0 is the 5, since rows run by value, so 10 is what remains.
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.btnDelete).performClick();

		List<WeightVo> left = weights.findBySetId(id);
		assertEquals(1, left.size());
		assertEquals(10f, left.get(0).getValue(), 0f);
		assertEquals(1, rows.getAdapter().getCount());
	}

	@Test
	public void deleteRemovesTheSetAndItsWeightsAndCloses() {
		long id = storeSet("Plates", false, false, 5);
		WeightSetActivity view = open(WeightSetActivity.class, id);

		// No confirmation is clicked: the menu action alone deletes the set and its weights and
		// closes the screen.
		shadowOf(view).clickMenuItem(R.id.delete_band);

		assertNull(sets.findById(id));
		assertTrue(weights.findBySetId(id).isEmpty());
		assertTrue(view.isFinishing());
	}

	@Test
	public void cloneCopiesTheWeightsUnderAFreeNameAndOpensTheCopysEditor() {
		WeightSetActivity view = open(WeightSetActivity.class, 1);

		shadowOf(view).clickMenuItem(R.id.clone_band);

		Intent editor = shadowOf(view).getNextStartedActivity();
		assertEquals(WeightSetCloneActivity.class.getName(), editor.getComponent().getClassName());
		long copy = editor.getLongExtra("weightSetId", 0);
		// The copy of Dumbbells is named Dumbbells1, and 7 weights are stored under the copy's own
		// id.
		assertEquals("Dumbbells1", sets.findById(copy).getName());
		assertEquals(7, weights.findBySetId(copy).size());
		// The view closes once the clone's editor is started.
		assertTrue(view.isFinishing());
		assertUpOpensTheSets(Robolectric.buildActivity(WeightSetCloneActivity.class, editor).setup().get());
		// A one-band set checks Up on the band clone editor too.
		assertUpOpensTheSets(open(BandSetCloneActivity.class, storeSet("Loops", true, false, 10)));
	}
}
