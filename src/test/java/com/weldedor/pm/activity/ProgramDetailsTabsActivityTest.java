/*
 * Robolectric tests of the program details screen against the local backend that LocalBackendRule
 * starts for each test. The setup stores a user profile "u1" so the screen acts as a signed-in
 * user. open builds the activity for a pid string and waits for a ProgramDetailsFragment with a
 * view. Checks that need server figures wait again through detailsWithServerFigures, since a
 * loaded fragment can be a different object. Installed programs are read through
 * activity.programStore. A shared program is first published through the fragment's programApi, so
 * the screen can only get it from the server.
 */
package com.weldedor.pm.activity;

import static com.weldedor.droid90free.AppStartTest.find;
import static com.weldedor.droid90free.AppStartTest.measuredHeight;
import static com.weldedor.droid90free.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jjoe64.graphview.GraphView;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.fragment.ProgramPopularityFragment;
import com.weldedor.droid90lib.api.payloads.SuperProgramNoteHolder;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.model.SuperProgramVo;
import com.weldedor.droid90lib.model.UserProfile;
import com.weldedor.pm.model.ProgramDayWorkoutGroupVo;
import com.weldedor.pm.model.ProgramVo;
import com.weldedor.server.LocalBackendRule;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** A program's details screen: its tabs, and what its menu and buttons do with the program. */
@RunWith(RobolectricTestRunner.class)
public class ProgramDetailsTabsActivityTest {

	@Rule
	public final LocalBackendRule backend = new LocalBackendRule();
	private ProgramDetailsTabsActivity activity;
	/**
	 * Set by open and read by label, so it must be reassigned whenever the screen is rebuilt or
	 * reloaded.
	 */
	private ProgramDetailsFragment details;

	@Before
	public void signIn() throws Exception {
		UserProfile profile = new UserProfile();
		profile.setUserId("u1");
		new AppPreferences(RuntimeEnvironment.getApplication()).setUserProfile(profile);
	}

	/**
	 * The pid goes as a String extra, unlike the long ids of the other screens, and each call
	 * replaces both activity and details.
	 */
	private void open(String pid) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProgramDetailsTabsActivity.class)
				.putExtra("pid", pid);
		activity = Robolectric.buildActivity(ProgramDetailsTabsActivity.class, intent).setup().get();
		// The lambda returns null until a ProgramDetailsFragment whose view has been created is
		// attached.
		details = waitFor(() -> (ProgramDetailsFragment) activity.getSupportFragmentManager().getFragments()
				.stream().filter(f -> f instanceof ProgramDetailsFragment && f.getView() != null)
				.findFirst().orElse(null));
	}

	/** The details tab once the server's answer is shown (the day count comes from the server). */
	private ProgramDetailsFragment detailsWithServerFigures() throws Exception {
		// A fragment counts as loaded only once its lbl_number_of_days label is non-empty, which
		// may be a different fragment from the one open found.
		return waitFor(() -> (ProgramDetailsFragment) activity.getSupportFragmentManager().getFragments().stream()
				.filter(f -> f instanceof ProgramDetailsFragment && f.getView() != null && ((TextView) f.getView()
						.findViewById(R.id.lbl_number_of_days)).length() > 0).findFirst().orElse(null));
	}

	/**
	 * Reads from the details field, so it shows stale text if details was not refreshed after a
	 * reload.
	 */
	private String label(int id) {
		return ((TextView) details.getView().findViewById(id)).getText().toString();
	}

	@Test
	public void installedProgramShowsItsDetailsInSixTabs() throws Exception {
		open("1");

		ViewPager pager = (ViewPager) activity.findViewById(R.id.program_pager);
		// An installed program shows six pages, and its install button reads as uninstall.
		assertEquals(6, pager.getAdapter().getCount());
		assertEquals("Starter week", label(R.id.lbl_program_name));
		assertTrue(label(R.id.lbl_program_notes).startsWith("A week of three workouts"));
		assertEquals(activity.getString(R.string.programs_uninstall), label(R.id.btn_install));
	}

	@Test
	public void uninstallDeletesTheProgramAndCloses() throws Exception {
		open("1");

		details.getView().findViewById(R.id.btn_install).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work posted by the confirm click before the store and finishing state are
		// checked.
		shadowOf(Looper.getMainLooper()).idle();

		assertNull(activity.programStore.findByPid(1));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cloneCopiesTheProgramWithItsDaysAndOpensTheCopy() throws Exception {
		open("1");

		// Clone stores a copy with "1" appended to the name ("Starter week" becomes "Starter
		// week1"), marks it editable, opens the day editor on it and finishes.
		assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_clone));

		Intent edit = shadowOf(activity).getNextStartedActivity();
		assertEquals(ProgramDayListReorderActivity.class.getName(), edit.getComponent().getClassName());
		// The copy is found by the programId extra of the editor intent.
		ProgramVo copy = activity.programStore.findByPid(edit.getLongExtra("programId", 0));
		assertEquals("Starter week1", copy.getName());
		assertTrue(copy.isEditable());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exportWritesTheProgramToCsvAndOffersTheFile() throws Exception {
		open("1");

		assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_export));

		// The chooser is polled for because it need not be started by the time clickMenuItem
		// returns.
		Intent chooser = waitFor(() -> shadowOf(activity).getNextStartedActivity());
		// The ACTION_SEND intent sits inside the chooser's EXTRA_INTENT, and its stream uri is a
		// file path that the test reads directly.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("Starter week", send.getStringExtra(Intent.EXTRA_SUBJECT));
		List<String> lines = Files.readAllLines(
				new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).toPath());
		// The exported file must start with a PROGRAM record for the program, put "Upper body" on
		// the second line as the first DAY record, have 7 DAY records in all and include an
		// EXERCISE record for Plank.
		assertTrue(lines.get(0).startsWith("\"PROGRAM\",\"Starter week\""));
		assertEquals(7, lines.stream().filter(line -> line.startsWith("\"DAY\"")).count());
		assertEquals("\"DAY\",\"Upper body\"", lines.get(1));
		assertTrue(lines.stream().anyMatch(line -> line.startsWith("\"EXERCISE\",\"Plank\"")));
	}

	@Test
	public void exportOfAProgramNotInstalledStartsNothing() throws Exception {
		// Program 999 is not installed, so export must start no activity, checked after the looper
		// idles.
		open("999");

		assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_export));
		shadowOf(Looper.getMainLooper()).idle();

		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void ownProgramIsUploadedThenItsLinkShared() throws Exception {
		open("1");
		// The copy is made from program 1 so that it has days, and findById on the returned row id
		// gives its pid.
		ProgramVo copy = new ProgramVo(activity.programStore.findByPid(1));
		copy.setName("Copy week");
		long pid = activity.programStore.findById(activity.programStore.cloneProgram(copy)).getPid();
		open("" + pid);
		Button upload = (Button) details.getView().findViewById(R.id.btn_upload);
		// Waits until the upload button becomes visible before clicking it.
		waitFor(() -> upload.getVisibility() == View.VISIBLE ? upload : null);

		upload.performClick();

		details = detailsWithServerFigures();
		// After the upload, the day count comes back from the server as "7 days".
		assertEquals("7 days", label(R.id.lbl_number_of_days));
		assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_share));
		// The chooser is read from the application's shadow, not the activity's.
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text is app_url followed by "/program/" and the pid, and the subject is the
		// program name.
		assertEquals(activity.getString(R.string.app_url) + "/program/" + pid, send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Copy week", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void programWithoutDaysIsNotUploaded() throws Exception {
		open("1");
		// A program inserted with only a name has no days, so its upload must be refused with a
		// snackbar.
		ProgramVo empty = new ProgramVo();
		empty.setName("Empty");
		long pid = activity.programStore.findById(activity.programStore.insertProgram(empty)).getPid();
		open("" + pid);
		Button upload = (Button) details.getView().findViewById(R.id.btn_upload);
		waitFor(() -> upload.getVisibility() == View.VISIBLE ? upload : null);

		upload.performClick();

		// The snackbar text is looked up by the design library's id in the window's decor view,
		// and polled until it exists.
		TextView message = waitFor(() -> (TextView) activity.getWindow().getDecorView()
				.findViewById(android.support.design.R.id.snackbar_text));
		assertEquals(activity.getString(R.string.program_upload_error_at_least_one_day), message.getText().toString());
	}

	@Test
	public void sharedProgramIsInstalledFromTheServer() throws Exception {
		open("1");
		// assemble turns the installed program into a SuperProgramVo, and the program and every
		// day row get pid 777 so they stay consistent.
		SuperProgramVo shared = details.programConverter.assemble(activity.programStore.findByPid(1));
		shared.getpVo().setPid(777L);
		shared.getpVo().setName("Shared week");
		for (ProgramDayWorkoutGroupVo day : shared.getPdwgVos()) day.setPid(777L);
		// toBlocking().single() waits for the server to answer, so the program is held there
		// before the screen asks for it.
		details.programApi.shareProgram(new SuperProgramNoteHolder(shared, "777")).toBlocking().single();
		open("777");
		// Even a program that is not installed shows six pages, and its button offers
		// install_program.
		assertEquals(6, ((ViewPager) activity.findViewById(R.id.program_pager)).getAdapter().getCount());
		details = detailsWithServerFigures();
		assertEquals("Shared week", label(R.id.lbl_program_name));
		assertEquals(activity.getString(R.string.install_program), label(R.id.btn_install));

		details.getView().findViewById(R.id.btn_install).performClick();

		// Polls until activity.program is non-null, which ends the wait for the install.
		waitFor(() -> activity.program);
		ProgramVo installed = activity.programStore.findByPid(777);
		assertEquals("Shared week", installed.getName());
		// Seven distinct day numbers among the assembled rows mean that every day was installed.
		assertEquals(7, details.programConverter.assemble(installed).getPdwgVos().stream()
				.map(ProgramDayWorkoutGroupVo::getDay).distinct().count());
	}

	@Test
	public void ratingIsSentAndShownWithTheReviews() throws Exception {
		open("1");
		// The ratings fragment is a child of the details fragment tagged "ratings", and the
		// my_rating click opens a "MyRating" child fragment after the looper idles.
		ProgramRatingFragment ratings = (ProgramRatingFragment) details.getChildFragmentManager().findFragmentByTag("ratings");
		ratings.getView().findViewById(R.id.my_rating).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		View dialog = ratings.getChildFragmentManager().findFragmentByTag("MyRating").getView();
		((RatingBar) dialog.findViewById(R.id.ratingBar1)).setRating(4);
		((EditText) dialog.findViewById(R.id.txtComments)).setText("Good week");

		dialog.findViewById(R.id.btnSubmit).performClick();

		// After submitting, the test waits for a details fragment whose ratings list has children,
		// so the check reads the reloaded screen rather than the old one.
		ProgramRatingFragment reloaded = waitFor(() -> activity.getSupportFragmentManager().getFragments().stream()
				.filter(f -> f instanceof ProgramDetailsFragment && f.getView() != null)
				.map(f -> (ProgramRatingFragment) f.getChildFragmentManager().findFragmentByTag("ratings"))
				.filter(f -> f != null && f.getView() != null
						&& ((LinearLayout) f.getView().findViewById(R.id.ratings_list)).getChildCount() > 0)
				.findFirst().orElse(null));
		assertEquals(4f, ((RatingBar) reloaded.getView().findViewById(R.id.myRatingBar)).getRating(), 0f);
		LinearLayout reviews = (LinearLayout) reloaded.getView().findViewById(R.id.ratings_list);
		// Two children: the one review and the divider under it.
		assertEquals(2, reviews.getChildCount());
		// The divider under the review is a 1dp line, not a block taking the review's room.
		assertEquals(Math.round(reviews.getResources().getDisplayMetrics().density), measuredHeight(reviews, 1));
	}

	@Test
	public void popularityTabDrawsTheLastThirtyDays() throws Exception {
		open("1");

		((ViewPager) activity.findViewById(R.id.program_pager)).setCurrentItem(4);

		GraphView graph = waitFor(() -> activity.getSupportFragmentManager().getFragments().stream()
				.filter(f -> f instanceof ProgramPopularityFragment && f.getView() != null)
				.map(f -> find(f.getView(), GraphView.class)).findFirst().orElse(null));
		// GraphView keeps its series in a private "series" list, read through reflection, and the
		// wait ends once that list is non-empty.
		Field series = GraphView.class.getDeclaredField("series");
		series.setAccessible(true);
		waitFor(() -> {
			try {
				return ((List<?>) series.get(graph)).isEmpty() ? null : graph;
			} catch (IllegalAccessException e) {
				// Rethrown unchecked so the lambda needs no checked exception and the test fails
				// at once.
				throw new AssertionError(e);
			}
		});
	}
}
