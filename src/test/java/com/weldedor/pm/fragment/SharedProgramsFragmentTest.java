/*
 * Drives the shared-programs screens against the LocalBackend that the rule starts for each test.
 * Setup stores a profile with user id u1 and opens the programs section from the drawer. Through
 * the first SharedProgramsFragment it finds, it then shares two programs to that backend: pid 1
 * and then pid 777. One test switches the pager to the tab ordered by listDate and checks its
 * rows, installed label and item click. The other submits search queries and builds the results
 * activity from the intent the search started.
 */
package com.weldedor.pm.fragment;

import static com.weldedor.droid90free.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.weldedor.droid90free.MainActivity;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.api.payloads.SuperProgramNoteHolder;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.model.SuperProgramVo;
import com.weldedor.droid90lib.model.UserProfile;
import com.weldedor.pm.activity.ProgramDetailsTabsActivity;
import com.weldedor.pm.activity.ProgramSearchResultsActivity;
import com.weldedor.pm.model.ProgramDayWorkoutGroupVo;
import com.weldedor.pm.model.ProgramVo;
import com.weldedor.pm.model.SharedProgramVo;
import com.weldedor.server.LocalBackendRule;

import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The shared-program tabs and the search of shared programs, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SharedProgramsFragmentTest {

	@Rule
	public final LocalBackendRule backend = new LocalBackendRule();
	private MainActivity main;

	@Before
	public void shareTwoProgramsAndOpenTheTabs() throws Exception {
		UserProfile profile = new UserProfile();
		profile.setUserId("u1");
		new AppPreferences(RuntimeEnvironment.getApplication()).setUserProfile(profile);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_main_programs, 0);
		// Any SharedProgramsFragment will do here, with or without a view, since only its
		// programApi is used; the supplier yields null until one is attached.
		SharedProgramsFragment topRated = waitFor(() -> (SharedProgramsFragment) tabs().stream()
				.filter(f -> f instanceof SharedProgramsFragment).findFirst().orElse(null));
		share(topRated, 1L, "Starter week");
		// Order matters: 777 is shared second, so the listDate tab lists Legs day first and
		// Starter week second.
		share(topRated, 777L, "Legs day");
	}

	/**
	 * Looks one level down, at the children of each fragment the activity's manager holds, which
	 * is where the tests find the tab fragments.
	 */
	private java.util.List<Fragment> tabs() {
		return main.getSupportFragmentManager().getFragments().stream()
				.flatMap(f -> f.getChildFragmentManager().getFragments().stream())
				.collect(java.util.stream.Collectors.toList());
	}

	private static void share(SharedProgramsFragment fragment, long pid, String name) {
		ProgramVo program = new ProgramVo();
		program.setPid(pid);
		program.setName(name);
		ProgramDayWorkoutGroupVo day = new ProgramDayWorkoutGroupVo();
		day.setPid(pid);
		SuperProgramVo shared = new SuperProgramVo();
		shared.setpVo(program);
		shared.setPdwgVos(Collections.singletonList(day));
		// toBlocking().single() waits for the one emitted result and throws if the call emits none
		// or several, so both programs are stored before any test reads a list.
		fragment.programApi.shareProgram(new SuperProgramNoteHolder(shared, "" + pid)).toBlocking().single();
	}

	private static ListView listed(View root, int count) throws InterruptedException {
		return waitFor(() -> {
			ListView list = (ListView) root.findViewById(R.id.shared_programs);
			// Accepts the list only when its adapter holds exactly count rows, and yields null
			// while the view is missing or the count differs.
			return list != null && list.getAdapter().getCount() == count ? list : null;
		});
	}

	@Test
	public void mostRecentTabListsSharedProgramsWithTheInstalledOneMarked() throws Exception {
		ViewPager pager = (ViewPager) main.findViewById(R.id.program_pager);
		pager.setCurrentItem(3);
		// The tab is matched by its order argument rather than by pager position, and only once
		// its view exists.
		SharedProgramsFragment recent = waitFor(() -> (SharedProgramsFragment) tabs().stream()
				.filter(f -> f instanceof SharedProgramsFragment && f.getView() != null
						&& "listDate".equals(f.getArguments().getString("order"))).findFirst().orElse(null));
		ListView list = listed(recent.getView(), 2);

		View newest = list.getAdapter().getView(0, null, list);
		View installed = list.getAdapter().getView(1, null, list);
		assertEquals("Legs day", ((TextView) newest.findViewById(R.id.wg_list_item)).getText().toString());
		assertEquals(View.GONE, newest.findViewById(R.id.label_installed).getVisibility());
		// Row 1 is Starter week, pid 1, and of the two rows only it shows the installed label.
		assertEquals(View.VISIBLE, installed.findViewById(R.id.label_installed).getVisibility());

		list.performItemClick(newest, 0, 0);
		Intent details = shadowOf(main).getNextStartedActivity();
		assertEquals(ProgramDetailsTabsActivity.class.getName(), details.getComponent().getClassName());
		// The pid travels as a String extra, "777", not as a long.
		assertEquals("777", details.getStringExtra("pid"));
	}

	@Test
	public void searchOpensResultsHoldingOnlyTheMatchingPrograms() throws Exception {
		SharedProgramsFragment fragment = (SharedProgramsFragment) tabs().stream()
				.filter(f -> f instanceof SharedProgramsFragment).findFirst().get();
		assertFalse(fragment.getQueryTextListener().onQueryTextSubmit("legs!"));
		// The "!" makes the submit return false and raise the invalid_chars toast.
		assertEquals(main.getString(R.string.invalid_chars), ShadowToast.getTextOfLatestToast());

		fragment.getQueryTextListener().onQueryTextSubmit("legs");

		Intent search = shadowOf(main).getNextStartedActivity();
		assertEquals(ProgramSearchResultsActivity.class.getName(), search.getComponent().getClassName());
		// Robolectric only records the started intent, so the test builds the results activity
		// from it itself.
		ProgramSearchResultsActivity results = Robolectric.buildActivity(ProgramSearchResultsActivity.class, search)
				.setup().get();
		ListView list = listed(results.getWindow().getDecorView(), 1);
		// One row: "legs" matches Legs day and not Starter week.
		assertEquals("Legs day", ((SharedProgramVo) list.getAdapter().getItem(0)).getName());
	}
}
