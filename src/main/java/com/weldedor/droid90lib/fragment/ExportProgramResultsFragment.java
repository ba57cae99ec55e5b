/*
 * Exports the results of the currently selected program and offers the file for sharing. onAttach
 * keeps the host activity as the Refreshable2 listener and injects the dependencies. onCreateView
 * binds the views, restores the saved status and progress, sets up the program spinner and shows
 * the program name. A click on the sync button reaches startBackup through
 * ExportSyncClickListener. The exporter's result goes through ExportResultAction to shareBackup,
 * while errors are reported through onProgressUpdate. The status text and progress value survive
 * recreation through onSaveInstanceState and restoreState, which use the same two keys.
 */
package com.weldedor.droid90lib.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.logging.Logger;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.backup.WorkoutDao;
import com.weldedor.droid90lib.export.ProgramExporter;
import com.weldedor.fitxt.rx.SchedulerTransformers;
import com.weldedor.fitxt.service.ProgramService;
import com.weldedor.fitxt.service.ProgramSpinnerController;
import com.weldedor.pm.activity.Refreshable2;

import javax.inject.Inject;

import kotlin.Pair;

public class ExportProgramResultsFragment
        extends BaseFragment {

    @Inject
    AppPreferences fileStorage;

    @Inject
    WorkoutDao trackingRepository;

    @Inject
    ProgramSpinnerController backupService;

    @Inject
    ProgramExporter backupExporter;

    @Inject
    ProgramService programNameProvider;

    /**
     * The host activity, cast in onAttach(Activity) and passed to the spinner setup in
     * onCreateView.
     */
    private Refreshable2 listener;

    private TextView statusLabel;

    private ProgressBar syncProgress;

    private String exportPath;

    private Button syncButton;

    private TextView programStats;

    private TextView programNameLabel;

    public ExportProgramResultsFragment() {
    }

    private void restoreState(final Bundle savedInstanceState) {
        // The bundle is null on first creation; a missing key yields null label text and progress
        // 0.
        if (savedInstanceState != null) {
            statusLabel.setText(savedInstanceState.getString("statusMessage"));
            syncProgress.setProgress(savedInstanceState.getInt("progress"));
        }
    }

    private void startBackup() {
        // The 0 update re-enables the button, so the button has to be disabled after this call,
        // not before, to stay off while the export runs.
        onProgressUpdate(0, getString(R.string.backup_start_backup));
        syncButton.setEnabled(false);
        // The export targets the program selected in preferences at the time of the click; on
        // success the name and Uri pair goes to shareBackup.
        backupExporter.export(fileStorage.getSelectedProgramPid())
                .compose(SchedulerTransformers.<Pair<String, Uri>>schedulersTransformer())
                .subscribe(ExportResultAction.create(this), throwable -> {
                    Logger.warn("export failed[" + throwable + "]");
                    // Reporting 0 puts the button back into an enabled state so the user can try
                    // again.
                    onProgressUpdate(0, throwable.getMessage());
                });
    }

    public void onProgressUpdate(final int progress, final String message) {
        Logger.warn("progress update["+progress+"][" + message);
        statusLabel.setText(message);
        syncProgress.setProgress(progress);
        // At exactly 100 a null message is replaced with the success text and the button is
        // enabled; at 0 the button is enabled with the given message; values in between only
        // update the label and the bar, so 40 shows its message and leaves the button as it was.
        if (progress == 100) {
            final String displayMessage = message == null ? getString(R.string.backup_success) : message;
            statusLabel.setText(displayMessage);

            syncProgress.setProgress(100);

            syncButton.setEnabled(true);
        } else if (progress == 0) {
            syncButton.setEnabled(true);
        }
        // Any value of 100 or more hides the loading indicator, so 100 both re-enables the button
        // and hides loading.
        if (progress >= 100) {
            hideLoading();
        }
    }

    void onSyncClicked(final View view) {
        startBackup();
    }

    void shareBackup(final Pair<String, Uri> backup) {
        final Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // The pair's first value becomes the subject and its second becomes the attached stream.
        shareIntent.setType("application/csv");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, backup.getFirst());
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "\n\n\n\nTracking from my phone using #FitXT");
        shareIntent.putExtra(Intent.EXTRA_STREAM, backup.getSecond());
        try {
            // If no app can handle the chooser, the exception is swallowed and nothing is shown.
            getActivity().startActivity(Intent.createChooser(shareIntent, "Upload backup"));
        } catch (final ActivityNotFoundException ignored){
        }
    }

    public void updateTrackedCount() {
        // Counts the workouts for the selected program; onResume calls this so the count refreshes
        // each time the screen comes back.
        programStats.setText("Tracked Exercises " + trackingRepository.countWorkoutsByProgram(fileStorage.getSelectedProgramPid()));
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        Logger.info("onAttach");
        try {
            // The host must implement Refreshable2; otherwise attaching fails with a
            // ClassCastException that includes the activity in its message.
            listener = (Refreshable2) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement GoToProgramsUpdateFragmentsListener");
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Injection must happen here, before onCreate reads fileStorage.
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The export directory path comes from the app file storage; analyticsService is the base
        // fragment's injected field.
        exportPath = fileStorage.getAppFile("/export").getAbsolutePath();
        analyticsService.logSelectContent(new ScreenView("ExportProgramResults"));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.export_program_results, container, false);

        syncButton = (Button) v.findViewById(R.id.sync_button);
        // The layout may lack a sync button, so the click listener is attached only when one is
        // found.
        if (syncButton != null) {
            syncButton.setOnClickListener(ExportSyncClickListener.create(this));
        }

        statusLabel = (TextView) v.findViewById(R.id.status_label);
        programStats = (TextView) v.findViewById(R.id.program_stats);
        programNameLabel = (TextView) v.findViewById(R.id.program_name);
        syncProgress = (ProgressBar) v.findViewById(R.id.details_sync_progress);

        // Runs after all views are bound because restoreState writes to the label and the bar.
        restoreState(savedInstanceState);

        backupService.setupSpinner(getActivity(), listener);

        programNameLabel.setText(programNameProvider.getCurrentProgramName());

        return v;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean handled;
        // The Up button closes the host activity.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTrackedCount();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // The views are null until onCreateView has run, so each value is saved only when its view
        // exists; the keys match those read in restoreState.
        if (statusLabel != null && statusLabel.getText() != null) {
            outState.putString("statusMessage", statusLabel.getText().toString());
        }
        if (syncProgress != null) {
            outState.putInt("progress", syncProgress.getProgress());
        }
    }

}
