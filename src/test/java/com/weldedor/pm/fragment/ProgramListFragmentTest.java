/*
 * Robolectric tests of the programs tabs inside MainActivity, run against a local backend. The
 * setup fires the drawer item, waits until programListView has a row, and finds the
 * ProgramListFragment among the children of main's fragments. Tests use main's options menu and
 * check the fragment's repositories. CSV tests go through importCsv, which writes a temp file,
 * grants storage permissions, clicks import and returns the file as the picker's result. The
 * outcome then shows in the list or in a toast.
 */
package com.weldedor.pm.fragment;

import static com.weldedor.droid90free.AppStartTest.find;
import static com.weldedor.droid90free.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.weldedor.droid90free.MainActivity;
import com.weldedor.droid90free.R;
import com.weldedor.pm.activity.ProgramDayListReorderActivity;
import com.weldedor.pm.activity.ProgramDetailsTabsActivity;
import com.weldedor.pm.model.ProgramDayWorkoutGroupVo;
import com.weldedor.pm.model.ProgramVo;
import com.weldedor.server.LocalBackendRule;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The programs tabs, opened from the drawer of the main activity, and the installed list's menu. */
@RunWith(RobolectricTestRunner.class)
public class ProgramListFragmentTest {

	@Rule
	public final LocalBackendRule backend = new LocalBackendRule();
	private MainActivity main;
	private ListView list;
	private ProgramListFragment fragment;

	@Before
	public void openProgramsFromDrawer() throws Exception {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		NavigationView drawer = (NavigationView) main.findViewById(R.id.nav_view);
		drawer.getMenu().performIdentifierAction(R.id.nav_main_programs, 0);
		// Waits for the list to exist and hold at least one row.
		list = waitFor(() -> {
			ListView view = (ListView) main.findViewById(R.id.programListView);
			return view != null && view.getAdapter().getCount() > 0 ? view : null;
		});
		// The lookup covers one level of nesting only, and get() throws if no ProgramListFragment
		// is found.
		fragment = (ProgramListFragment) main.getSupportFragmentManager().getFragments().stream()
				.flatMap(f -> f.getChildFragmentManager().getFragments().stream())
				.filter(f -> f instanceof ProgramListFragment).findFirst().get();
	}

	@Test
	public void tabsListInstalledProgramWithDayCount() throws Exception {
		ViewPager pager = (ViewPager) main.findViewById(R.id.program_pager);
		// Five tabs, the first titled "Installed".
		assertEquals(5, pager.getAdapter().getCount());
		assertEquals("Installed", pager.getAdapter().getPageTitle(0));

		// A fresh view of row 0 is built until its detail_downloads label is non-empty, because
		// the day count fills in later.
		View row = waitFor(() -> {
			View view = list.getAdapter().getView(0, null, list);
			return ((TextView) view.findViewById(R.id.detail_downloads)).length() > 0 ? view : null;
		});
		assertEquals("Starter week", ((TextView) row.findViewById(R.id.program_list_name)).getText().toString());
		assertEquals("7 days", ((TextView) row.findViewById(R.id.detail_downloads)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.selectionHandle).getVisibility());

		// A tap opens the details screen with the pid as the String "1".
		list.performItemClick(row, 0, 0);
		Intent details = shadowOf(main).getNextStartedActivity();
		assertEquals(ProgramDetailsTabsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("1", details.getStringExtra("pid"));
	}

	@Test
	public void newProgramIsStoredAndOpenedForEditing() {
		// new_program stores an editable program named "My program1" and opens the day editor on
		// it through the programId extra.
		assertTrue(shadowOf(main).clickMenuItem(R.id.new_program));

		Intent edit = shadowOf(main).getNextStartedActivity();
		assertEquals(ProgramDayListReorderActivity.class.getName(), edit.getComponent().getClassName());
		ProgramVo created = fragment.programRepository.findByPid(edit.getLongExtra("programId", 0));
		assertEquals("My program1", created.getName());
		assertTrue(created.isEditable());
	}

	@Test
	public void deleteAllRemovesTheProgramsMadeByTheUser() throws Exception {
		ProgramVo own = new ProgramVo();
		own.setName("Mine");
		own.setEditable(true);
		// insertProgram returns a row id, and findById on it gives the pid.
		long pid = fragment.programRepository.findById(fragment.programRepository.insertProgram(own)).getPid();

		// After confirming and idling, the inserted program is gone and the list must end with no
		// rows at all.
		assertTrue(shadowOf(main).clickMenuItem(R.id.delete_all_programs));
		android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertNull(fragment.programRepository.findByPid(pid));
		waitFor(() -> list.getAdapter().getCount() == 0 ? list : null);
	}

	@Test
	public void importedCsvProgramIsStoredWithItsDaysAndListed() throws Exception {
		// In this text a GROUP line lists its exercises after its name and description, and a DAY
		// line lists groups by name, so day 0 holds Upper CSV and Core while day 1 holds Core.
		importCsv("#,test\nPROGRAM,CSV Test,Imported program\nEXERCISE,Pushup,Chest,R,10,reps,3,10\n"
				+ "EXERCISE,Side plank,Core,T,60,sec,3,1\nGROUP,Upper CSV,Upper body,Pushup,Side plank\n"
				+ "GROUP,Core,Core only,Side plank\nDAY,Upper CSV,Core\nDAY,Core\n");

		// Two rows: the program already listed and the imported one.
		waitFor(() -> list.getAdapter().getCount() == 2 ? list : null);
		ProgramVo imported = fragment.programRepository.findByName("CSV Test");
		assertEquals("Imported program", imported.getNotes());
		Map<Integer, List<Long>> groupsByDay = new TreeMap<>();
		// Every row adds its day number to the sorted map, even a row with no wgid, so a day
		// appears even without groups.
		for (ProgramDayWorkoutGroupVo row : fragment.programListRepository.getProgramDays(imported.getPid())) {
			groupsByDay.computeIfAbsent(row.getDay(), day -> new ArrayList<>());
			if (row.getWgid() != null) groupsByDay.get(row.getDay()).add(row.getWgid());
		}
		assertEquals(2, groupsByDay.size());
		assertEquals(2, groupsByDay.get(0).size());
		// Core is the second group of day 0 and the first of day 1, so the same wgid is used in
		// both days.
		assertEquals(groupsByDay.get(1).get(0), groupsByDay.get(0).get(1));
	}

	@Test
	public void csvNamingAnUnknownExerciseIsRefusedWithItsLine() throws Exception {
		// The GROUP line names an exercise that no EXERCISE line declares.
		importCsv("GROUP,Solo,Alone,Nothing like it\nDAY,Solo\n");

		// The toast is polled for because the import's outcome is not shown at once.
		String shown = waitFor(ShadowToast::getTextOfLatestToast);
		assertTrue(shown, shown.startsWith("2:GROUPS have EXERCISES that are not declared"));
		assertNull(fragment.programRepository.findByName("My program from CSV"));
	}

	@Test
	public void csvDeclaringAnExistingExerciseIsRefusedAndStoresNoProgram() throws Exception {
		// Push-ups is declared here although an exercise of that name already exists, so the whole
		// import is refused and no program is stored.
		importCsv("PROGRAM,CSV Clash,Clashing program\nEXERCISE,Push-ups,Chest,R,10,reps,3,10\n"
				+ "GROUP,Clash,Clash group,Push-ups\nDAY,Clash\n");

		String shown = waitFor(ShadowToast::getTextOfLatestToast);
		assertTrue(shown, shown.contains("Existing EXERCISE:Push-ups"));
		assertNull(fragment.programRepository.findByName("CSV Clash"));
	}

	private void importCsv(String text) throws Exception {
		File csv = File.createTempFile("program", ".csv");
		// try-with-resources closes the writer, so the text is on disk before the import reads it.
		try (FileWriter out = new FileWriter(csv)) {
			out.write(text);
		}
		// Storage permissions are granted before the click so the import goes ahead.
		shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		shadowOf(main).clickMenuItem(R.id.menu_import);
		// The picker is started for a result, and its chooser wraps an ACTION_GET_CONTENT intent.
		Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT,
				((Intent) picker.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		// Delivers the temp file's uri as if the user had picked it, which starts the import.
		shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(csv)));
	}
}
