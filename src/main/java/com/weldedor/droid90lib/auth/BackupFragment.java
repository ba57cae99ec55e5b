/*
 * Runs the backup and restore screen: cloud backup, cloud restore from a chosen earlier backup,
 * and restore from a local archive picked in a file chooser. Each operation is an RxJava chain,
 * and results come back through small Action1/Func1 wrapper classes that call this fragment's
 * on... methods. Status changes end in updateProgress, which writes the label and bar and
 * re-enables both main buttons at 0 and 100, or in showError, which resets the bar. The tokens
 * array is shared by the token-loading step, the picker dialog and onDeviceSelected. The progress
 * and error handlers touch views bound in onCreateView, so they need the view to exist.
 */
package com.weldedor.droid90lib.auth;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ipaulpro.afilechooserbackups.FileChooserActivity;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ErrorReport;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.api.payloads.BackupTokenHolder;
import com.weldedor.droid90lib.api.payloads.EmptyPayload;
import com.weldedor.droid90lib.api.payloads.InputStreamHolder;
import com.weldedor.droid90lib.api.payloads.KeyHolder;
import com.weldedor.droid90lib.api.payloads.StringValueHolder;
import com.weldedor.droid90lib.api.payloads.TimedLabelEntry;
import com.weldedor.droid90lib.api.payloads.TokenArrayHolder;
import com.weldedor.droid90lib.api.request.BackupRequests;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.backup.BackupExporter;
import com.weldedor.droid90lib.model.BackupVo;
import com.weldedor.droid90lib.model.Progress;
import com.weldedor.droid90lib.model.TokenModel;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.droid90lib.service.RestoreProgramManager;
import com.weldedor.fitxt.di.fragment.RestoreFromSd;
import com.weldedor.fitxt.rx.ErrorActions;
import com.weldedor.fitxt.rx.SchedulerTransformers;
import com.weldedor.util.AppConfigHolder;
import com.weldedor.util.FileUtils;
import com.weldedor.util.PermissionHelper;
import com.weldedor.util.ActivityClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Date;

import javax.inject.Inject;

import org.apache.commons.io.IOUtils;

import app.logging.Logger;
import kotlin.Unit;
import rx.Observable;
import rx.functions.Actions;

public class BackupFragment extends BaseFragment {

	/**
	 * Logs the screen view in onCreate and receives error reports; the injector also hands the
	 * same provider to the base class.
	 */
	@Inject EventReporter backupService;

	@Inject BackupRequests backupApi;

	/**
	 * Builds BackupVo objects, writes backups under backupPath and publishes progressSubject,
	 * which onViewCreated routes to onProgress.
	 */
	@Inject BackupExporter backupRepository;

	/**
	 * Called with a file path and false; the file-chooser and downloaded-archive restores flatMap
	 * what it emits into cloudService.restoreBackup.
	 */
	@Inject RestoreFromSd restoreRepository;

	/**
	 * Its restoreBackup is the last step of both restore chains.
	 */
	@Inject RestoreProgramManager cloudService;

	/**
	 * Both storage permissions are requested together, under request code 57 for backup and 58 for
	 * restore.
	 */
	private String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
	private View rootView;
	private Button syncButton;
	private Button restoreButton;
	private TextView statusLabel;
	private ProgressBar progressBar;
	/**
	 * Carried across recreation through the bundle key backupRestore.
	 */
	private int backupRestoreMode;

	/**
	 * Earlier backups loaded by dialog id 2; dialog 5 lists their model names in this order, so
	 * the index onDeviceSelected gets picks the matching token. Saved in the bundle under tokens,
	 * possibly as null.
	 */
	private TokenModel[] tokens;

	private Button backupToSdButton;
	private Button restoreFromSdButton;
	/**
	 * Created in onCreate; a stored user profile here decides whether cloud work starts at once or
	 * first opens the configured activity.
	 */
	private AppPreferences storage;
	/**
	 * Absolute path of the app's backups folder, set in onCreate so onCreateView can show it; also
	 * the file chooser's starting folder and where backups are written.
	 */
	private String backupPath;

	/** Restore the UI state if the fragment has been recreated. */
	private void restoreState(Bundle savedState) {

		// Runs from onCreateView after statusLabel and progressBar are bound, which the following
		// lines need.
		if (savedState == null)
			return;

		statusLabel.setText(savedState.getString("statusMessage"));
		progressBar.setProgress(savedState.getInt("progress"));
		backupRestoreMode = savedState.getInt("backupRestore");

		// Casting to Object[] and copying into a new TokenModel[] works whatever array type the
		// Bundle hands back.
		Object[] tokenList = (Object[])savedState.getSerializable("tokens");

		if (tokenList!=null) {
			tokens = Arrays.copyOf(tokenList, tokenList.length, TokenModel[].class);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// The view may not exist yet or any more, so view values are saved only when present; mode
		// and tokens are saved in every case.
		if (statusLabel != null && statusLabel.getText() != null)
			outState.putString("statusMessage", statusLabel.getText().toString());
		if (progressBar != null)
			outState.putInt("progress", progressBar.getProgress());
		outState.putInt("backupRestore", backupRestoreMode);
		outState.putSerializable("tokens", tokens);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Injecting here sets the fields before onCreate uses backupService, since onAttach always
		// runs first.
		EFTBaseApp.getComponent().inject(this);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		storage = new AppPreferences(getActivity());
		// Computed before onCreateView, which puts this path into pathLabel.
		backupPath = storage.getAppFile("/backups").getAbsolutePath();
		backupService.logSelectContent(new ScreenView("BackupFragment"));
	}

	@Override
	public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Turns on options menu callbacks so the home item reaches onOptionsItemSelected.
		setHasOptionsMenu(true);
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		boolean retVal = false;

		switch (item.getItemId()) {
			// The home button closes the hosting activity.
			case android.R.id.home:
				getActivity().finish();
				retVal = true;
				break;
			default:
				retVal = super.onOptionsItemSelected(item);
				break;
		}

		return retVal;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
							 final Bundle savedInstanceState) {
		View result = inflater.inflate(R.layout.backup_restore, container, false);

		syncButton = (Button) result.findViewById(R.id.sync_button);
		restoreButton = (Button) result.findViewById(R.id.restore_button);

		backupToSdButton = (Button) result.findViewById(R.id.backup_to_sd);
		restoreFromSdButton = (Button) result.findViewById(R.id.restore_from_sd);

		statusLabel = (TextView)result.findViewById(R.id.status_label);

		TextView pathLabel = (TextView)result.findViewById(R.id.selected_path_text);
		pathLabel.setText(backupPath);

		progressBar = (ProgressBar) result.findViewById(R.id.details_sync_progress);

		restoreState(savedInstanceState);

		// When the activity was opened with a data URI that has a path, the user must confirm
		// before a restore from that file starts; this check repeats each time the view is
		// created.
		if (getActivity().getIntent()!=null && getActivity().getIntent().getData()!=null && getActivity().getIntent().getData().getPath()!=null)
			showDialog(23042374);

		// Kept as the anchor for the permission snackbar.
		rootView = result;

		return result;
	}

	@Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Exporter progress events are shown through onProgress; errors in that stream are only
		// logged.
		backupRepository.progressSubject.compose(SchedulerTransformers.schedulersTransformer())
				.subscribe(ProgressAction.create(this), ErrorActions.getLogErrorAction());

		// The sync and restore buttons are null-checked but the SD buttons are not, so the layout
		// must contain both SD buttons.
		if (syncButton != null) {
			syncButton.setOnClickListener(SyncButtonClickForwarder.create(this));
		}

		if (restoreButton!=null) {
			restoreButton.setOnClickListener(ClickForwarder.create(this));
		}

		backupToSdButton.setOnClickListener(BackupToSdClickForwarder.create(this));
		restoreFromSdButton.setOnClickListener(RestoreFromSdClickForwarder.create(this));
	}

	/**
	 * The id picks the action: 23042374 asks to confirm restoring from the intent's file, 2 loads
	 * backup tokens without showing anything, and 5 lists the loaded tokens (onTokensLoaded stores
	 * them and opens it); other ids only log.
	 */
	protected void showDialog(int id) {

		Logger.info("onCreateDialog[" +id);
		if (id == 23042374) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(getString(R.string.backup_restore_confirmation_title))
					.setMessage(getString(R.string.backup_restore_confirmation_message))
					.setCancelable(false)
					.setPositiveButton(R.string.ok_button_label, new DialogInterface.OnClickListener() {
						Observable getRestoreObservable(final BackupVo backupVo) {
							return cloudService.restoreBackup(backupVo);
						}

						public void onClick(DialogInterface dialog, int id) {
							// The path names the opened file itself. Results are discarded and errors
							// are only logged.
							restoreRepository.call(getActivity().getIntent().getData().getPath(), false).flatMap(BackupForwarder.create(BackupFragment.this)).compose(SchedulerTransformers.schedulersTransformer())
									.subscribe(Actions.empty(), ErrorActions.getLogErrorAction());
						}
					})
					.setNegativeButton(R.string.cancel_button_label, new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog, final int id) {
							dialog.cancel();
						}
					});
			builder.create().show();
		} else if (id == 5) {
			// A null or empty token list gets a one-button notice instead of an empty picker.
			if (tokens == null || tokens.length == 0) {
				final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setMessage(getString(R.string.backup_no_prev_backups))
						.setCancelable(false)
						.setNeutralButton(R.string.ok_button_label, new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog, final int id) {
								dialog.dismiss();
							}
						});
				builder.create().show();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle(getString(R.string.backup_select_prev));
				// Item i shows tokens[i].getModel(), so a clicked index maps straight back to
				// tokens[i].
				String[] buttonNames = new String[tokens.length];
				for (int i = 0; i < tokens.length; i++) {
					Logger.info(tokens[i].getModel() + "]");
					buttonNames[i] = tokens[i].getModel();
				}
				builder.setItems(buttonNames, DialogClickForwarder.create(this));
				// Finally, make the alert dialog using builder
				AlertDialog dialog = builder.create();
				// Display the alert dialog on interface
				dialog.show();
			}
		} else if (id == 2) {
			// Load errors go through ThrowableAction to onRestoreError.
			backupApi.getTokens()
					.compose(SchedulerTransformers.schedulersTransformer())
					.subscribe(TokensLoadedAction.create(this), ThrowableAction.create(this));
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		Logger.info("onActivityResult[" + resultCode);

		// 453 is the file chooser opened by onChooseRestoreFile; 1341 and 1342 are the configured
		// activity opened when no user profile exists, and RESULT_OK there resumes the backup or
		// restore.
		switch(requestCode) {
			case 453:
			{
				if (resultCode == Activity.RESULT_OK) {
					// The picked file is restored: its BackupVo goes to getCloudObservable, and
					// each emitted Integer is shown as progress with the success text.
					final Uri uri = data.getData();
					restoreRepository.call(new File(uri.getPath()).getAbsolutePath(), false)
							.flatMap(BackupVoFunc.create(this))
							.compose(SchedulerTransformers.schedulersTransformer())
							.subscribe(IntegerAction.create(this), ErrorActions.getLogErrorAction());
				} else {
					Toast.makeText(getActivity(), getString(R.string.backup_restore_cancelled), Toast.LENGTH_LONG).show();
				}

				break;
			}
			case 1341:
			{
				if (resultCode == Activity.RESULT_OK) {
					startBackup();
				} else {
					Toast.makeText(getActivity(), getString(R.string.backup_cancelled), Toast.LENGTH_LONG).show();
				}

				break;
			}
			case 1342:
			{
				if (resultCode == Activity.RESULT_OK) {
					startRestore();
				} else {
					Toast.makeText(getActivity(), R.string.backup_restore_cancelled, Toast.LENGTH_LONG).show();
				}

				break;
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] requestedPermissions, @NonNull int[] grantResults) {
		// Only the first grant result is checked; a grant resumes backup for 57 or restore for 58,
		// and the break inside the if skips the denial snackbar.
		switch (requestCode) {
			case 57:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					onBackupClicked();
					break;
				}
				showStoragePermissionDenied();
				break;
			case 58:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					onRestoreClicked();
					break;
				}
				showStoragePermissionDenied();
				break;
			default:
				break;
		}
	}

	/**
	 * Every progress step ends here and needs the view to exist. At 100 a null message falls back
	 * to backup_success and both buttons are re-enabled; at 0 they are re-enabled too; at 100 or
	 * more loading is hidden. For example updateProgress(37, text) only sets the label and bar and
	 * leaves the buttons as they were.
	 */
	public void updateProgress(final int progress, final String message) {
		Logger.warn("progress update["+progress + "][" + message);
		statusLabel.setText(message);
		progressBar.setProgress(progress);

		if (progress==100) {
			String pmessage = message;
			if (pmessage==null) {
				pmessage = getString(R.string.backup_success);
			}
			statusLabel.setText(pmessage);
			progressBar.setProgress(100);
			syncButton.setEnabled(true);
			restoreButton.setEnabled(true);
		} else if (progress == 0) {
			syncButton.setEnabled(true);
			restoreButton.setEnabled(true);
		}

		if (progress >= 100)
		hideLoading();
	}

	/**
	 * which indexes tokens. Progress jumps to 45, the chosen token's backup is requested, and the
	 * returned stream goes to onRestoreStreamReady while errors go to ThrowableForwarder.
	 */
	void onDeviceSelected(final DialogInterface dialog, int which) {
		updateProgress(45, getString(R.string.backup_device_selected));
		backupApi.restore(new StringValueHolder(tokens[which].getToken()))  // selected item
				.compose(SchedulerTransformers.schedulersTransformer())
				.subscribe(StreamAction.create(this), ThrowableForwarder.create(this));
	}

	/**
	 * Setting progress to 0 also re-enables the buttons; the picked file returns in
	 * onActivityResult under 453.
	 */
	void onChooseRestoreFile(final View view) {
		updateProgress(0, getString(R.string.backup_start_restore));
		Intent intent = new Intent(getActivity(), FileChooserActivity.class);
		intent.putExtra("startingPath", backupPath);
		startActivityForResult(intent, 453);
	}

	/**
	 * Cloud backup starts by asking for a new backup token; BackupInfoAction handles the answer.
	 */
	private void startBackup() {
		updateProgress(0, getString(R.string.backup_start_backup));
		backupApi.getNewBackupToken(new EmptyPayload())
				.compose(SchedulerTransformers.schedulersTransformer())
				.subscribe(BackupInfoAction.create(this), ThrowableAction.create(this));
		// The buttons are disabled after updateProgress(0), which would otherwise re-enable them;
		// they come back at 100, at 0 or in showError.
		syncButton.setEnabled(false);
		restoreButton.setEnabled(false);
	}

	/**
	 * Writes a fixed message; the throwable is not included.
	 */
	static void logBackupError(Throwable throwable) {
		Logger.error("Backup process");
	}

	/**
	 * Fetches the token list through dialog id 2, then disables both buttons after the 0-progress
	 * update, in the same order as startBackup.
	 */
	private void startRestore() {
		updateProgress(0, getString(R.string.backup_start_restore));
		showDialog(2);
		syncButton.setEnabled(false);
		restoreButton.setEnabled(false);
	}

	/**
	 * Saves a downloaded backup into the app's restore folder as a zip, then restores from that
	 * file; integers it emits go to onProgressRetry and errors to onRestoreError. An exception
	 * during the copy or while building the chain shows backup_error_in_restore_from_sd and is
	 * reported.
	 */
	public void onRestoreStreamReady(final InputStreamHolder inputStream) {
		try {
			InputStream ins = inputStream.stream;

			Logger.warn("Getting next entry");
			final File restorePath = FileUtils.ensureDirectory(storage.getAppFile("/restore").getAbsolutePath());
			// The copy runs if the folder exists, is readable or is writable; otherwise
			// cant_write_to_folder names the path.
			if (restorePath.exists() || restorePath.canRead() || restorePath.canWrite()) {
				// The millisecond timestamp gives each download its own name, restore followed by
				// the milliseconds and .zip.
				final String zipName = "restore" + new Date().getTime() + ".zip";
				File restoreFile = new File(restorePath, zipName);
				OutputStream out = new FileOutputStream(restoreFile);
				IOUtils.copy(ins, out);
				ins.close();
				out.flush();
				out.close();

				restoreRepository.call(restoreFile.getAbsolutePath(), false)
						.flatMap(BackupObservableFunc.create(this))
						.compose(SchedulerTransformers.schedulersTransformer())
						.subscribe(ProgressValueAction.create(this), ThrowableAction.create(this));

			} else {
				showError(getString(R.string.cant_write_to_folder, restorePath));
			}

		} catch (Exception e) {
			String message = getString(R.string.backup_error_in_restore_from_sd);
			showError(message);

			backupService.reportError(new ErrorReport("BackupFragment", message, e));
		}
	}

	/**
	 * End of the retry path: any result counts as success and sets progress to 100.
	 */
	public void onBackupResult(final TimedLabelEntry result) {
		// Finished
		updateProgress(100, getString(R.string.backup_success));
	}

	/**
	 * End of the cloud backup chain: the upload's KeyHolder is not used, and progress 100
	 * re-enables the buttons and hides loading.
	 */
	public void onBackupComplete(final KeyHolder token) {

		updateProgress(100, getString(R.string.backup_success));

	}

	/**
	 * The tokens are stored before dialog 5 opens, because it reads them.
	 */
	public void onTokensLoaded(final TokenArrayHolder result) {
		setTokens(result.tokens);
		showDialog(5);
	}

	/**
	 * Second cloud-backup step: shows the server's last-updated time at 37% (pattern dd-MMM-yy
	 * hh:mm:ss, so hours are on a 12-hour clock), stamps a new BackupVo with the new token and
	 * that time, writes it under backupPath and flatMaps the result into the upload.
	 */
	public void onBackupInfo(final BackupTokenHolder backupInfo) {
		updateProgress(37, getString(R.string.backup_last_updated, DateFormat.format("dd-MMM-yy hh:mm:ss", new Date(backupInfo.request.lastUpdated)).toString()));
		final BackupVo backup = backupRepository.buildBackup();
		backup.setToken(backupInfo.request.token);
		backup.setLastUpdated(backupInfo.request.lastUpdated);
		// Only exceptions thrown while building the chain land here; errors emitted later go
		// through ThrowableAction to onRestoreError.
		try {
			backupRepository.backup(backupPath, backup).flatMap(BackupResultFunc.create(this)).compose(SchedulerTransformers.schedulersTransformer())
					.subscribe(CompleteAction.create(this), ThrowableAction.create(this));
		} catch (Exception e) {
			String message = getString(R.string.backup_error_invalid_token);
			showError(message);

			backupService.reportError(new ErrorReport("BackupFragment", message, e));
		}
	}

	/**
	 * An error Progress shows its message as an error and is reported instead of moving the bar;
	 * otherwise the value and message go to updateProgress.
	 */
	public void onProgress(final Progress progressUpdate) {
		if (progressUpdate.error) {
			showError(progressUpdate.message);
			backupService.reportError(new ErrorReport("BackupFragment", "Error in Backup:" + progressUpdate.message));
		} else {
			updateProgress(progressUpdate.progress, progressUpdate.message);
		}
	}

	/**
	 * File-chooser restore progress: every value is shown with the backup_success text, not a step
	 * message.
	 */
	public void onProgressValue(final Integer progressUpdate) {
		updateProgress(progressUpdate, getString(R.string.backup_success));
	}

	/**
	 * Appends the message to the backup_error prefix, resets the bar to 0 and re-enables both
	 * buttons so another attempt can start.
	 */
	public void showError(final String message) {
		statusLabel.setText(getString(R.string.backup_error)+message);
		progressBar.setProgress(0);
		syncButton.setEnabled(true);
		restoreButton.setEnabled(true);
	}

	/**
	 * The throwable's message is put into the backup_error_try_later text.
	 */
	public void showThrowableError(Throwable throwable) {
		showError(getString(R.string.backup_error_try_later, throwable.getMessage()));
	}

	public void setTokens(final TokenModel[] tokens) {
		this.tokens = tokens;
	}

	/**
	 * getBackupObservable and getCloudObservable both return cloudService.restoreBackup for the
	 * given BackupVo; BackupObservableFunc calls the first and BackupVoFunc the second.
	 */
	Observable getBackupObservable(final BackupVo backupVo) {
		return cloudService.restoreBackup(backupVo);
	}

	Observable getCloudObservable(final BackupVo backupVo) {
		return cloudService.restoreBackup(backupVo);
	}

	/**
	 * Upload step that BackupResultFunc flatMaps after the local backup emits its TimedLabelEntry.
	 */
	Observable getBackupResultObservable(final TimedLabelEntry tag) {
		return backupApi.uploadBackup(tag);
	}

	/**
	 * Reruns the local backup with a null BackupVo; the result goes to onBackupResult and skips
	 * the upload step.
	 */
	void onRetryClicked(final View view) {
		uploadBackup(backupPath, null);
	}

	private void uploadBackup(final String backupPath, final BackupVo backup) {
		backupRepository.backup(backupPath, backup).compose(SchedulerTransformers.schedulersTransformer())
				.subscribe(ResultAction.create(this), ThrowableAction.create(this));
	}

	/**
	 * Progress from the downloaded-archive restore, shown with an empty message, so at 100 the
	 * label is empty rather than backup_success.
	 */
	void onProgressRetry(final Integer progress) {
		onProgress(new Progress(progress, "", false));
	}

	/**
	 * Error handler for every chain subscribed with ThrowableAction, backup chains included. It
	 * logs the throwable, then an error Progress makes onProgress show the error prefix with an
	 * empty message, reset the bar and report Error in Backup:; the value 101 is never shown
	 * because error progress skips updateProgress.
	 */
	void onRestoreError(Throwable throwable) {
		ErrorActions.getLogErrorAction().call(throwable);
		onProgress(new Progress(Integer.valueOf(101), "", true));
	}

	/**
	 * With a stored user profile the cloud restore starts at once; otherwise the configured
	 * activity opens and RESULT_OK under 1342 resumes it.
	 */
	private void onRestoreClicked() {
		if (storage.getUserProfile()!=null)
			startRestore();
		else {
			final Intent intent = new Intent(getActivity(), AppConfigHolder.getConfiguration().getActivityClass());
			startActivityForResult(intent, 1342);
		}
	}

	/**
	 * With a stored user profile the cloud backup starts at once; otherwise the configured
	 * activity opens and RESULT_OK under 1341 resumes it.
	 */
	private void onBackupClicked() {
		if (storage.getUserProfile()!=null)
			startBackup();
		else {
			final Intent intent = new Intent(getActivity(), AppConfigHolder.getConfiguration().getActivityClass());
			startActivityForResult(intent, 1341);
		}
	}

	/**
	 * Backup to SD uses request code 57 and restore from SD uses 58; onRequestPermissionsResult
	 * handles both.
	 */
	void onBackupToSdClicked(final View view) {
		// A grant, whether through onBackupPermissionGranted or through onRequestPermissionsResult
		// with 57, continues with onBackupClicked.
		PermissionHelper.requestPermissionsOrRun(getActivity(),
				BackupPermissionDeniedCallback.create(this), BackupPermissionGrantedCallback.create(this), 57, permissions);
	}

	/**
	 * A grant, whether through onRestorePermissionGranted or through onRequestPermissionsResult
	 * with 58, continues with onRestoreClicked.
	 */
	void onRestoreFromSdClicked(final View view) {
		PermissionHelper.requestPermissionsOrRun(getActivity(),
				RestorePermissionDeniedCallback.create(this), RestorePermissionGrantedCallback.create(this), 58, permissions);
	}

	/**
	 * These four permission callbacks return Kotlin's Unit.INSTANCE; granted ones continue the
	 * flow and denied ones show the storage snackbar.
	 */
	Unit onRestorePermissionGranted() {
		onRestoreClicked();
		return Unit.INSTANCE;
	}

	Unit onRestorePermissionDenied() {
		showStoragePermissionDenied();
		return Unit.INSTANCE;
	}

	Unit onBackupPermissionGranted() {
		onBackupClicked();
		return Unit.INSTANCE;
	}

	Unit onBackupPermissionDenied() {
		showStoragePermissionDenied();
		return Unit.INSTANCE;
	}

	/**
	 * Needs rootView from onCreateView; the snackbar stays until dismissed, and
	 * ActivityClickListener for the hosting activity handles its action.
	 */
	private void showStoragePermissionDenied() {
		final Snackbar snackbar = Snackbar.make(rootView, R.string.permission_storage_backup,
				Snackbar.LENGTH_INDEFINITE);
		snackbar.setAction(R.string.permission_settings_action,
				ActivityClickListener.create(getActivity()));
		snackbar.show();
	}


}
