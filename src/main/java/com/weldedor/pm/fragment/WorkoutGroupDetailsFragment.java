/*
 * Shows the details of one workout group, chosen by the "wgid" intent extra, and offers deletion
 * while no program uses it. The onAttach(Activity) overload casts the host to Refreshable and
 * BaseActivity, and the onAttach(Context) overload performs injection. onCreate loads the group
 * and logs the screen view, and onCreateView binds and fills the labels. Editable groups show the
 * author from the stored profile, with the photo loaded through baseActivity. The delete dialog
 * removes the group, finishes the host and shows a toast.
 */
package com.weldedor.pm.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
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
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.model.UserProfile;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.pm.activity.Refreshable;
import com.weldedor.pm.database.WorkoutGroupDao;
import com.weldedor.pm.model.WorkoutGroupVo;
import com.weldedor.droid90lib.service.EventReporter;

import java.io.File;

import javax.inject.Inject;

import app.logging.Logger;

import org.holoeverywhere.ThemeManager;

public class WorkoutGroupDetailsFragment extends BaseFragment {

    /**
     * Injected separately from the inherited analytics field; onCreate logs the screen view
     * through it.
     */
    @Inject
    EventReporter analyticsTracker;

    @Inject
    AppPreferences profileService;

    @Inject
    WorkoutGroupDao workoutGroupDAO;

    /**
     * Null when findByWgid finds nothing, which selects the empty state in onCreateView.
     */
    private WorkoutGroupVo workoutGroup;
    private long workoutGroupId;
    private boolean isPrivate;
    private boolean isLoaded;
    private boolean isEmpty;

    private int noPhotoMenuIcon;

    private TextView programNameLabel;
    private TextView authorLabel;
    private ImageView authorPhoto;
    private TextView ratingCountLabel;
    private TextView downloadCountLabel;
    private TextView dayCountLabel;
    private TextView dateLabel;
    private TextView notesLabel;
    private RatingBar ratingBar;

    private Button uploadButton;
    private Button installButton;

    /**
     * The host activity cast to Refreshable in onAttach(Activity).
     */
    private Refreshable listener;
    /**
     * The same host cast to BaseActivity; loadAuthor uses it as the Picasso context.
     */
    private BaseActivity baseActivity;

    protected void setDayCount(Integer numberOfDays) {
        dayCountLabel.setText(numberOfDays == null ? "" : getString(R.string.programs_day_count, numberOfDays));
    }

    protected void setDownloadCount(Long downloadCount) {
        downloadCountLabel.setText(downloadCount == null ? "" : getString(R.string.programs_download_count, downloadCount));
    }

    protected void setAuthor(String author) {
        authorLabel.setText(author == null ? getString(R.string.programs_anonymous) : author);
    }

    protected void setRatingCount(Long ratingCount) {
        ratingCountLabel.setText(ratingCount == null ? "" : "" + ratingCount);
    }

    protected void setProgramName(String wgName) {
        programNameLabel.setText(wgName == null ? getString(R.string.programs_wg_not_found) : wgName);
    }

    protected void setDate(Long timestamp) {
        dateLabel.setText(timestamp == null ? "" : DateFormat.format("dd-MMM-yy", timestamp));
    }

    protected void setNotes(String notes) {
        notesLabel.setText(notes == null ? "" : notes);
    }

    /**
     * Uses the profile nickname and, for a non-empty photo path, loads that file into authorPhoto.
     * Without a profile, defaultUserName is shown instead.
     */
    private void loadAuthor(String defaultUserName) {
        UserProfile userProfile = profileService.getUserProfile();

        if (userProfile != null) {
            setAuthor(userProfile.getUserNickname());

            String photoUri = userProfile.getPhotoPath();
            if ((photoUri != null) && (photoUri.length() > 0)) {
                // Relies on onAttach(Activity) having stored baseActivity; unlike the exercise
                // screen, there is no null check on the context.
                Picasso.with(baseActivity)
                        .load(new File(photoUri))
                        .into(authorPhoto);

            }
        } else {
            setAuthor(defaultUserName);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both casts share one try. A host that fails either cast gets a new ClassCastException
        // naming the activity, and the original exception is not chained.
        try {
            listener = (Refreshable) activity;
            baseActivity = (BaseActivity) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement UpdateFragments");
        }
    }

    /**
     * A click handler that does nothing.
     */
    private View.OnClickListener noOpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Injection happens before onCreate, which already uses workoutGroupDAO and
        // analyticsTracker.
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // A missing "wgid" extra yields 0, which is still passed to findByWgid.
        workoutGroupId = this.getActivity().getIntent().getLongExtra("wgid", 0);

        workoutGroup = workoutGroupDAO.findByWgid(workoutGroupId);
        noPhotoMenuIcon = ThemeManager.getThemeResourceId(getActivity(), R.attr
                .personNoPhotoMenuIcon);
        analyticsTracker.logSelectContent(new ScreenView("WorkoutGroupDetailsFragment"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.warn("onCreateView");
        View v = inflater.inflate(R.layout.workout_group_details, container, false);

        programNameLabel = (TextView) v.findViewById(R.id.lbl_program_name);
        authorLabel = (TextView) v.findViewById(R.id.lbl_author);
        downloadCountLabel = (TextView) v.findViewById(R.id.lbl_download_count);
        ratingCountLabel = (TextView) v.findViewById(R.id.lbl_rating_count);
        dayCountLabel = (TextView) v.findViewById(R.id.lbl_number_of_days);
        ratingBar = (RatingBar) v.findViewById(R.id.ratingbar_avg_rating);
        notesLabel = (TextView) v.findViewById(R.id.lbl_program_notes);
        dateLabel = (TextView) v.findViewById(R.id.lbl_program_date);
        authorPhoto = (ImageView) v.findViewById(R.id.img_author);

        installButton = (Button) v.findViewById(R.id.btn_install);
        uploadButton = (Button) v.findViewById(R.id.btn_upload);

        if (workoutGroup != null) {
            // Uses literal button text here, where ExerciseDetailsFragment uses string resources.
            installButton.setText("Uninstall");
            setProgramName(workoutGroup.getName());
            setNotes(workoutGroup.getNotes());

            // Editable groups count as the user's own and take the author from the profile. Others
            // show an empty author, since setAuthor only substitutes for null.
            isPrivate = workoutGroup.isEditable();
            if (isPrivate) {
                loadAuthor("");
            } else {
                setAuthor("");
            }

            isLoaded = true;

            //Check if this group is in use
            if (workoutGroupDAO.isUsedByProgram(workoutGroupId)) {
                // INVISIBLE rather than GONE, so the layout keeps the button's space.
                installButton.setVisibility(View.INVISIBLE);
            } else {
                installButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new AlertDialog.Builder(WorkoutGroupDetailsFragment.this.getActivity())
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setTitle(R.string.delete_program_confirm_title)
                                .setMessage(R.string.delete_program_confirm)
                                .setPositiveButton(R.string.ok_button_label, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Deletes the group instance loaded in onCreate, then
                                        // closes the host screen.
                                        workoutGroupDAO.delete(workoutGroup);

                                        WorkoutGroupDetailsFragment.this.getActivity().finish();
                                        Toast.makeText(WorkoutGroupDetailsFragment.this.getActivity(), R.string.programs_deleted,
                                                Toast.LENGTH_LONG).show();
                                    }
                                })
                                .setNegativeButton(R.string.cancel_button_label, null)
                                .show();
                    }
                });
            }
        } else {
            // Empty state: the button is disabled with no click listener, upload is hidden, and
            // setAuthor(null) shows the anonymous text.
            installButton.setText("Install");
            installButton.setEnabled(false);
            setAuthor(null);
            uploadButton.setVisibility(View.INVISIBLE);

            isPrivate = false;
            isLoaded = false;
            isEmpty = true;
        }

        // Runs in both branches; these fields have no source in this fragment, so they are always
        // blank.
        setDayCount(null);
        setDownloadCount(null);
        setRatingCount(null);
        setDate(null);
        return v;
    }
}
