/*
 * Checks the user profile flow against a local backend. setUp grants account access, gives the
 * device one Google account, and builds the app's own EftApi and request headers through
 * AppModule, so the test reads and writes the same server profile the app uses. The profile id is
 * the account address passed through LocationUtils.encodeString. Screens save into AppPreferences,
 * and saving starts UpdateProfileService to upload; MainActivity starts RetrieveProfileService on
 * launch to look up the account's profile. Robolectric records started services without running
 * them, so each test takes the recorded Intent and runs the service itself.
 */
package com.weldedor.droid90lib.fragment;

import static com.weldedor.droid90free.AppStartTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;

import com.weldedor.droid90free.MainActivity;
import com.weldedor.droid90free.ProfileActivity;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.model.SharedUserProfile;
import com.weldedor.droid90lib.model.UserProfile;
import com.weldedor.droid90lib.service.EftApi;
import com.weldedor.droid90lib.service.RetrieveProfileService;
import com.weldedor.droid90lib.service.UpdateProfileService;
import com.weldedor.fitxt.di.AppModule;
import com.weldedor.fitxt.service.DeviceIdService;
import com.weldedor.server.LocalBackendRule;
import com.weldedor.util.LocationUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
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

/** My profile: edited from the drawer, asked for by other screens, found on the server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	/**
	 * The address of the only device account; it becomes the profile's email and, once encoded,
	 * its user id.
	 */
	private static final String EMAIL = "me@example.com";

	/**
	 * A JUnit rule wrapped around each test; the tests reach the server side through api, built in
	 * setUp.
	 */
	@Rule
	public final LocalBackendRule backend = new LocalBackendRule();
	private Application app;
	private AppPreferences prefs;
	private EftApi api;
	private Map<String, String> headers;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Account access is granted before any screen starts, so code that reads the device
		// accounts finds EMAIL.
		shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
		shadowOf(AccountManager.get(app)).addAccount(new Account(EMAIL, "com.google"));
		prefs = new AppPreferences(app);
		AppModule module = new AppModule();
		// Built through AppModule the same way the app builds it, with a DeviceIdService over the
		// same preferences, so the test's requests match the app's.
		api = module.provideEftApi(new DeviceIdService(prefs));
		headers = module.provideHeaders(app.getResources(), app);
	}

	private SharedUserProfile serverProfile(String userId) {
		// Blocks until the call emits its single value; a failed call comes out as a
		// RuntimeException.
		return api.userProfileActivity(userId, headers).toBlocking().single().getUserProfile();
	}

	@Test
	public void profileFromTheDrawerIsSavedAndUploaded() throws Exception {
		// The daily look for an existing profile has run.
		prefs.shouldCheckProfile();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.showFragment(ProfileFragment.class);
		// The showFragment transaction is committed only when the main looper runs, so the
		// nickname field exists only after idling.
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) main.findViewById(R.id.txtNickname)).setText("Bob");
		main.findViewById(R.id.btn_save_note).performClick();

		// The expected id is derived from the account address, not from anything typed on the
		// screen.
		String userId = LocationUtils.encodeString(EMAIL);
		assertEquals("Bob", prefs.getUserProfile().getUserNickname());
		assertEquals(userId, prefs.getUserProfile().getUserId());
		Intent upload = shadowOf(main).getNextStartedService();
		assertEquals(UpdateProfileService.class.getName(), upload.getComponent().getClassName());
		// handleIntent runs the upload synchronously on the test thread.
		Robolectric.buildIntentService(UpdateProfileService.class, upload).create().handleIntent();
		// A lookup that throws is mapped to null, so a profile the server has not stored yet reads
		// as absent instead of failing the test.
		SharedUserProfile stored = waitFor(() -> {
			try {
				return serverProfile(userId);
			} catch (RuntimeException notYet) {
				return null;
			}
		});
		assertEquals("Bob", stored.getUserNickname());
		// The uploaded email comes from the device account, even though only the nickname was
		// typed.
		assertEquals(EMAIL, stored.getUserEmail());
	}

	@Test
	public void profileScreenAnswersTheCallerOkOnSaveAndCancelledOnCancel() {
		ProfileActivity saving = Robolectric.buildActivity(ProfileActivity.class).setup().get();
		// Saving with untouched fields still answers RESULT_OK to the caller.
		saving.findViewById(R.id.btn_save_note).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(saving).getResultCode());

		// With no stored profile, cancel must finish with RESULT_CANCELED and leave the
		// preferences empty rather than saving a default.
		prefs.setUserProfile(null);
		ProfileActivity cancelling = Robolectric.buildActivity(ProfileActivity.class).setup().get();
		cancelling.findViewById(R.id.btn_cancel).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelling).getResultCode());
		assertTrue(cancelling.isFinishing());
		assertNull(prefs.getUserProfile());
	}

	@Test
	public void profileScreenShowsAndKeepsTheSavedLocation() {
		UserProfile me = new UserProfile();
		me.setUserEmail(EMAIL);
		me.setUserLocationText("Berlin");
		prefs.setUserProfile(me);
		ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class).setup().get();
		// The stored location text fills the field, and saving without edits keeps it.
		assertEquals("Berlin", ((EditText) screen.findViewById(R.id.txtLocation)).getText().toString());
		screen.findViewById(R.id.btn_save_note).performClick();
		assertEquals("Berlin", prefs.getUserProfile().getUserLocationText());
	}

	@Test
	public void galleryPhotoIsCroppedIntoAFolderThatExists() throws Exception {
		File photo = File.createTempFile("pic", ".jpg");
		// Both storage permissions are granted, so tapping the photo goes straight to the source
		// chooser, where item 0 is the gallery.
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class).setup().get();
		screen.findViewById(R.id.photoView).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

		Intent crop = shadowOf(screen).getNextStartedActivity();
		// The crop step is told to write to EXTRA_OUTPUT, and the test requires that file's parent
		// folder to already exist.
		File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		assertTrue(cropped.getParentFile().isDirectory());
	}

	@Test
	public void storageExplanationsOkAsksForThePermissionAgain() {
		// With a rationale to show, tapping the photo first brings up an explanation; its OK
		// button must lead to a request for both storage permissions, checked after idling the
		// looper.
		shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
		ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class).setup().get();
		screen.findViewById(R.id.photoView).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
				shadowOf(screen).getLastRequestedPermission().requestedPermissions);
	}

	@Test
	public void mainScreenFindsTheProfileOfTheDeviceAccount() throws Exception {
		String userId = LocationUtils.encodeString(EMAIL);
		ByteArrayOutputStream photo = new ByteArrayOutputStream();
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
		// Seeds the server with a profile for this account: an 8 x 8 JPEG photo and a JSON part
		// that sets only the nickname.
		api.upload(userId, null, EMAIL, RequestBody.create(MediaType.parse("image/jpeg"), photo.toByteArray()),
				RequestBody.create(MediaType.parse("application/json"), "{\"userNickname\":\"Found\"}"))
				.toBlocking().single();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Launching the main screen starts the lookup service, which Robolectric records rather
		// than runs.
		Intent retrieve = shadowOf(main).getNextStartedService();
		assertEquals(RetrieveProfileService.class.getName(), retrieve.getComponent().getClassName());

		// Started as the app starts it, so the work runs on the service's own thread (Picasso refuses
		// to download the photo on the main one).
		Robolectric.buildService(RetrieveProfileService.class, retrieve).create().startCommand(0, 1);
		UserProfile found = waitFor(prefs::getUserProfile);
		assertEquals("Found", found.getUserNickname());
		assertEquals(userId, found.getUserId());
		// The photo is fetched from the server and stored as a file whose path the profile keeps.
		assertTrue(new File(found.getPhotoPath()).isFile());
	}

	@Test
	public void withoutAProfileOnTheServerOneIsMadeForTheAccount() {
		// Here the server holds nothing for the account, so the service builds a profile locally
		// from the account's email and starts the upload service to send it.
		Robolectric.buildIntentService(RetrieveProfileService.class, new Intent(app, RetrieveProfileService.class))
				.create().handleIntent();
		assertEquals(EMAIL, prefs.getUserProfile().getUserEmail());
		assertEquals(UpdateProfileService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
	}
}
