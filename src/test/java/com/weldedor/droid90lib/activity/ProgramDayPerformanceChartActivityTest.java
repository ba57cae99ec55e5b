/*
 * Opens the results of day 0 of program 1 and the program's leaderboard, with two saved sets of
 * that day and a signed-in user "u1" named "Runner". Location comes from a shadowed last known GPS
 * fix, and a Geocoder shadow turns any fix into an address in Ontario, Canada. Score views animate
 * towards their values, so settled() advances the main looper 100 ms at a time until a view shows
 * the expected text, and waitFor repeats it. Other tests cover the location permission request and
 * its refusal, and a leaderboard filled by a direct ranking call.
 */
package com.weldedor.droid90lib.activity;

import static com.weldedor.droid90free.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.api.payloads.RankingRequest;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.backup.WorkoutDao;
import com.weldedor.droid90lib.backup.WorkoutDatabase;
import com.weldedor.droid90lib.model.UserProfile;
import com.weldedor.droid90lib.model.WorkoutVo;
import com.weldedor.droid90lib.transport.UserProgramRankScoreVo;
import com.weldedor.fitxt.di.AppModule;
import com.weldedor.fitxt.service.DeviceIdService;
import com.weldedor.server.LocalBackendRule;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Day results (score, chart, ranking) and the program leaderboard, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProgramDayPerformanceChartActivityTest.KnownPlace.class)
public class ProgramDayPerformanceChartActivityTest {

	/** The device's geocoder service: every location lies in Ontario, Canada. */
	@Implements(Geocoder.class)
	public static class KnownPlace {
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			Address address = new Address(Locale.CANADA);
			address.setCountryCode("CA");
			address.setCountryName("Canada");
			address.setAdminArea("ON");
			return Collections.singletonList(address);
		}
	}

	/**
	 * Milliseconds in a day: 24 × 60 × 60 × 1000 = 86,400,000.
	 */
	private static final long DAY = 86400000L;

	@Rule
	public final LocalBackendRule backend = new LocalBackendRule();
	private Application app;
	private AppPreferences prefs;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// The nickname is set too, since the ranking calls send it along with the score.
		prefs = new AppPreferences(app);
		UserProfile profile = new UserProfile();
		profile.setUserId("u1");
		profile.setUserNickname("Runner");
		prefs.setUserProfile(profile);
		// Day 0 done yesterday (20 x 8) and today (20 x 10).
		WorkoutDao workouts = new WorkoutDao(new WorkoutDatabase(app));
		long now = System.currentTimeMillis();
		for (String[] set : new String[][] {{"8", "" + (now - DAY)}, {"10", "" + now}}) {
			// With 20 and the set's count, the sets give 20 × 8 = 160 yesterday and 20 × 10 = 200
			// today, the scores the first test checks.
			WorkoutVo vo = new WorkoutVo("0", "2", "1", "20", set[0], "", set[1]);
			vo.setpId("1");
			workouts.saveWorkout(vo);
		}
	}

	private ProgramDayPerformanceChartActivity open() {
		// Both ids travel as string extras here, while the leaderboard later takes the pid as a
		// long.
		Intent intent = new Intent(app, ProgramDayPerformanceChartActivity.class).putExtra("pid", "1").putExtra("dayId", "0");
		return Robolectric.buildActivity(ProgramDayPerformanceChartActivity.class, intent).setup().get();
	}

	/** The text of the view once its animation has settled on the expected value, else null. */
	private static String settled(View root, int id, String expected) {
		// Each call moves the main looper's clock 100 ms forward so that running animations
		// advance between checks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		String text = ((TextView) root.findViewById(id)).getText().toString();
		return text.equals(expected) ? text : null;
	}

	@Test
	public void dayResultsShowTheScoresAndRankTheProgramScoreWhereTheUserIs() throws Exception {
		// With both location permissions granted the activity reads the last known fix instead of
		// asking for it.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(43.65);
		here.setLongitude(-79.38);
		here.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

		ProgramDayPerformanceChartActivity activity = open();
		View root = activity.getWindow().getDecorView();
		// The program score 360.00 matches 160 + 200, the two days together, and today's score is
		// 200.00.
		waitFor(() -> settled(root, R.id.program_score_value, "360.00"));
		waitFor(() -> settled(root, R.id.todays_score_value, "200.00"));
		// 160 then 200: a change of 40 against their mean of 180.
		waitFor(() -> settled(root, R.id.diff_to_last_time_value, "+22.22%"));
		// The user is the only one ranked for the program, so both the global and the country rank
		// are 1.
		waitFor(() -> settled(root, R.id.program_global_rank_value, "1"));
		waitFor(() -> settled(root, R.id.program_country_rank_value, "1"));
		assertEquals("Canada", ((TextView) root.findViewById(R.id.program_country_rank_label)).getText().toString());
		// The state label shows the geocoder's admin area code "ON", while the country label shows
		// the full name.
		assertEquals("ON", ((TextView) root.findViewById(R.id.program_state_rank_label)).getText().toString());

		shadowOf(activity).clickMenuItem(R.id.menu_select_level);
		Intent leaderboard = shadowOf(activity).getNextStartedActivity();
		assertEquals(ExerciseProgramRankingsActivity.class.getName(), leaderboard.getComponent().getClassName());
		// The pid reaches the leaderboard as a long extra; the default 0 would show a missing
		// extra.
		assertEquals(1L, leaderboard.getLongExtra("pid", 0));
	}

	@Test
	public void withoutLocationPermissionItIsAskedForAndARefusalIsExplained() throws Exception {
		ProgramDayPerformanceChartActivity activity = open();
		// No permission is granted in this test, so the activity requests location with request
		// code 246.
		assertEquals(246, waitFor(() -> shadowOf(activity).getLastRequestedPermission()).requestCode);
		// The result is fed by hand because Robolectric does not answer permission requests.
		activity.onRequestPermissionsResult(246, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
				new int[] {PackageManager.PERMISSION_DENIED});
		AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(rationale.isShowing());
		assertEquals(app.getString(R.string.permission_location_rank_text), shadowOf(rationale).getMessage().toString());
	}

	@Test
	public void leaderboardListsTheRankedUsersOfTheProgram() throws Exception {
		AppModule module = new AppModule();
		// The score is posted first with the same user, place and program name, and
		// toBlocking().single() waits for the server's reply so the leaderboard finds the entry.
		module.provideProgramRankingGateway(module.provideEftApi(new DeviceIdService(prefs)), prefs)
				.rankMe(new RankingRequest(360d, 1, "CA", "Canada", "ON", "Starter week", "Runner")).toBlocking().single();

		Intent intent = new Intent(app, ExerciseProgramRankingsActivity.class).putExtra("pid", 1L);
		ExerciseProgramRankingsActivity activity = Robolectric.buildActivity(ExerciseProgramRankingsActivity.class, intent).setup().get();
		View root = activity.getWindow().getDecorView();
		ListView ranks = waitFor(() -> {
			ListView list = root.findViewById(R.id.list_view);
			// The rows load in the background, so the lambda returns null until the adapter has at
			// least one.
			return list.getAdapter().getCount() > 0 ? list : null;
		});
		assertEquals("Starter week", ((TextView) root.findViewById(R.id.program_name)).getText().toString());
		UserProgramRankScoreVo first = (UserProgramRankScoreVo) ranks.getAdapter().getItem(0);
		assertEquals("Runner", first.userNickname);
		assertEquals(360d, first.score, 0);
		View row = ranks.getAdapter().getView(0, null, ranks);
		assertEquals("Runner", ((TextView) row.findViewById(R.id.leaderboard_user_nickname)).getText().toString());
		// The rank cell of row 0 reads "1." with a trailing dot.
		assertEquals("1.", ((TextView) row.findViewById(R.id.leaderboard_rank)).getText().toString());
	}
}
