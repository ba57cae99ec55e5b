/*
 * Robolectric tests that drive the app's background components and check what they leave behind.
 * The push tests build the messaging service, feed it a RemoteMessage, and then read the posted
 * notification and the intent it opens from the shadow NotificationManager. The server tests start
 * a loopback HTTP server and run client code against it, with the handler saving what arrived into
 * AtomicReferences. The assertions read those values only after withLocalServer has returned. The
 * last test scans Robolectric's captured log for analytics and crash entries.
 */
package com.weldedor.droid90lib.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.weldedor.droid90free.MainActivity;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.ResultsImagePagerActivity;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.model.UserProfile;
import com.weldedor.fitxt.di.AppModule;
import com.weldedor.fitxt.service.DeviceIdService;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.io.IOUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Push messages, the upload notification, the device identity on server calls, the workout update, usage and error records. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

	private Application app;
	private NotificationManager notifications;

	@Before
	public void setUp() {
		// Fetched in each setUp because Robolectric gives every test a fresh application, so the
		// shadow notification list holds only what that test posts.
		app = RuntimeEnvironment.getApplication();
		notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Builds a new service on each call. create() runs its onCreate before the message is
	 * delivered, and the sender id is fixed.
	 */
	private void push(Map<String, String> data) {
		FitXtFirebaseMessagingService service = Robolectric.buildService(FitXtFirebaseMessagingService.class).create().get();
		service.onMessageReceived(new RemoteMessage("sender", data));
	}

	@Test
	public void likePushOpensThePostOverTheMainScreen() throws Exception {
		push(Collections.singletonMap("payload",
				"{\"action\":\"like\",\"reviewerNickname\":\"Alice\",\"userId\":\"u1\",\"postId\":\"p1\"}"));
		// Reads the notification posted under id 0, the id this test expects a like push to use.
		Notification shown = shadowOf(notifications).getNotification(0);
		assertEquals(app.getString(R.string.notification_props, "Alice"),
				shadowOf(shown).getContentText().toString());
		// The saved intent is the one wrapped inside the PendingIntent, so the test can inspect
		// which screen it targets.
		Intent opened = shadowOf(shown.contentIntent).getSavedIntent();
		assertEquals(ResultsImagePagerActivity.class.getName(), opened.getComponent().getClassName());
		// The post travels as a serialized DayNotesPost extra, so comparing its id proves the
		// payload's postId was carried through.
		assertEquals("p1", ((com.weldedor.droid90lib.model.DayNotesPost) opened.getSerializableExtra("dayNotesPost")).getPostId());
	}

	@Test
	public void textPushOpensTheMainScreenAndAdminPushNeedsAModerator() {
		// Nothing in this test makes the user a moderator, so this admin action must post no
		// notification.
		push(Collections.singletonMap("payload", "{\"action\":\"admin3234\",\"message\":\"Check the queue\"}"));
		assertNull(shadowOf(notifications).getNotification(0));

		// A bare message key with no payload is shown as plain text and opens the main screen.
		push(Collections.singletonMap("message", "Welcome"));
		Notification shown = shadowOf(notifications).getNotification(0);
		assertEquals("Welcome", shadowOf(shown).getContentText().toString());
		assertEquals(MainActivity.class.getName(),
				shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void uploadProgressIsShownAndAnErrorTakesItAway() {
		UploadNotificationBroadcastReceiver receiver = new UploadNotificationBroadcastReceiver();
		// A progress extra of 50 posts exactly one notification. The error extra that follows must
		// cancel it, bringing the count back to 0.
		receiver.onReceive(app, new Intent().putExtra("progress", 50));
		assertEquals(1, shadowOf(notifications).size());
		receiver.onReceive(app, new Intent().putExtra("error", "failed"));
		assertEquals(0, shadowOf(notifications).size());
	}

	@Test
	public void serverCallsCarryTheDeviceIdAndDeviceInfo() throws Exception {
		// Atomic holders let the server thread hand values to the test thread.
		AtomicReference<String> deviceId = new AtomicReference<>();
		AtomicReference<String> query = new AtomicReference<>();
		withLocalServer(exchange -> {
			deviceId.set(exchange.getRequestHeaders().getFirst("deviceId"));
			query.set(exchange.getRequestURI().getQuery());
			// The empty JSON array gives the call one parsed result, which is what single() needs
			// to return instead of throwing.
			byte[] body = "[]".getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		}, () -> {
			// Sets ANDROID_ID first. The later assert compares against
			// AppPreferences.getDeviceId(), so the test does not depend on how that id is derived.
			Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
			AppPreferences prefs = new AppPreferences(app);
			AppModule module = new AppModule();
			module.provideEftApi(new DeviceIdService(prefs))
					.getTokenModels("u1", module.provideHeaders(app.getResources(), app)).toBlocking().single();
			return null;
		});
		assertEquals(new AppPreferences(app).getDeviceId(), deviceId.get());
		// Uses the query itself as the failure message, so a failure shows what was actually sent.
		assertTrue(query.get(), query.get().contains("phoneModel=") && query.get().contains("androidVersion="));
	}

	@Test
	public void workoutUpdateIsPostedToTheBackend() throws Exception {
		AtomicReference<String> posted = new AtomicReference<>();
		withLocalServer(exchange -> {
			posted.set(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " "
					+ IOUtils.toString(exchange.getRequestBody()));
			// A length of -1 sends the 200 with no response body.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		}, () -> {
			UserProfile me = new UserProfile();
			me.setUserId("u1");
			new AppPreferences(app).setUserProfile(me);
			Robolectric.buildService(WorkoutUpdateService.class).create().get()
					.onHandleIntent(new Intent().putExtra("li", "3").putExtra("si", "4").putExtra("ve", "5"));
			return null;
		});
		// Expects the extras followed by the stored profile's userId, joined with no separators,
		// e.g. li=3 then si=4 then ve=5 then userId=u1.
		assertEquals("POST /workoutUpdate li=3si=4ve=5userId=u1", posted.get());
	}

	/** Makes the calls with api.base.url pointing at a local server that answers every path with the handler. */
	private static void withLocalServer(HttpHandler handler, Callable<?> calls) throws Exception {
		// Port 0 lets the OS choose a free port, which is read back to build the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// The root context matches every request path.
		server.createContext("/", handler);
		server.start();
		System.setProperty("api.base.url", "http://127.0.0.1:" + server.getAddress().getPort());
		try {
			calls.call();
		} finally {
			// Runs even when the calls throw, so later tests never see a stopped server or a stale
			// base URL.
			server.stop(0);
			System.clearProperty("api.base.url");
		}
	}

	@Test
	public void screenViewsAndErrorsAreRecorded() {
		// setup() takes the activity through create, start and resume so that its first screen
		// view gets logged. The empty push is expected to produce the crash-log entry.
		Robolectric.buildActivity(MainActivity.class).setup();
		push(new HashMap<>());
		boolean screenView = false;
		boolean error = false;
		// The |= accumulates over every log entry, so the order of entries does not matter.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			screenView |= item.tag.equals("FirebaseAnalytics") && item.msg.contains("WorkoutProgramAndDaySelectionFragment");
			error |= item.tag.equals("FirebaseCrash");
		}
		assertTrue(screenView);
		assertTrue(error);
	}
}
