/*
 * Robolectric tests of nutrition program sharing that run the app's screens against data placed on
 * the server through NutritionRequests. setUp stores profile "u1", builds the request object from
 * AppModule, and builds the local DAOs from AppModule2. shareOnServer puts a program with one Rice
 * food type on the server and blocks until that is done, and meta reads the server's metadata
 * back. Each test first sets up server state, local state or both, then drives the details, shared
 * tab or search screens. It checks the result on the server through meta, or locally through the
 * DAOs.
 */
package com.weldedor.nm.sharing;

import static com.weldedor.droid90free.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.weldedor.droid90free.MainActivity;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.api.payloads.NameTextHolder;
import com.weldedor.droid90lib.api.BusHolder;
import com.weldedor.droid90lib.api.payloads.SuperNutritionProgramNoteHolder;
import com.weldedor.droid90lib.api.request.NutritionRequests;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.nm.model.SharedNutritionProgramVo;
import com.weldedor.droid90lib.model.SuperNutritionProgramVo;
import com.weldedor.droid90lib.model.UserProfile;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.di.AppModule;
import com.weldedor.fitxt.di.AppModule2;
import com.weldedor.fitxt.service.DeviceIdService;
import com.weldedor.nm.activity.NutritionProgramDetailsTabsActivity;
import com.weldedor.nm.activity.NutritionProgramSearchResultsActivity;
import com.weldedor.nm.data.DatabaseManager;
import com.weldedor.nm.data.FoodTypePortionDao;
import com.weldedor.nm.data.NutritionProgramDao;
import com.weldedor.nm.model.FoodTypePortionVo;
import com.weldedor.nm.model.NutritionProgramVo;
import com.weldedor.pm.activity.ProgramTabsFragment2;
import com.weldedor.pm.dialog.RatingDialog;
import com.weldedor.server.LocalBackendRule;
import com.weldedor.util.AppConfigHolder;

import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Shared nutrition programs against the stand-in server: upload, share, browse, search, install, rate. */
@RunWith(RobolectricTestRunner.class)
public class NutritionProgramSharingTest {

	/**
	 * JUnit applies this rule around every test and needs the field to be public.
	 */
	@Rule
	public final LocalBackendRule backend = new LocalBackendRule();
	/**
	 * Used outside the UI, both to put programs on the server and to read their metadata back.
	 */
	private NutritionRequests requests;
	private NutritionProgramDao programs;
	private FoodTypePortionDao foodTypes;

	@Before
	public void setUp() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The profile is stored before the request object is built from these same prefs.
		AppPreferences prefs = new AppPreferences(app);
		UserProfile profile = new UserProfile();
		profile.setUserId("u1");
		prefs.setUserProfile(profile);
		AppModule module = new AppModule();
		requests = module.provideNutritionRequests(module.provideEftApi(new DeviceIdService(prefs)), BusHolder.getBus(),
				prefs, module.provideHeaders(app.getResources(), app));
		AppModule2 databases = new AppModule2(app);
		EventReporter reporter = new EventReporter(app);
		DatabaseManager database = databases.provideNutritionDatabase(reporter);
		programs = databases.provideNutritionSync(database, reporter);
		foodTypes = databases.provideNutritionLoader(database, reporter);
	}

	/**
	 * Sets the given npid explicitly, so one npid names the same program both on the server and in
	 * the local store.
	 */
	private static NutritionProgramVo program(long npid, String name) {
		NutritionProgramVo program = new NutritionProgramVo();
		program.setNpid(npid);
		program.setName(name);
		program.setNotes("notes of " + name);
		program.setEditable(true);
		return program;
	}

	/**
	 * A fixed food type: ftid 6, 130 calories, 3 daily portions.
	 */
	private static FoodTypePortionVo rice(long npid) {
		FoodTypePortionVo rice = new FoodTypePortionVo();
		rice.setNpid(npid);
		rice.setFtid(6L);
		rice.setName("Rice");
		rice.setCalories(130f);
		rice.setDailyPortion(3f);
		return rice;
	}

	/** Another user's program on the server, not installed here. */
	private void shareOnServer(long npid, String name) {
		SuperNutritionProgramVo shared = new SuperNutritionProgramVo();
		shared.setNpVo(program(npid, name));
		shared.setFoodTypePortionVos(Collections.singletonList(rice(npid)));
		// toBlocking().single() waits for the one response, so the program is on the server before
		// the test goes on. The note text is just the npid.
		requests.shareNutritionProgram(new SuperNutritionProgramNoteHolder(shared, "" + npid)).toBlocking().single();
	}

	private SharedNutritionProgramVo meta(long npid) {
		// Blocks for the metadata response and keeps only its program part.
		return requests.getNutritionMeta(new NameTextHolder("" + npid)).toBlocking().single().program;
	}

	private static NutritionProgramDetailsTabsActivity details(long npid) throws Exception {
		Intent intent = new Intent().putExtra("npid", "" + npid);
		NutritionProgramDetailsTabsActivity activity =
				Robolectric.buildActivity(NutritionProgramDetailsTabsActivity.class, intent).setup().get();
		waitFor(() -> activity.findViewById(R.id.lbl_program_name));
		return activity;
	}

	@Test
	public void uploadSharesTheLocalProgramWhichCanThenBeSharedWithOtherApps() throws Exception {
		// The current time is used as the npid, matching how a user-made program is numbered.
		NutritionProgramVo mine = programs.getById(programs.insert4(program(System.currentTimeMillis(), "Mine")));
		foodTypes.insert(rice(mine.getNpid()));
		NutritionProgramDetailsTabsActivity activity = details(mine.getNpid());
		Button upload = waitFor(() -> {
			Button button = (Button) activity.findViewById(R.id.btn_upload);
			return button.getVisibility() == View.VISIBLE && button.hasOnClickListeners() ? button : null;
		});

		upload.performClick();

		// Upload finishes on its own schedule, so the server's metadata is polled until it reports
		// the name.
		assertEquals("Mine", waitFor(() -> meta(mine.getNpid()).getName()));
		// With the server's metadata shown, menu_share opens a chooser.
		waitFor(() -> ((TextView) activity.findViewById(R.id.lbl_download_count)).length() > 0 ? activity : null);
		shadowOf(activity).clickMenuItem(R.id.menu_share);
		// The chooser is read from the application's started activities rather than from the
		// details activity.
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The real share intent rides inside the chooser as EXTRA_INTENT, with the program name as
		// its subject.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Mine", share.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	/** The first shared-programs tab of the nutrition programs screen, once it lists something. */
	private static NutritionProgramSharingFragment openSharedTab(MainActivity main) throws Exception {
		((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_main_nutrition_programs, 0);
		// Waits for the tabs fragment to have a view before its pager can be looked up.
		Fragment tabs = waitFor(() -> {
			Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
			return shown instanceof ProgramTabsFragment2 && shown.getView() != null ? shown : null;
		});
		((ViewPager) tabs.getView().findViewById(R.id.program_pager)).setCurrentItem(1);
		return waitFor(() -> {
			for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
				if (page instanceof NutritionProgramSharingFragment && page.getView() != null
						&& ((ListView) page.getView().findViewById(R.id.shared_programs)).getAdapter().getCount() > 0) {
					return (NutritionProgramSharingFragment) page;
				}
			}
			return null;
		});
	}

	@Test
	public void sharedTabListsTheServersProgramsAndATapOpensTheirDetails() throws Exception {
		shareOnServer(77, "Lean");
		// The same npid is stored locally, so the shared row counts as installed.
		programs.insert4(program(77, "Lean"));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = (ListView) openSharedTab(main).getView().findViewById(R.id.shared_programs);
		assertEquals(1, list.getAdapter().getCount());
		// Installed here, so its row says so.
		assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.label_installed).getVisibility());

		shadowOf(list).performItemClick(0);

		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(NutritionProgramDetailsTabsActivity.class.getName(), opened.getComponent().getClassName());
		// The tapped npid reaches the details activity as a String extra.
		assertEquals("77", opened.getStringExtra("npid"));
	}

	@Test
	public void signedOutATapAsksForSignInAndThenOpensTheDetails() throws Exception {
		shareOnServer(77, "Lean");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		NutritionProgramSharingFragment shared = openSharedTab(main);
		// Signed out once the list has loaded (the list itself needs a user id).
		new AppPreferences(RuntimeEnvironment.getApplication()).setUserProfile(null);

		shadowOf((ListView) shared.getView().findViewById(R.id.shared_programs)).performItemClick(0);
		Intent signIn = shadowOf(main).getNextStartedActivity();
		assertEquals(AppConfigHolder.getConfiguration().getSignInActivityClass().getName(), signIn.getComponent().getClassName());
		// The sign-in result is handed to the fragment directly, as if sign-in returned RESULT_OK.
		// The fragment must then go on to open the details it was asked for.
		shared.onActivityResult(1342, Activity.RESULT_OK, null);

		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(NutritionProgramDetailsTabsActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("77", opened.getStringExtra("npid"));
	}

	@Test
	public void searchListsTheMatchingSharedPrograms() throws Exception {
		shareOnServer(77, "Lean");
		shareOnServer(78, "Bulk");
		// Only "Lean" matches the query; "Bulk" must be filtered out.
		Intent intent = new Intent().putExtra("searchQuery", "Lean");
		NutritionProgramSearchResultsActivity activity =
				Robolectric.buildActivity(NutritionProgramSearchResultsActivity.class, intent).setup().get();

		ListView results = waitFor(() -> {
			ListView list = (ListView) activity.findViewById(R.id.shared_programs);
			return list != null && list.getAdapter().getCount() > 0 ? list : null;
		});

		assertEquals(1, results.getAdapter().getCount());
		assertEquals("Lean", ((NutritionProgramVo) results.getAdapter().getItem(0)).getName());
	}

	@Test
	public void installSavesTheSharedProgramWithItsFoodTypes() throws Exception {
		shareOnServer(77, "Lean");
		NutritionProgramDetailsTabsActivity activity = details(77);
		// The install button is used only once it is enabled, after the details have loaded.
		Button install = waitFor(() -> {
			Button button = (Button) activity.findViewById(R.id.btn_install);
			return button.isEnabled() ? button : null;
		});

		install.performClick();

		// Install finishes on its own schedule, so the program is polled for until it is stored
		// locally.
		NutritionProgramVo installed = waitFor(() -> programs.getByNpid(77));
		assertEquals("Lean", installed.getName());
		assertEquals("Rice", foodTypes.findByNutritionProgram(77).get(0).getName());
		// The toast is waited for before its text is compared.
		waitFor(() -> ShadowToast.getTextOfLatestToast());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.programs_installed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void myRatingIsSentForTheProgram() throws Exception {
		shareOnServer(77, "Lean");
		// The program is both shared and installed, so the details screen offers a rating.
		programs.insert4(program(77, "Lean"));
		NutritionProgramDetailsTabsActivity activity = details(77);
		View rate = waitFor(() -> activity.findViewById(R.id.my_rating));

		rate.performClick();
		// The rating dialog sits two fragments down: inside the child fragment tagged "ratings" of
		// one of the activity's fragments, tagged "MyRating".
		RatingDialog dialog = waitFor(() -> {
			for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
				Fragment ratings = page.getChildFragmentManager().findFragmentByTag("ratings");
				if (ratings != null) return (RatingDialog) ratings.getChildFragmentManager().findFragmentByTag("MyRating");
			}
			return null;
		});
		// The dialog is shown later, so the test waits for its submit button. It then works from
		// that button's root view, where the form fields live.
		View submit = waitFor(() -> dialog.getDialog() != null ? dialog.getDialog().findViewById(R.id.btnSubmit) : null);
		View form = submit.getRootView();
		((RatingBar) form.findViewById(R.id.ratingBar1)).setRating(4f);
		((EditText) form.findViewById(R.id.txtComments)).setText("Filling");
		form.findViewById(R.id.btnSubmit).performClick();

		// Polls the server until it has counted a rating: exactly one, with a sum of at least the
		// 4 stars given.
		assertEquals(Long.valueOf(1), waitFor(() -> {
			Long count = meta(77).getRatingCount();
			return count != null && count > 0 ? count : null;
		}));
		assertNotNull(meta(77).getRatingSum());
		assertTrue(meta(77).getRatingSum() >= 4);
	}
}
