/*
 * Drives the settings screen inside the main activity and reads the results back through
 * AppPreferences. Picking the metric system changes the weight unit from "lb." to "kg.". Picking
 * another theme finishes the activity and leaves a scheduled alarm, which is how the test sees
 * that a restart was arranged.
 */
package com.weldedor.droid90lib.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;
import android.support.v7.preference.ListPreference;

import com.weldedor.droid90free.MainActivity;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.backup.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app settings. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationPreferencesFragmentTest {

	/** Picks an entry of a list setting as a tap on it does. */
	private static void choose(ListPreference preference, String value) {
		// The value is stored only if the change listener accepts it, so a listener that vetoes a
		// choice leaves the setting unchanged here too.
		if (preference.callChangeListener(value)) preference.setValue(value);
	}

	@Test
	public void chosenSettingsAreStoredAndANewThemeRestartsTheScreen() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.showFragment(ApplicationPreferencesFragment.class);
		// Runs the pending fragment transaction so the settings fragment is in the container
		// before it is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		ApplicationPreferencesFragment settings = (ApplicationPreferencesFragment) main.getSupportFragmentManager()
				.findFragmentById(R.id.fragment_container);
		AppPreferences prefs = new AppPreferences(main);
		assertEquals("lb.", prefs.getWeightUnit());

		choose((ListPreference) settings.findPreference("measurement_system"), "metric");
		assertEquals("kg.", prefs.getWeightUnit());

		choose((ListPreference) settings.findPreference("selected_theme"), "mixed");
		assertTrue(main.isFinishing());
		AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
		assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
	}
}
