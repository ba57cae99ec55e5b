/*
 * Shows the details of one stored workout, chosen by the "workoutId" intent extra, and lets the
 * user delete it while no workout group uses it. onAttach injects the DAO and preferences, and
 * onCreate loads the workout before any view exists. onCreateView then binds the labels and fills
 * them through the small setter methods, so those setters may only run after onCreateView has
 * assigned the views. Editable workouts take the author name and photo from the stored user
 * profile, and a workout with a video id gets a YouTube player fragment in the video frame.
 * Deletion goes through confirmDelete, which removes the workout and finishes the host activity.
 */
package com.weldedor.pm.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.squareup.picasso.Picasso;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.model.UserProfile;
import com.weldedor.droid90lib.model.Workout;
import com.weldedor.pm.database.WorkoutDefDao;
import com.weldedor.pm.model.WorkoutDefVo;

import java.io.File;

import javax.inject.Inject;

import app.logging.Logger;

import org.holoeverywhere.ThemeManager;

public class ExerciseDetailsFragment extends BaseFragment {

    /**
     * Filled by the component injection in onAttach. onCreate uses it to load the workout, and
     * onCreateView and confirmDelete use it to check group usage and to delete.
     */
    @Inject
    WorkoutDefDao workoutDAO;

    /**
     * Supplies the stored user profile that loadAuthor reads for the author name and photo path.
     */
    @Inject
    AppPreferences profileService;

    /**
     * Null when the DAO finds nothing for workoutId, which sends onCreateView down the empty-state
     * branch. The YouTube callback and confirmDelete read this same instance later.
     */
    private WorkoutDefVo workout;
    private long workoutId;
    /**
     * Set by onCreateView from the workout's editable flag; false in the empty state.
     */
    private boolean isPrivate;
    /**
     * True only when onCreateView found a workout.
     */
    private boolean isLoaded;
    /**
     * Set to true only in the empty-state branch of onCreateView.
     */
    private boolean isEmpty;

    /**
     * Theme-dependent drawable id, resolved in onCreate from the personNoPhotoMenuIcon attribute.
     */
    private int noPhotoMenuIcon;

    private TextView programNameLabel;
    private TextView durationLabel;
    private TextView authorLabel;
    private ImageView authorPhoto;
    private TextView ratingCountLabel;
    private TextView downloadCountLabel;
    private TextView dayCountLabel;
    private TextView dateLabel;
    private TextView notesLabel;
    private RatingBar ratingBar;
    private TextView exerciseTypeLabel;

    private Button uploadButton;
    private Button installButton;

    /**
     * A null count blanks the label, and onCreateView always passes null. Any other value is
     * formatted into the programs_day_count string.
     */
    protected void setDayCount(Integer numberOfDays) {
        dayCountLabel.setText(numberOfDays == null ? "" : getString(R.string.programs_day_count, numberOfDays));
    }

    /**
     * Splits seconds into minutes and remaining seconds for the format string. For example, 125
     * gives minute 2 and second 5. Zero or a negative duration blanks the label.
     */
    public void setDuration(int durationInSecond) {
        if (durationInSecond <= 0) {
            durationLabel.setText("");
        } else {
            int minute = durationInSecond / 60;
            int second = durationInSecond % 60;
            durationLabel.setText(getString(R.string.programs_exercise_duration, minute, second));
        }
    }

    /**
     * A null count blanks the label; otherwise the count is formatted into
     * programs_download_count.
     */
    protected void setDownloadCount(Long downloadCount) {
        downloadCountLabel.setText(downloadCount == null ? "" : getString(R.string.programs_download_count, downloadCount));
    }

    /**
     * Only null is replaced by the anonymous text. An empty string stays empty, which onCreateView
     * relies on for non-editable workouts.
     */
    protected void setAuthor(String author) {
        authorLabel.setText(author == null ? getString(R.string.programs_anonymous) : author);
    }

    protected void setRatingCount(Long ratingCount) {
        // Plain concatenation, so 42 shows as "42" with no grouping or locale formatting.
        ratingCountLabel.setText(ratingCount == null ? "" : "" + ratingCount);
    }

    protected void setProgramName(String wgName) {
        // A null name shows the "not found" text in place of the name.
        programNameLabel.setText(wgName == null ? getString(R.string.programs_wg_not_found) : wgName);
    }

    protected void setDate(Long timestamp) {
        // Treats the timestamp as milliseconds and prints it as day, short month and two-digit
        // year. onCreateView only passes null, which blanks the label.
        dateLabel.setText(timestamp == null ? "" : DateFormat.format("dd-MMM-yy", timestamp));
    }

    protected void setNotes(String notes) {
        notesLabel.setText(notes == null ? "" : notes);
    }

    /**
     * Builds the label as the programs_exercise_type prefix followed by one entry of types_array.
     * The code picks the index from R=0, RW=1, C=2, T=3, SW=4, so "C" gives prefix plus types[2].
     * A null type falls back to Workout.getDefaultType(), and a code outside these five leaves
     * only the prefix. The array needs at least five entries for these indexes.
     */
    public void setExerciseType(String exerciseType) {
        String typeDesc = getString(R.string.programs_exercise_type);
        String[] types = getResources().getStringArray(R.array.types_array);
        exerciseType = exerciseType == null ? Workout.getDefaultType() : exerciseType;
        switch (exerciseType){
            case "R":
                typeDesc += types[0];
                break;
            case "RW":
                typeDesc += types[1];
                break;
            case "C":
                typeDesc += types[2];
                break;
            case "T":
                typeDesc += types[3];
                break;
            case "SW":
                typeDesc += types[4];
                break;
        }
        exerciseTypeLabel.setText(typeDesc);
    }

    /**
     * Uses the profile's nickname as author and, when the profile has a non-empty photo path,
     * loads that file into authorPhoto through Picasso. Without a stored profile, defaultUserName
     * is shown and the photo view is left as is.
     */
    private void loadAuthor(String defaultUserName) {
        UserProfile userProfile = profileService.getUserProfile();

        if (userProfile != null) {
            setAuthor(userProfile.getUserNickname());

            String photoUri = userProfile.getPhotoPath();
            if ((photoUri != null) && (photoUri.length() > 0)) {
                // getActivity() is null while the fragment is detached. In that case the photo
                // load is skipped but the nickname is still set.
                FragmentActivity parentActivity = getActivity();
                if (parentActivity != null) {
                    Picasso.with(parentActivity)
                            .load(new File(photoUri))
                            .into(authorPhoto);
                }
            }
        } else {
            setAuthor(defaultUserName);
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Injection has to happen here, before onCreate, because onCreate already calls workoutDAO
        // and analyticsService.
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields 0, which is still passed to the DAO lookup.
        workoutId = this.getActivity().getIntent().getLongExtra("workoutId", 0);

        // Loaded once here, before the view exists, so onCreateView can fill every label in one
        // pass.
        workout = workoutDAO.getWorkoutById(workoutId);
        noPhotoMenuIcon = ThemeManager.getThemeResourceId(getActivity(), R.attr
                .personNoPhotoMenuIcon);
        // analyticsService is not declared here; it is an inherited field that the component
        // filled in onAttach.
        analyticsService.logSelectContent(new ScreenView("ExerciseDetailsFragment"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.warn("onCreateView");
        View v = inflater.inflate(R.layout.exercise_details, container, false);

        programNameLabel = (TextView) v.findViewById(R.id.lbl_program_name);
        authorLabel = (TextView) v.findViewById(R.id.lbl_author);
        downloadCountLabel = (TextView) v.findViewById(R.id.lbl_download_count);
        ratingCountLabel = (TextView) v.findViewById(R.id.lbl_rating_count);
        dayCountLabel = (TextView) v.findViewById(R.id.lbl_number_of_days);
        ratingBar = (RatingBar) v.findViewById(R.id.ratingbar_avg_rating);
        notesLabel = (TextView) v.findViewById(R.id.lbl_program_notes);
        dateLabel = (TextView) v.findViewById(R.id.lbl_program_date);
        authorPhoto = (ImageView) v.findViewById(R.id.img_author);
        exerciseTypeLabel = (TextView) v.findViewById(R.id.lbl_exercise_type);
        durationLabel = (TextView) v.findViewById(R.id.lbl_exercise_duration);

        installButton = (Button) v.findViewById(R.id.btn_install);
        uploadButton = (Button) v.findViewById(R.id.btn_upload);

        if (workout != null) {
            // A workout that is already stored offers removal, so the install button is relabelled
            // as uninstall.
            installButton.setText(R.string.programs_uninstall);

            setProgramName(workout.getName());
            setNotes(workout.getNotes());

            // Editable workouts count as the user's own, so their author comes from the profile.
            // Others get an empty author string rather than the anonymous text.
            isPrivate = workout.isEditable();
            if (isPrivate) {
                loadAuthor("");
            } else {
                setAuthor("");
            }

            isLoaded = true;

            // A workout still referenced by workout groups cannot be deleted, so the button is
            // hidden instead of wired to confirmDelete. INVISIBLE keeps the button's space in the
            // layout.
            if (workoutDAO.hasWorkoutGroups(workoutId)) {
                installButton.setVisibility(View.INVISIBLE);
            } else {
                installButton.setOnClickListener(this::confirmDelete);
            }
            setExerciseType(workout.getType());
            setDuration(workout.getDuration());

            String videoId = workout.getVideoId();
            // Video ids of five characters or fewer are treated as absent, and no player is added.
            if (videoId != null && videoId.length() > 5) {
                YouTubePlayerSupportFragment player = YouTubePlayerSupportFragment.newInstance();
                // Initialization completes later through the listener, which reads the workout
                // field at callback time rather than this local videoId.
                player.initialize("YOUR_YOUTUBE_API_KEY", new YouTubePlayer.OnInitializedListener() {
                    @Override
                    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                        // A restored player keeps its previous state, so the video is cued only on
                        // a fresh start. The start time is stored in seconds and passed in
                        // milliseconds, so 90 becomes 90000.
                        if (!wasRestored) {
                            String videoId = workout.getVideoId();
                            int startSecond = workout.getVideoStartingTime();
                            player.a(videoId, startSecond * 1000);
                        }
                    }

                    @Override
                    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {

                    }
                });
                // Added through the activity's fragment manager. commit() is asynchronous, so the
                // target frame is looked up when the transaction runs, after this method has
                // returned the view.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.video_frame, player).commit();
            }
        } else {
            // Empty state: the button shows the install label, is disabled and has a do-nothing
            // listener. Upload is hidden, and setAuthor(null) shows the anonymous text.
            installButton.setText(R.string.install_program);
            installButton.setEnabled(false);
            installButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Intentionally empty
                }
            });
            setAuthor(null);
            uploadButton.setVisibility(View.INVISIBLE);

            isPrivate = false;
            isLoaded = false;
            isEmpty = true;
        }

        // Runs in both branches. Day count, downloads, ratings and date have no source in this
        // fragment, so they are always blank.
        setDayCount(null);
        setDownloadCount(null);
        setRatingCount(null);
        setDate(null);
        return v;
    }

    /**
     * The View parameter matches the click-listener signature so onCreateView can pass this method
     * as a method reference. OK deletes the workout loaded in onCreate, finishes the host activity
     * and shows a long toast; Cancel only closes the dialog.
     */
    void confirmDelete(final View view) {

            new AlertDialog.Builder(getActivity())
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(R.string.delete_program_confirm_title)
                    .setMessage(R.string.delete_program_confirm)
                    .setPositiveButton(R.string.ok_button_label, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            workoutDAO.deleteWorkout(workout);

                            // Finishing the activity first means the toast uses the activity
                            // context while it is still shutting down.
                            ExerciseDetailsFragment.this.getActivity().finish();
                            Toast.makeText(ExerciseDetailsFragment.this.getActivity(), R.string.programs_deleted,
                                    Toast.LENGTH_LONG).show();
                        }
                    })
                    .setNegativeButton(R.string.cancel_button_label, null)
                    .show();
    }
}
