/*
 * Tests the community feed against a local backend started for each test. setUp uses the same
 * EftApi client the app builds to seed the backend with another user's profile and one shared
 * journal day, then stores a signed-in profile on the device. Each test drives the UI by opening
 * the feed, tapping row buttons, filling dialogs or clicking menus. It then checks the result by
 * polling the server through serverPost or getFeedEntries, because those actions reach the server
 * asynchronously. The lambdas given to waitFor return null while a condition does not yet hold,
 * and true or the found object once it does.
 */
package com.weldedor.droid90lib.fragment;

import static com.weldedor.droid90free.AppStartTest.find;
import static com.weldedor.droid90free.AppStartTest.measuredHeight;
import static com.weldedor.droid90free.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.weldedor.droid90free.MainActivity;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.ResultsImagePagerActivity;
import com.weldedor.droid90lib.ShareDayPostDialog;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.backup.DayNotesDao;
import com.weldedor.droid90lib.backup.WorkoutDatabase;
import com.weldedor.droid90lib.model.DayNotes;
import com.weldedor.droid90lib.model.DayNotesPost;
import com.weldedor.droid90lib.model.PostsFeedTransportVo;
import com.weldedor.droid90lib.model.UserProfile;
import com.weldedor.droid90lib.service.EftApi;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.droid90lib.service.PostDayNotesService;
import com.weldedor.fitxt.di.AppModule;
import com.weldedor.fitxt.service.DeviceIdService;
import com.weldedor.server.LocalBackendRule;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The community feed and its posts: list, like, comment, share, a user's posts, moderation, posting a day. */
@RunWith(RobolectricTestRunner.class)
public class ResultsFeedTest {

	@Rule
	public final LocalBackendRule backend = new LocalBackendRule();
	private Application app;
	/**
	 * Device-side preferences; tests use them to store or clear the signed-in profile and to check
	 * the moderator flag.
	 */
	private AppPreferences prefs;
	/**
	 * Built by the app's own AppModule, so seeding and polling requests look like the ones the app
	 * sends.
	 */
	private EftApi api;
	/**
	 * Request headers from AppModule, passed to every feed query the tests make.
	 */
	private Map<String, String> headers;
	/**
	 * Assigned by openFeed or by the test itself before shadowOf(main) is read; stays null until
	 * then.
	 */
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		prefs = new AppPreferences(app);
		AppModule module = new AppModule();
		api = module.provideEftApi(new DeviceIdService(prefs));
		// Seeding must happen here, before any activity is built, so the feed's first load already
		// contains the post.
		headers = module.provideHeaders(app.getResources(), app);
		// Another user, Alice, posted a day of her journal to the feed.
		api.upload("alice", null, "alice@example.com", null, json("{\"userNickname\":\"Alice\"}")).toBlocking().single();
		// Post "p1" is the id the share link must end with. dayId 2 is shown as day 3 in the row,
		// and programName is shown in the dayDate field.
		api.uploadJournal("alice", null, "p1", null,
				json("{\"notes\":\"Leg day\",\"dayId\":2,\"programName\":\"Starter week\",\"shareWithEFT\":true}"))
				.toBlocking().single();
		// Signed-in local user "u1"; the moderator and journal tests query the server as this
		// user, and one test clears the profile to cover the signed-out path.
		UserProfile me = new UserProfile();
		me.setUserId("u1");
		me.setUserEmail("me@example.com");
		prefs.setUserProfile(me);
	}

	/**
	 * Wraps the literal text in a JSON-typed body; the text is sent as given, with no validation.
	 */
	private static RequestBody json(String text) {
		return RequestBody.create(MediaType.parse("application/json"), text);
	}

	/** Opens the feed from the drawer and waits for its first row. */
	private View openFeed() throws InterruptedException {
		// Each waitFor pass idles the main looper so that the fragment's posted work and the
		// adapter update can run. Row 0 is built from the adapter with no convertView, so it is a
		// fresh view that needs no layout pass, not a child of the ListView.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.showFragment(ResultsFeedListFragment.class);
		return waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idle();
			ListView list = find(main.getWindow().getDecorView(), ListView.class);
			return list != null && list.getAdapter() != null && list.getCount() > 0
					? list.getAdapter().getView(0, null, list) : null;
		});
	}

	private DayNotesPost serverPost() {
		// Reads the public "list" feed with no user filter. Only one post is seeded in most tests,
		// so index 0 is that post; an empty feed gives null.
		List<DayNotesPost> posts = api.getFeedEntries(null, null, "list", null, headers).toBlocking().single().getUserPosts();
		return posts.isEmpty() ? null : posts.get(0);
	}

	private String text(View row, int id) {
		// Throws if the id is missing from the row or is not a TextView.
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void feedShowsThePostsWithAuthorNoteAndDay() throws Exception {
		View row = openFeed();
		shadowOf(Looper.getMainLooper()).idle();
		// Exactly one row, because setUp shares a single day.
		assertEquals(1, find(main.getWindow().getDecorView(), ListView.class).getCount());
		assertEquals("Alice", text(row, R.id.user_nickname));
		assertEquals("Leg day", text(row, R.id.dayNotes));
		assertEquals("Starter week", text(row, R.id.dayDate));
		// The seeded dayId is 2, and the row shows it one higher, as "day 3".
		assertEquals(app.getString(R.string.results_day, 3), text(row, R.id.dayNumber));
	}

	@Test
	public void likeIsCountedAndASecondTapTakesItBack() throws Exception {
		View row = openFeed();
		row.findViewById(R.id.btn_like).performClick();
		// The first tap likes the post; polling goes on until the server counts 1, then the second
		// tap must bring it back to 0.
		waitFor(() -> serverPost().getLikeCount() == 1 ? true : null);
		row.findViewById(R.id.btn_like).performClick();
		waitFor(() -> serverPost().getLikeCount() == 0 ? true : null);
	}

	@Test
	public void commentIsSentAndShownWhenTheCommentsOpenAgain() throws Exception {
		View row = openFeed();
		row.findViewById(R.id.btn_comment).performClick();
		// The comment dialog is shown asynchronously, so the newest AlertDialog is awaited rather
		// than read at once.
		AlertDialog dialog = waitFor(() -> (AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
		((TextView) dialog.findViewById(R.id.txt_comment)).setText("Well done");
		dialog.findViewById(R.id.btn_comment_send).performClick();
		waitFor(() -> serverPost().getCommentCount() == 1 ? true : null);

		// Clears the record of shown dialogs so that the next getLatestAlertDialog returns the
		// reopened dialog, not the first one.
		ShadowAlertDialog.reset();
		row.findViewById(R.id.btn_comment).performClick();
		AlertDialog again = waitFor(() -> (AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
		// The "be the first" hint is hidden once the post has a comment.
		assertEquals(View.GONE, again.findViewById(R.id.txt_be_the_first).getVisibility());
		ViewPager tabs = again.findViewById(R.id.pager);
		// Builds tab 0's page directly through the adapter instead of waiting for the ViewPager to
		// lay it out.
		View comments = (View) tabs.getAdapter().instantiateItem(tabs, 0);
		// The comment and its divider, a 1dp line.
		android.view.ViewGroup list = comments.findViewById(R.id.comments_list);
		assertEquals(2, list.getChildCount());
		// Child 1 is the divider; 1dp rounds to 1 px at density 1.0 and to 2 px at density 2.0.
		assertEquals(Math.round(list.getResources().getDisplayMetrics().density), measuredHeight(list, 1));
	}

	@Test
	public void shareIsCountedAndOffersThePostLink() throws Exception {
		View row = openFeed();
		row.findViewById(R.id.btn_upload).performClick();
		// The share action starts a chooser whose EXTRA_INTENT carries the real send intent.
		Intent chooser = shadowOf(main).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The link ends with the author's user id and the post id seeded in setUp.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/journal/alice/p1"));
		waitFor(() -> serverPost().getShareCount() == 1 ? true : null);
	}

	@Test
	public void photoOpensThePagerOfTheUsersPosts() throws Exception {
		// A second shared post by the same user, so that user's pager should hold two pages.
		api.uploadJournal("alice", null, "p2", null, json("{\"notes\":\"Arms\",\"shareWithEFT\":true}"))
				.toBlocking().single();
		View row = openFeed();
		row.findViewById(R.id.feed_photo).performClick();
		Intent pager = shadowOf(main).getNextStartedActivity();
		assertEquals(ResultsImagePagerActivity.class.getName(), pager.getComponent().getClassName());

		ResultsImagePagerActivity posts = Robolectric.buildActivity(ResultsImagePagerActivity.class, pager).setup().get();
		// The pager loads the user's posts asynchronously; waiting for exactly two pages covers
		// both seeded posts.
		ViewPager pages = waitFor(() -> {
			ViewPager found = find(posts.getWindow().getDecorView(), ViewPager.class);
			return found != null && found.getAdapter() != null && found.getAdapter().getCount() == 2 ? found : null;
		});
		assertEquals(2, pages.getAdapter().getCount());
	}

	@Test
	public void commentMenuWithoutAProfileOpensNothing() throws Exception {
		// The post is fetched while the profile is still set, and only then is the profile cleared
		// for the signed-out case.
		DayNotesPost post = serverPost();
		prefs.setUserProfile(null);
		// "dayNotesPost" is the extra key the pager reads; the like-push notification in
		// BackgroundTest uses the same key.
		Intent intent = new Intent(app, ResultsImagePagerActivity.class).putExtra("dayNotesPost", post);
		ResultsImagePagerActivity posts = Robolectric.buildActivity(ResultsImagePagerActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(posts).clickMenuItem(R.id.menu_comment);
		// No comment dialog may appear when no profile is stored.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void moderatorAcceptsANewPost() throws Exception {
		// Writes the beta key to the default shared preferences; the next assertion confirms
		// AppPreferences now reports a moderator before the feed is opened.
		android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString("beta_test_key", "MODERATOR_BETA_KEY_PLACEHOLDER").commit();
		assertTrue(prefs.isModeratorBeta());
		View row = openFeed();
		row.findViewById(R.id.btn_accept).performClick();
		ListView list = find(main.getWindow().getDecorView(), ListView.class);
		// Accepting removes the row from the list at once, without waiting for the server.
		assertEquals(0, list.getCount());
		// The server's "listNew" queue for this user must become empty, which shows the post was
		// taken out of the new-post queue.
		waitFor(() -> api.getFeedEntries("me@example.com", "u1", "listNew", null, headers).toBlocking().single()
				.getUserPosts().isEmpty() ? true : null);
	}

	@Test
	public void journalDayIsPostedToTheFeedAndOfferedToOtherApps() throws Exception {
		DayNotesDao notes = new DayNotesDao(new WorkoutDatabase(app), new EventReporter(app));
		// Saved under pid 1; reading it back gives the stored row with its assigned id, which the
		// dialog needs.
		DayNotes day = new DayNotes(0, "First day", System.currentTimeMillis(), 1);
		notes.insert(day);
		DayNotes saved = notes.findByPid(1).get(0);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The dialog shows itself from its constructor, so it is the latest AlertDialog.
		new ShareDayPostDialog(main, "u1", saved);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// Ticking "share with other" makes the positive button open a share chooser as well as
		// start the upload service.
		dialog.findViewById(R.id.share_with_other).performClick();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		Intent service = shadowOf(main).getNextStartedService();
		assertEquals(PostDayNotesService.class.getName(), service.getComponent().getClassName());
		Intent chooser = shadowOf(main).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared link ends with the local user id and the postId the service intent carries,
		// so link and upload refer to the same post.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
				.endsWith("/journal/u1/" + service.getStringExtra("postId")));

		// Robolectric records the started service without running it, so the test runs
		// handleIntent itself to perform the upload.
		Robolectric.buildIntentService(PostDayNotesService.class, service).create().handleIntent();
		DayNotesPost posted = waitFor(() -> {
			PostsFeedTransportVo mine = api.getUserFeedEntries("u1", null, headers).toBlocking().single();
			return mine.getUserPosts() == null || mine.getUserPosts().isEmpty() ? null : mine.getUserPosts().get(0);
		});
		assertEquals("First day", posted.getNotes());
		// This test never sets a program name, so "Starter week" comes from the app's own program
		// data.
		assertEquals("Starter week", posted.getProgramName());
	}
}
