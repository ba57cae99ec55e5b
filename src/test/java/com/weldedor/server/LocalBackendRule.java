/*
 * Before each test it starts LocalBackend on port 0, publishes its url as the api.base.url system
 * property and sets ANDROID_ID; after the test it stops the backend and clears the property.
 */
package com.weldedor.server;

import android.provider.Settings;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * For each test: the backend stand-in on a free localhost port with the app pointed at it, and the
 * device's id, which a real device always has and the app's server calls send. Stopped after the test.
 */
public class LocalBackendRule extends ExternalResource {

	private LocalBackend backend;

	@Override
	protected void before() throws Exception {
		backend = LocalBackend.start(0);
		System.setProperty("api.base.url", backend.url());
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "a1b2c3");
	}

	public String url() {
		return backend.url();
	}

	@Override
	protected void after() {
		backend.stop();
		// System properties outlive a test in the JVM, so clearing this one keeps a stale url from
		// reaching the next test.
		System.clearProperty("api.base.url");
	}
}
