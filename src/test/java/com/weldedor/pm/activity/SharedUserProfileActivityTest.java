/*
 * Robolectric test of another user's profile screen, with the data held on the local backend.
 * Before the test, the device is signed in as "u1" and a profile for "u2" is uploaded straight
 * through the API client that AppModule provides. The screen can therefore only have got that
 * profile from the server. The test waits for the nickname, checks the location label, and checks
 * that the progress menu opens the posts screen for "u2".
 */
package com.weldedor.pm.activity;

import static com.weldedor.droid90free.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.ResultsImagePagerActivity;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.model.DayNotesPost;
import com.weldedor.droid90lib.model.UserProfile;
import com.weldedor.fitxt.di.AppModule;
import com.weldedor.fitxt.service.DeviceIdService;
import com.weldedor.server.LocalBackendRule;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Another user's profile, as the server holds it. */
@RunWith(RobolectricTestRunner.class)
public class SharedUserProfileActivityTest {

	@Rule
	public final LocalBackendRule backend = new LocalBackendRule();

	@Before
	public void serverHoldsAnotherUsersProfile() throws Exception {
		// The API client is built from a DeviceIdService over these same preferences, after "u1"
		// has been stored.
		AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
		UserProfile me = new UserProfile();
		me.setUserId("u1");
		prefs.setUserProfile(me);
		// Uploads under user id "u2" with a JSON body giving nickname and location;
		// toBlocking().single() waits for the answer, so the profile exists before the activity is
		// built.
		new AppModule().provideEftApi(new DeviceIdService(prefs))
				.upload("u2", null, null, null, RequestBody.create(MediaType.parse("application/json"),
						"{\"userNickname\":\"Bob\",\"userLocationText\":\"Oslo\"}"))
				.toBlocking().single();
	}

	@Test
	public void profileShowsNicknameAndLocationAndOpensTheUsersPosts() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharedUserProfileActivity.class)
				.putExtra("userId", "u2");
		SharedUserProfileActivity activity = Robolectric.buildActivity(SharedUserProfileActivity.class, intent)
				.setup().get();

		// The author label is filled only when the server reply arrives, so the test polls until
		// it reads "Bob"; contentEquals compares it with the CharSequence without converting.
		waitFor(() -> {
			TextView view = (TextView) activity.findViewById(R.id.lbl_author);
			return view != null && "Bob".contentEquals(view.getText()) ? view : null;
		});
		// The location is shown with a "Location: " prefix.
		assertEquals("Location: Oslo", ((TextView) activity.findViewById(R.id.lbl_location)).getText().toString());

		assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_progress));
		Intent posts = shadowOf(activity).getNextStartedActivity();
		assertEquals(ResultsImagePagerActivity.class.getName(), posts.getComponent().getClassName());
		// The posts screen gets a DayNotesPost whose user id is the viewed user, not "u1".
		assertEquals("u2", ((DayNotesPost) posts.getSerializableExtra("dayNotesPost")).getUserId());
	}
}
