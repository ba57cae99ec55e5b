/*
 * Drives the app's entry screens under Robolectric on a 360 by 640 dp xhdpi screen: a view link
 * sent to the splash screen, the navigation drawer of MainActivity, its toolbar spinner of
 * programs and the program list. Each test builds its activity through Robolectric, then reads the
 * fragment container through shown(), which first runs the main looper so that posted fragment
 * transactions have taken effect. The stored program choice lives in AppPreferences, and the tests
 * both seed it and read it back to check what the screens wrote. A LocalBackendRule runs around
 * every test.
 */
package com.weldedor.droid90free;

import static com.weldedor.droid90free.AppStartTest.find;
import static com.weldedor.droid90free.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Spinner;

import com.weldedor.droid90lib.WorkoutProgramAndDaySelectionActivity;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.fragment.ProgramSelectionFragment;
import com.weldedor.droid90lib.fragment.WorkoutProgramAndDaySelectionFragment;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.di.AppModule2;
import com.weldedor.fitxt.service.NavigationRouter;
import com.weldedor.pm.activity.ProgramDetailsTabsActivity;
import com.weldedor.pm.model.ProgramVo;
import com.weldedor.server.LocalBackendRule;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Program links, the drawer and the choice of the current program. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NavigationTest {

	@Rule
	public final LocalBackendRule backend = new LocalBackendRule();
	private Application app;

	@Before
	public void takeTheApplication() throws Exception {
		app = RuntimeEnvironment.getApplication();
	}

	private Fragment shown(MainActivity main) {
		// Fragment commits are posted to the main looper, so without idling the container could
		// still hold the previous fragment.
		shadowOf(Looper.getMainLooper()).idle();
		return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	@Test
	public void programLinkOpensItsDetailsOverTheHomeScreen() throws Exception {
		// Both link forms carry program id 1, and the loop checks that each one leads to the same
		// pair of screens.
		for (String link : new String[] {"http://www.workout-site.example/program/1",
				"http://www.workout-site.example/#/pm/program/1"}) {
			// The explicit class makes Robolectric start the splash activity with this exact
			// intent, as the system would for a matching link.
			Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, SplashScreenActivity.class);
			SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, view).setup().get();
			// Started together as one stack: the last one started is on top.
			Intent details = waitFor(() -> shadowOf(splash).getNextStartedActivity());
			// No wait is needed here: both intents were started together, so once the first has
			// arrived the second is already recorded, and each call takes one more intent off the
			// shadow's record.
			Intent home = shadowOf(splash).getNextStartedActivity();
			assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
			assertEquals(ProgramDetailsTabsActivity.class.getName(), details.getComponent().getClassName());
			// The trailing id of either link arrives as the string extra "pid", not as a number.
			assertEquals("1", details.getStringExtra("pid"));
			assertTrue(splash.isFinishing());
		}
	}

	@Test
	public void everyDrawerItemShowsItsScreenAndTitle() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		NavigationView navigation = main.findViewById(R.id.nav_view);
		DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
		// A separate router is asked for the mapping, so the test compares the router's answer
		// with the fragment the activity actually put on screen.
		NavigationRouter router = new NavigationRouter();
		for (int i = 0; i < navigation.getMenu().size(); i++) {
			MenuItem item = navigation.getMenu().getItem(i);
			// Flags of 0 run the same handler a tap on the item would run; the item title is the
			// assertion message, so a failure names the item.
			navigation.getMenu().performIdentifierAction(item.getItemId(), 0);
			assertSame(item.getTitle().toString(), router.fragmentClassForNavId(item.getItemId()),
					shown(main).getClass());
			assertEquals(item.getTitle(), main.getToolbar().getTitle());
		}

		// Passing false skips the animation, so the drawer counts as open at once.
		drawer.openDrawer(GravityCompat.START, false);
		assertTrue(drawer.isDrawerOpen(GravityCompat.START));
		// With the drawer open, back must close it and leave the activity running, as the later
		// isFinishing check shows.
		main.onBackPressed();
		// The frames of the closing slide.
		for (int frame = 0; frame < 60; frame++) {
			// Each frame advances the drawer's scroller and then 16 ms of main-looper time; 60
			// frames give about 960 ms, enough for the slide to finish.
			drawer.computeScroll();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
		assertFalse(drawer.isDrawerOpen(GravityCompat.START));
		assertFalse(main.isFinishing());
	}

	@Test
	public void backOnTheFirstScreenLeavesTheApp() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(shown(main) instanceof WorkoutProgramAndDaySelectionFragment);

		// On the first screen there is nothing to go back to, so back finishes MainActivity.
		main.onBackPressed();

		assertTrue(main.isFinishing());
	}

	@Test
	public void spinnerPickStoresTheProgramAndLastEntryReloads() throws Exception {
		// The program is written through the same module that builds the app's program DAO, before
		// MainActivity starts, so that the spinner lists it.
		AppModule2 module = new AppModule2(app);
		EventReporter reporter = new EventReporter(app);
		ProgramVo second = new ProgramVo();
		second.setPid(600L);
		second.setName("Second program");
		module.provideProgramDao(module.provideProgramDatabase(reporter), reporter).insertProgram(second);
		AppPreferences prefs = new AppPreferences(app);

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Spinner spinner = main.getToolbar().findViewById(R.id.spinner_nav);
		// Both programs and the entry for more programs.
		assertEquals(3, spinner.getAdapter().getCount());
		Fragment home = shown(main);
		// Position 1 is program 600; picking it stores its pid and keeps the same home fragment
		// instance.
		spinner.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(600L, prefs.getSelectedProgramPid());
		assertSame(home, shown(main));

		// Position 2 is the last entry; picking it replaces the home fragment with a new instance
		// of the same class.
		spinner.setSelection(2);
		Fragment reloaded = shown(main);
		assertTrue(reloaded instanceof WorkoutProgramAndDaySelectionFragment);
		assertFalse(reloaded == home);
	}

	@Test
	public void programSelectionStoresThePickAndOpensItsDays() throws Exception {
		AppPreferences prefs = new AppPreferences(app);
		prefs.setSelectedProgramPid(12345L);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// An unknown stored program falls back to program 1.
		RecyclerView days = waitFor(() -> {
			// find() searches the whole window, and the lambda returns null until the list exists
			// and has rows, so waitFor keeps trying while the days load.
			RecyclerView list = find(main.getWindow().getDecorView(), RecyclerView.class);
			return list != null && list.getAdapter().getItemCount() > 0 ? list : null;
		});
		assertEquals(8, days.getAdapter().getItemCount());
		// The fallback also rewrote the stored pid, from 12345 to 1.
		assertEquals(1L, prefs.getSelectedProgramPid());

		// shown() runs the looper so the swapped-in list fragment exists before its ListView is
		// searched.
		main.showFragment(ProgramSelectionFragment.class);
		ListView programs = find(shown(main).getView(), ListView.class);
		assertNotNull(programs);
		assertEquals(1, programs.getAdapter().getCount());
		// Resetting to 0 makes the next check prove that the click itself wrote 1.
		prefs.setSelectedProgramPid(0L);
		// A null view with position 0 and id 0 triggers the list's item-click listener for the
		// only row.
		programs.performItemClick(null, 0, 0);
		assertEquals(1L, prefs.getSelectedProgramPid());
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(WorkoutProgramAndDaySelectionActivity.class.getName(), started.getComponent().getClassName());
		// The extra "noPopUp" carries its own name as its value.
		assertEquals("noPopUp", started.getStringExtra("noPopUp"));
	}
}
