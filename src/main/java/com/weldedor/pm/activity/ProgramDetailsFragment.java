/*
 * Shows one workout program's details by combining a copy stored on the device, looked up by the
 * intent's "pid" extra, with metadata fetched from the sharing API. From that it lets the user
 * install a shared program, delete a local one, or upload a local program that has not been shared
 * yet. onAttach keeps the host activity as callbacks and injects dependencies, onCreate loads the
 * local program, and onCreateView binds the views, picks the button mode and requests the remote
 * metadata. The local program and the isInstalled and isProgramLoaded flags are shared state that
 * the load, uninstall and install callbacks update before the options menu is rebuilt.
 */
package com.weldedor.pm.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.NamedFlagHolder;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.api.payloads.CodeHolder;
import com.weldedor.droid90lib.api.payloads.ContentHolder;
import com.weldedor.droid90lib.api.payloads.LocaleHolder;
import com.weldedor.droid90lib.api.payloads.ProgramFlagHolder;
import com.weldedor.droid90lib.api.payloads.SharedProgramHolder;
import com.weldedor.droid90lib.api.payloads.SuperProgramNoteHolder;
import com.weldedor.droid90lib.api.request.ProgramShareRequests;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.model.Progress;
import com.weldedor.droid90lib.model.SuperProgramVo;
import com.weldedor.droid90lib.model.UserProfile;
import com.weldedor.droid90lib.sequence.PostTextFormatter;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.droid90lib.service.RestoreProgramManager;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.fitxt.exception.InvalidProgramToUploadException;
import com.weldedor.fitxt.exception.MissingProfileException;
import com.weldedor.fitxt.rx.ErrorActions;
import com.weldedor.fitxt.rx.SchedulerTransformers;
import com.weldedor.pm.database.ProgramDao;
import com.weldedor.pm.database.SuperProgramAssembler;
import com.weldedor.pm.model.ProgramVo;
import com.weldedor.pm.model.SharedProgramVo;

import app.logging.Logger;

import java.io.File;

import javax.inject.Inject;

import org.holoeverywhere.ThemeManager;

/**
 * The host activity must be a BaseActivity that also implements Refreshable and
 * ProgramUpdateListener, because onAttach casts it to all three.
 */
public class ProgramDetailsFragment extends BaseFragment {
    private View rootView;
    @Inject AppPreferences prefs;
    @Inject EventReporter eventTracker;
    @Inject ProgramShareRequests programApi;
    @Inject RestoreProgramManager installService;

    @Inject SuperProgramAssembler programConverter;
    @Inject ProgramDao programRepository;

    /**
     * Kept as the raw intent string: it is passed as-is to the sharing API and parsed to a long
     * only for the local database lookup.
     */
    private String programId;
    private TextView programNameLabel;
    private TextView authorLabel;
    private TextView downloadCountLabel;
    private TextView ratingCountLabel;
    private TextView notesLabel;
    private TextView dayCountLabel;
    private TextView dateLabel;
    private RatingBar ratingBar;
    /**
     * Null when the program is not stored on the device; whether it is null decides between delete
     * mode and install mode in onCreateView and in the load callbacks.
     */
    private ProgramVo program;
    private Button uploadButton;
    private Button installButton;
    /**
     * Together with isProgramLoaded, set by onCreateView, onProgramLoaded and onUninstallComplete.
     */
    private boolean isInstalled;
    private boolean isProgramLoaded;
    private Refreshable updateCallback;
    private ProgramUpdateListener listUpdater;
    private ImageView authorImage;
    private BaseActivity activity;
    /**
     * Theme-dependent drawable id, resolved in onCreate and used as both placeholder and error
     * image for every author photo load.
     */
    private int noPhotoIconId;

    /**
     * Appends the fixed suffix to a non-empty serving URL, so "abc" becomes "abc=s60"; a null or
     * empty URL yields null, which is why callers check the URL first.
     */
    private String buildPhotoUrl(SharedProgramVo programDetails) {
        if (programDetails.getUserServingUrl() != null && programDetails.getUserServingUrl().length() > 0) {
            return programDetails.getUserServingUrl() + "=s60";
        }
        return null;
    }

    /**
     * A missing profile gets a user-visible snackbar; any other failure is only passed to the
     * shared logging action.
     */
    private void showLoadError(Throwable e) {
        if (e instanceof MissingProfileException) {
            Snackbar.make(rootView, getString(R.string.missing_profile_error), Snackbar.LENGTH_LONG).show();
        } else {
            ErrorActions.getLogErrorAction().call(e);
        }
    }

    /**
     * Used only when the local program belongs to the user, so the author shown is the stored
     * profile's nickname and photo; defaultName applies only when no profile is stored. With an
     * empty photo path the image view is left as it is.
     */
    private void showAuthorInfo(String defaultName) {
        UserProfile profile = prefs.getUserProfile();
        if (profile != null) {
            showAuthorName(profile.getUserNickname());
            String photoPath = profile.getPhotoPath();
            if (photoPath != null && photoPath.length() > 0) {
                Picasso.with(activity)
                        .load( new File(photoPath))
                        .error(noPhotoIconId)
                        .placeholder(noPhotoIconId)
                        .into(authorImage);
            }
        } else {
            showAuthorName(defaultName);
        }
    }

    /**
     * Called after the flags change so the activity rebuilds its options menu.
     */
    private void refreshOptionsMenu() {
        activity.supportInvalidateOptionsMenu();
    }

    /**
     * Requests the shared program with the flag set to true; the response goes to
     * onDownloadRequested and any error goes to showLoadError.
     */
    void onInstallClicked(View view) {
        programApi.getSharedProgram(new NamedFlagHolder(programId, true))
                .compose(SchedulerTransformers.schedulersTransformer())
                .subscribe((data) -> this.onDownloadRequested(data),
                        (error) -> showLoadError(error));
    }

    /**
     * Nothing happens when the response flag is false. Otherwise the restore stream's integer
     * progress values are forwarded one by one to onDownloadProgress.
     */
    public void onDownloadRequested(final ProgramFlagHolder response) {
        if (response.flag) {
            installService.restoreProgram(response.program)
                    .compose(SchedulerTransformers.schedulersTransformer())
                    .subscribe((data) -> this.onDownloadProgress(data), ErrorActions.getLogErrorAction());
        }
    }

    /**
     * Attached only in onProgramLoaded, in the case where the server has no name for this pid but
     * a local copy exists.
     */
    private View.OnClickListener uploadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            SuperProgramVo ps = programConverter.assemble(program);
            // An assembled program with a null or empty list is rejected before any network call
            // and reported as the at-least-one-day upload error.
            if (ps.getPdwgVos() == null || ps.getPdwgVos().isEmpty()) {
                onUploadError(new InvalidProgramToUploadException());
                return;
            }

            // The numeric pid is turned into a string by concatenating it with "", so 42 is sent
            // as "42".
            programApi.shareProgram(new SuperProgramNoteHolder(ps, program.getPid() + ""))
                    .compose(SchedulerTransformers.schedulersTransformer())
                    .subscribe((data) -> handleUploadSuccess(data), (error) -> handleUploadError(error));
        }

        void handleUploadSuccess(CodeHolder response) {
            onUploadSuccess(response);
        }

        void handleUploadError(Throwable th) {
            onUploadError(th);
        }
    };

    /**
     * Only asks the host activity to refresh; this fragment's own views are not changed here.
     */
    public void onUploadSuccess(CodeHolder response) {
        updateCallback.refresh();
    }

    /**
     * With no local program, the screen is reset to the not-found state with install disabled.
     * Otherwise the program is marked loaded and upload is hidden. Either way the share data is
     * cleared and response.content is toasted. onInstallError also comes through here with the
     * error's message.
     */
    public void onUninstallComplete(ContentHolder response) {
        if (program == null) {
            isInstalled = false;
            isProgramLoaded = false;
            installButton.setEnabled(false);
            showProgramName(null);
            showNotes(null);
        } else {
            isInstalled = program.isOwnProgram();
            isProgramLoaded = true;
            uploadButton.setVisibility(View.INVISIBLE);
        }
        listUpdater.clearShareData();
        refreshOptionsMenu();
        Toast.makeText(activity, response.content, Toast.LENGTH_LONG).show();
    }

    /**
     * Handles three cases. If the server returned a named program, its metadata is shown. If it
     * returned no name but a local copy exists, upload is offered. Anything else is only logged.
     */
    public void onProgramLoaded(SharedProgramHolder response) {

        final SharedProgramVo programDetails = response.program;
        if (programDetails == null) {
            Logger.error("This should never happen");
        } else if (programDetails.getName() != null) {
            showDayCount(programDetails.getNumberOfDays());
            showDownloadCount(programDetails.getDownloadCount());
            showAuthorName(programDetails.getUserNickName());
            showProgramName(programDetails.getName());
            showNotes(programDetails.getNotes());
            showDate(programDetails.getLastUpdate());
            installButton.setEnabled(true);
            // Both values must be present and the count non-zero, so the average below never
            // divides by zero.
            if (programDetails.getRatingSum() != null
                    && programDetails.getRatingCount() != null
                    && programDetails.getRatingCount() != 0) {

                // Multiplying by 1.0 keeps the fraction: a sum of 14 over a count of 4 gives a
                // rating of 3.5, not 3.
                ratingBar.setRating((float) (programDetails.getRatingSum() * 1.0 / programDetails.getRatingCount()));
                showRatingCount(programDetails.getRatingCount());
            } else {
                showRatingCount(null);
            }

            // Captures programDetails, which is why it is declared final; a null user id means
            // there is no profile to open, so a short toast is shown instead.
            View.OnClickListener authorClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (programDetails.getUserId() != null) {
                        PostTextFormatter.openUserProfile(activity, programDetails.getUserId());
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.user_no_user_profile), Toast.LENGTH_SHORT).show();
                    }
                }
            };
            authorLabel.setOnClickListener(authorClickListener);
            authorImage.setOnClickListener(authorClickListener);
            // The same non-empty check as buildPhotoUrl, so Picasso is never given a null URL.
            if (programDetails.getUserServingUrl() != null && programDetails.getUserServingUrl().length() > 0) {
                Picasso.with(activity)
                        .load(buildPhotoUrl(programDetails))
                        .error(noPhotoIconId)
                        .placeholder(noPhotoIconId)
                        .into(authorImage);
            }

            // The program is already shared, so upload is hidden.
            if (program != null) {
                uploadButton.setVisibility(View.INVISIBLE);
                isInstalled = false;
                isProgramLoaded = true;
            } else {
                isInstalled = false;
                isProgramLoaded = false;
            }

            // Gives the host the pid as a string plus the name, for example "42" and the program's
            // name.
            listUpdater.setShareData(new ProgramUpdateListener.ProgramUpdateEvent(programDetails.getPid() + "", programDetails.getName()));
        } else if (program != null) {
            uploadButton.setVisibility(View.VISIBLE);
            uploadButton.setEnabled(true);
            uploadButton.setOnClickListener(uploadClickListener);
            isProgramLoaded = true;
            isInstalled = program.isOwnProgram();
            if (isInstalled) {
                showAuthorInfo("");
            } else {
                showAuthorName("");
            }
        } else {
            Logger.error("This should never happen");
        }
        refreshOptionsMenu();
    }

    /**
     * An error shows a toast. Without an error, only a progress value of exactly 200 triggers the
     * host refresh; every other value has no effect.
     */
    public void onInstallProgress(Progress response) {
        if (response.error) {
            Toast.makeText(activity, R.string.programs_error_unable_to_install, Toast.LENGTH_LONG).show();
        } else {
            if (response.progress >= 100) {
            }
            if (response.progress == 200) {
                updateCallback.refresh();
            }
        }
    }

    /**
     * The isAdded check guards getString, which needs the fragment to be attached; a null count
     * clears the label.
     */
    protected void showDayCount(Integer numberOfDays) {
        if (isAdded()) {
            dayCountLabel.setText(numberOfDays == null ? "" : getString(R.string.programs_day_count, numberOfDays));
        }
    }

    protected void showDownloadCount(Long downloadCount) {
        if (isAdded()) {
            downloadCountLabel.setText(downloadCount == null ? "" : getString(R.string.programs_download_count, downloadCount));
        }
    }

    /**
     * A null name shows the anonymous string, but an empty string is shown as-is, which is how
     * callers blank the label.
     */
    protected void showAuthorName(String authorName) {
        if (isAdded()) {
            authorLabel.setText(authorName == null ? getString(R.string.programs_anonymous) : authorName);
        }
    }

    public void onUploadError(Throwable throwable) {
        if (throwable instanceof MissingProfileException) {
            Snackbar.make(rootView, R.string.missing_profile_error_upload, Snackbar.LENGTH_LONG).show();
        } else if (throwable instanceof InvalidProgramToUploadException) {
            Snackbar.make(rootView, R.string.program_upload_error_at_least_one_day, Snackbar.LENGTH_LONG).show();
        } else {
            ErrorActions.getLogErrorAction().call(throwable);
        }
    }

    /**
     * Deletion happens only after the user confirms in the dialog. The activity is then finished,
     * and the toast is shown using the activity as its context.
     */
    void onDeleteClicked(View v) {
        new AlertDialog.Builder(activity)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.delete_program_confirm_title)
                .setMessage(R.string.delete_program_confirm)
                .setPositiveButton(R.string.ok_button_label, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        programRepository.deleteProgram(program);
                        activity.finish();
                        Toast.makeText(activity, R.string.programs_deleted, Toast.LENGTH_LONG).show();
                    }
                })
                .setNegativeButton(R.string.cancel_button_label, null)
                .show();
    }

    /**
     * Always wraps the value with error false and an empty message, so from this path
     * onInstallProgress never takes its error branch.
     */
    void onDownloadProgress(Integer progress) {
        onInstallProgress(new Progress(progress, "", false));
    }

    /**
     * Unlike the getString-based setters, this one has no isAdded check because it formats the
     * number with plain concatenation.
     */
    protected void showRatingCount(Long ratingCount) {
        ratingCountLabel.setText(ratingCount == null ? "" : ratingCount + "");
    }

    /**
     * A null name shows the not-found string; onUninstallComplete relies on this to mark a missing
     * program.
     */
    protected void showProgramName(String programName) {
        if (isAdded()) {
            programNameLabel.setText(programName == null ? getString(R.string.programs_not_found) : programName);
        }
    }

    /**
     * Used as the error handler for the metadata request. It routes the error's message through
     * onUninstallComplete, so with no local program the screen falls back to not-found with
     * install disabled.
     */
    void onInstallError(Throwable th) {
        onUninstallComplete(new ContentHolder(th.getMessage()));
    }

    protected void showDate(Long date) {
        // date is taken as epoch milliseconds and shown as a two-digit day, abbreviated month and
        // two-digit year, separated by dashes; null clears the label.
        dateLabel.setText(date == null ? "" : DateFormat.format("dd-MMM-yy", date));
    }

    protected void showNotes(String notes) {
        notesLabel.setText(notes == null ? "" : notes);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lets this fragment take part in the activity's options menu, which refreshOptionsMenu
        // later asks the activity to rebuild.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This cast sits outside the try block, so a host that is not a BaseActivity fails with
        // the plain ClassCastException, not the rewrapped one.
        this.activity = (BaseActivity) activity;
        try {
            updateCallback = (Refreshable) activity;
            listUpdater = (ProgramUpdateListener) activity;
        } catch (final ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement UpdateFragments");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fills the @Inject fields; onCreate depends on them, since it uses programRepository and
        // eventTracker.
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity was set in onAttach, which runs before onCreate. The extra must be a numeric
        // string, because Long.parseLong throws NumberFormatException for null or non-digit input.
        programId = activity.getIntent().getStringExtra("pid");
        program = programRepository.findByPid(Long.parseLong(programId));
        noPhotoIconId = ThemeManager.getThemeResourceId(getActivity(), R.attr.personNoPhotoMenuIcon);
        eventTracker.logSelectContent(new ScreenView("ProgramDetailsFragment"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        Logger.warn("onCreateView");
        super.onCreateView(inflater, parent, savedInstanceState);

        // attachToRoot is false because the fragment framework adds the returned view to parent
        // itself.
        rootView = inflater.inflate(R.layout.program_details, parent, false);
        programNameLabel = (TextView) rootView.findViewById(R.id.lbl_program_name);
        authorLabel = (TextView) rootView.findViewById(R.id.lbl_author);
        downloadCountLabel = (TextView) rootView.findViewById(R.id.lbl_download_count);
        ratingCountLabel = (TextView) rootView.findViewById(R.id.lbl_rating_count);
        dayCountLabel = ((TextView) rootView.findViewById(R.id.lbl_number_of_days));
        ratingBar = (RatingBar) rootView.findViewById(R.id.ratingbar_avg_rating);
        notesLabel = (TextView) rootView.findViewById(R.id.lbl_program_notes);
        dateLabel = (TextView) rootView.findViewById(R.id.lbl_program_date);
        authorImage = (ImageView) rootView.findViewById(R.id.img_author);

        // The ratings child is added only on first creation, and the tag lookup prevents adding a
        // second copy; after a restore the child fragment manager brings back the existing one.
        if (savedInstanceState == null) {
            FragmentManager mgr = getChildFragmentManager();
            Fragment programRatingsFragment = mgr.findFragmentByTag("ratings");
            if (programRatingsFragment == null) {
                programRatingsFragment = new ProgramRatingFragment();
                FragmentTransaction t = mgr.beginTransaction();
                t.replace(R.id.program_ratings, programRatingsFragment, "ratings");
                t.addToBackStack(null);
                t.commit();
            }
        }
        installButton = (Button) rootView.findViewById(R.id.btn_install);
        uploadButton = (Button) rootView.findViewById(R.id.btn_upload);
        // A local copy means delete mode: the install button is relabelled uninstall and opens the
        // delete confirmation.
        if (program != null) {
            installButton.setText(R.string.programs_uninstall);
            showProgramName(program.getName());
            showNotes(program.getNotes());
            isInstalled = program.isOwnProgram();
            if (isInstalled) {
                showAuthorInfo("");
            } else {
                showAuthorName("");
            }
            isProgramLoaded = true;
            installButton.setOnClickListener((view) -> onDeleteClicked(view));
        } else {
            installButton.setText(R.string.install_program);
            installButton.setEnabled(false);
            installButton.setOnClickListener((view) -> onInstallClicked(view));
            showAuthorName(null);
            uploadButton.setVisibility(View.INVISIBLE);
            isInstalled = false;
            isProgramLoaded = false;
        }
        // Blanks the fields that only the server provides until the metadata response arrives.
        showDayCount(null);
        showDownloadCount(null);
        showRatingCount(null);
        showDate(null);

        // Success goes to onProgramLoaded and failure goes to onInstallError; the view is returned
        // before either runs.
        programApi.getSharedProgramMeta(new LocaleHolder(programId))
                .compose(SchedulerTransformers.schedulersTransformer())
                .subscribe((data) -> onProgramLoaded(data), (error) -> onInstallError(error));
        return rootView;
    }
}
