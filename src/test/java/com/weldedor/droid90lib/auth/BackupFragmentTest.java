/*
 * Exercises the backup screen of BackupActivity with storage permission granted, a signed-in user
 * "u1" and one measurement of weight "81.5". Backups go either to an archive file in the app's
 * backups folder or to the server, and each run ends with the progress bar at 100. Restore tests
 * empty the measurement table first and then wait until a row with weight "81.5" is back, which
 * proves the restore used the earlier backup. The activity under test is kept in a field so the
 * click and wait helpers act on the last one opened.
 */
package com.weldedor.droid90lib.auth;

import static com.weldedor.droid90free.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ipaulpro.afilechooserbackups.FileChooserActivity;
import com.weldedor.droid90free.ProfileActivity;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.backup.MeasureDao;
import com.weldedor.droid90lib.backup.WorkoutDatabase;
import com.weldedor.droid90lib.model.MeasureVo;
import com.weldedor.droid90lib.model.UserProfile;
import com.weldedor.server.LocalBackendRule;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The backup screen: its folder, backups to the device and the server, and restores from both. */
@RunWith(RobolectricTestRunner.class)
public class BackupFragmentTest {

	@Rule
	public final LocalBackendRule backend = new LocalBackendRule();
	private Application app;
	private AppPreferences prefs;
	private MeasureDao measures;
	private BackupActivity activity;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Granting storage up front lets backups and restores run without a permission prompt.
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		prefs = new AppPreferences(app);
		UserProfile profile = new UserProfile();
		profile.setUserId("u1");
		prefs.setUserProfile(profile);
		measures = new MeasureDao(new WorkoutDatabase(app));
		MeasureVo measure = new MeasureVo();
		measure.setWeight("81.5");
		// A fixed time, one day after the epoch, keeps the saved row the same on every run.
		measure.setTime(86400000L);
		measures.insert(measure);
	}

	private BackupActivity open(Intent intent) {
		// The built activity is kept in the field that click() and awaitSuccess() read, so every
		// test must call open() first.
		activity = Robolectric.buildActivity(BackupActivity.class, intent).setup().get();
		return activity;
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	/** Waits for the run to end at 100 %. */
	private void awaitSuccess() throws InterruptedException {
		ProgressBar progress = activity.findViewById(R.id.details_sync_progress);
		// Reaching 100 is the only sign of a finished run; the lambda returns null until then so
		// waitFor keeps polling.
		waitFor(() -> progress.getProgress() == 100 ? true : null);
	}

	private File[] backupFiles() {
		// Only files with the ".90DroidBkp" suffix in the backups folder count as archives.
		return prefs.getAppFile("/backups").listFiles((dir, name) -> name.endsWith(".90DroidBkp"));
	}

	/** Empties the measurements, so a restore has something to put back. */
	private void forgetMeasurements() {
		measures.replaceAll(new MeasureVo[0]);
		assertEquals(0, measures.findAll().length);
	}

	private void assertMeasurementRestored() throws InterruptedException {
		// A restore runs in the background, so this waits until the table has rows again before
		// checking the first one.
		MeasureVo[] restored = waitFor(() -> measures.findAll().length > 0 ? measures.findAll() : null);
		assertEquals("81.5", restored[0].getWeight());
	}

	@Test
	public void screenShowsTheBackupFolder() {
		open(null);
		TextView path = activity.findViewById(R.id.selected_path_text);
		assertEquals(prefs.getAppFile("/backups").getAbsolutePath(), path.getText().toString());
	}

	@Test
	public void backupToDeviceWritesAnArchive() throws Exception {
		open(null);
		click(R.id.backup_to_sd);
		awaitSuccess();
		assertEquals(1, backupFiles().length);
	}

	@Test
	public void restoreFromDeviceFileBringsTheDataBack() throws Exception {
		open(null);
		click(R.id.backup_to_sd);
		awaitSuccess();
		forgetMeasurements();

		click(R.id.restore_from_sd);
		Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(FileChooserActivity.class.getName(), chooser.getComponent().getClassName());
		// The file chooser is told to start in the backups folder through the "startingPath"
		// extra.
		assertEquals(prefs.getAppFile("/backups").getAbsolutePath(), chooser.getStringExtra("startingPath"));
		// The chosen archive is handed back as if the user had picked it in the chooser.
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(backupFiles()[0])));
		assertMeasurementRestored();
	}

	@Test
	public void openedBackupFileIsRestoredAfterConfirmation() throws Exception {
		open(null);
		click(R.id.backup_to_sd);
		awaitSuccess();
		File archive = backupFiles()[0];
		// Backdating the first archive by a minute makes the next backup the newer file in the
		// folder.
		archive.setLastModified(System.currentTimeMillis() - 60000);
		// A newer backup in the same folder must not be the one restored.
		forgetMeasurements();
		MeasureVo other = new MeasureVo();
		other.setWeight("90");
		measures.insert(other);
		click(R.id.backup_to_sd);
		// The second backup holds weight "90", so restoring it would fail the check for "81.5".
		waitFor(() -> backupFiles().length == 2 ? true : null);
		forgetMeasurements();

		// Opening the activity with a view intent for the older archive asks to restore that file,
		// after a confirmation dialog.
		open(new Intent(Intent.ACTION_VIEW, Uri.fromFile(archive)));
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertMeasurementRestored();
	}

	@Test
	public void backupToServerIsStoredThere() throws Exception {
		open(null);
		click(R.id.sync_button);
		awaitSuccess();
		BackupFragment fragment = (BackupFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.fragment_container);
		// The server must hold exactly one backup token after one sync.
		assertEquals(1, fragment.backupApi.getTokens().toBlocking().single().tokens.length);
	}

	@Test
	public void restoreFromServerReplacesTheData() throws Exception {
		open(null);
		click(R.id.sync_button);
		awaitSuccess();
		forgetMeasurements();

		click(R.id.restore_button);
		// The first dialog may appear before its list of server backups is filled, so the wait
		// requires a list view before clicking row 0.
		AlertDialog picker = waitFor(() -> {
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
			return dialog != null && dialog.getListView() != null ? dialog : null;
		});
		shadowOf(picker).clickOnItem(0);
		assertMeasurementRestored();
	}

	@Test
	public void restoreGrantedStoragePermissionRestoresInsteadOfBackingUp() throws Exception {
		// Denying storage makes the restore button ask for permission first, and the result is
		// then delivered by hand for both permissions.
		shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		open(null);
		click(R.id.restore_button);
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		shadowOf(app).grantPermissions(request.requestedPermissions);
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

		TextView status = activity.findViewById(R.id.status_label);
		// The status shows the restore text, so the granted result resumed the restore rather than
		// starting a backup.
		assertEquals(app.getString(R.string.backup_start_restore), status.getText().toString());
		AlertDialog notice = waitFor(() -> (AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(app.getString(R.string.backup_no_prev_backups), shadowOf(notice).getMessage().toString());
		BackupFragment fragment = (BackupFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.fragment_container);
		// The server still has no tokens, which confirms that no backup ran.
		assertEquals(0, fragment.backupApi.getTokens().toBlocking().single().tokens.length);
	}

	@Test
	public void withoutProfileTheBackupAsksForOneFirst() throws Exception {
		// Without a profile, syncing first starts ProfileActivity for a result.
		prefs.setUserProfile(null);
		open(null);
		click(R.id.sync_button);
		Intent gate = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(ProfileActivity.class.getName(), gate.getComponent().getClassName());

		UserProfile profile = new UserProfile();
		profile.setUserId("u1");
		prefs.setUserProfile(profile);
		// Storing a profile and then returning RESULT_OK lets the held-back backup run to 100.
		shadowOf(activity).receiveResult(gate, Activity.RESULT_OK, null);
		awaitSuccess();
	}
}
