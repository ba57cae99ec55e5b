/*
 * Runs the Firebase instance-ID service under EFTBaseApp and checks that it stores the current
 * token in the default shared preferences under "push_token".
 */
package com.weldedor.droid90lib.service;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.weldedor.droid90lib.EFTBaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = EFTBaseApp.class)
public class PushTokenUploaderTest {

	@Test
	public void refreshedPushTokenIsKept() {
		// Delivering a start command with flags 0 and start id 1 runs the service's command
		// handling; the token it reads must be stored as it is.
		Robolectric.buildService(FitXTFirebaseInstanceIdService.class).create().startCommand(0, 1);

		assertEquals(FirebaseInstanceId.getInstance().getToken(),
				PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
						.getString("push_token", null));
	}
}
