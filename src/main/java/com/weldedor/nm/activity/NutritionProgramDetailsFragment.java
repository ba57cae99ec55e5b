/*
 * Shows one nutrition program's details by merging a local copy, looked up by the npid intent
 * extra, with metadata fetched from the server. onCreate loads the local copy. onCreateView fills
 * the labels from it and wires the install button either to delete (local copy present) or to
 * install (absent). onViewCreated requests the metadata, whose result reaches bindProgramDetails
 * through DetailsResultAction. Install runs download, validate and save as chained flatMap steps.
 * Upload shares a locally built program and refreshes the host on success. The host activity must
 * be a BaseActivity, a Refreshable and a ProgramUpdateListener.
 */
package com.weldedor.nm.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.analytics.TextHolder;
import com.weldedor.droid90lib.api.payloads.DescriptionHolder;
import com.weldedor.droid90lib.api.payloads.NameTextHolder;
import com.weldedor.droid90lib.api.payloads.SharedNutritionHolder;
import com.weldedor.droid90lib.api.payloads.SuperNutritionHolder;
import com.weldedor.droid90lib.api.payloads.SuperNutritionProgramNoteHolder;
import com.weldedor.droid90lib.api.payloads.TitleHolder;
import com.weldedor.droid90lib.api.request.NutritionRequests;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.model.SuperNutritionProgramVo;
import com.weldedor.droid90lib.model.UserProfile;
import com.weldedor.droid90lib.sequence.PostTextFormatter;
import com.weldedor.droid90lib.service.RestoreProgramManager;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.fitxt.rx.ErrorActions;
import com.weldedor.fitxt.rx.SchedulerTransformers;
import com.weldedor.nm.data.NutritionProgramDao;
import com.weldedor.nm.data.SuperNutritionProgramMapper;
import com.weldedor.nm.model.NutritionProgramVo;
import com.weldedor.nm.model.SharedNutritionProgramVo;
import com.weldedor.pm.activity.ProgramUpdateListener;
import com.weldedor.pm.activity.Refreshable;

import java.io.File;

import javax.inject.Inject;

import app.logging.Logger;

import org.holoeverywhere.ThemeManager;

import rx.Observable;
import rx.functions.Actions;

public class NutritionProgramDetailsFragment extends BaseFragment {

    @Inject
    NutritionProgramDao programRepository;
    @Inject
    AppPreferences userProfileManager;
    @Inject
    NutritionRequests apiClient;
    @Inject
    SuperNutritionProgramMapper nutritionMapper;
    @Inject
    RestoreProgramManager programService;
    /**
     * The npid intent extra as a string; it is sent to the server as is and parsed as a long for
     * the local lookup.
     */
    private String programId;
    private TextView nameLabel;
    private TextView authorLabel;
    private TextView downloadCountLabel;
    private TextView ratingCountLabel;
    private TextView notesLabel;
    private TextView dayCountLabel;
    private TextView dateLabel;
    private RatingBar ratingBar;
    /**
     * The local copy from the repository; the code treats null as not installed on this device.
     */
    private NutritionProgramVo program;
    private Button uploadButton;
    private Button installButton;
    /**
     * Set from isEditable only when the server has no metadata but a local copy exists. It is
     * false in every other path.
     */
    private boolean installed;
    /**
     * True if we have a copy of local program.
     */
    private boolean hasLocalCopy;

    private Refreshable updateFragments;
    private ProgramUpdateListener programUpdateListener;
    private ImageView authorImage;
    /**
     * Theme resource used as the author image's placeholder and load-error icon, resolved in
     * onCreate.
     */
    private int noPhotoIconRes;

    /**
     * The host activity, cast in onAttach and used for toasts, dialogs, image loading and menu
     * refresh.
     */
    private BaseActivity baseActivity;

    /**
     * Handles three cases. Metadata with a name fills every server field and enables install.
     * Metadata without a name, but with a local copy, offers upload. Anything else is only logged.
     * The options menu is refreshed in every case.
     */
    void bindProgramDetails(SharedNutritionHolder result) {
        // get back the meta data, which is name, number of days, notes, rating count, etc.
        final SharedNutritionProgramVo radpp = result.program;
        if (radpp != null) {
            if (radpp.getName() != null) {
                setAuthorName(radpp.getUserNickName());
                setDownloadCount(radpp.getDownloadCount());
                setDayCount(radpp.getNumberOfDays());
                setProgramName(radpp.getName());
                setNotes(radpp.getNotes());
                setDate(radpp.getLastUpdate());
                installButton.setEnabled(true);

                // A zero or missing count leaves the rating bar as it is and blanks the count
                // label, which also avoids dividing by zero.
                if (radpp.getRatingSum() != null && radpp.getRatingCount() != null && radpp.getRatingCount() != 0) {
                    // Multiplying by 1.0 makes the division floating point, so a sum of 17 over 4
                    // ratings gives 4.25.
                    final float rating = (float) (radpp.getRatingSum() * 1.0 / radpp.getRatingCount());
                    ratingBar.setRating(rating);
                    setRatingCount(radpp.getRatingCount());
                } else {
                    setRatingCount((Long) null);
                }

                // set the event handler for the onclick event since the name and id are downloaded here
                final View.OnClickListener onClickListener = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (radpp.getUserId() != null) {
                            PostTextFormatter.openUserProfile(baseActivity, radpp.getUserId());
                        } else {
                            Toast.makeText(baseActivity, baseActivity.getString(R.string.user_no_user_profile), Toast.LENGTH_SHORT).show();
                        }
                    }
                };

                authorLabel.setOnClickListener(onClickListener);

                authorImage.setOnClickListener(onClickListener);
                // Only a non-empty serving URL triggers a load, so otherwise the image keeps
                // whatever it already showed.
                if (radpp.getUserServingUrl() != null && radpp.getUserServingUrl().length() > 0) {
                    Picasso.with(baseActivity).load(photoUrl(radpp)).error(noPhotoIconRes).placeholder(noPhotoIconRes).into(authorImage);
                }

                // With a local copy, upload is hidden because the server has just returned this
                // program's metadata.
                if (program != null) {
                    // meaning we have a local copy
                    uploadButton.setVisibility(View.INVISIBLE);
                    installed = false;
                    hasLocalCopy = true;
                } else {
                    installed = false;
                    hasLocalCopy = false;
                }

                // Gives the host the server id as a string, plus the name, for sharing.
                programUpdateListener.setShareData(new ProgramUpdateListener.ProgramUpdateEvent("" + radpp.getId(), radpp.getName()));
            } else if (program != null) {
                // the id and name vo is null, so we can't yet show the details
                uploadButton.setVisibility(View.VISIBLE);
                uploadButton.setEnabled(true);
                uploadButton.setOnClickListener(uploadClickListener);
                hasLocalCopy = true;
                // The server doesn't have simple details about this program, assume that it's
                // never been uploaded.  Since the program exists locally then it can
                // be uploaded.
                installed = program.isEditable();
                // Editable local copies show the user's own profile as the author; others show an
                // empty author name.
                if (installed) {
                    bindAuthor("");
                } else {
                    setAuthorName("");
                }
            } else {
                Logger.debug("This should never happen");
            }
        } else {
            Logger.debug("This should never happen");
        }

        // Runs after every branch so the host's menu is rebuilt with the updated state.
        refreshOptionsMenu();
    }

    /**
     * Builds a shareable program from the local copy. It is sent only if it has at least one
     * food-type portion; otherwise a validation toast appears. A successful share goes to
     * ProgramUpdatedAction, which refreshes the host, and errors are only logged.
     */
    private View.OnClickListener uploadClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            final SuperNutritionProgramVo radpp = nutritionMapper.buildSuperVo(program, baseActivity);
            // Validate that there is at least one food group
            if (radpp.getFoodTypePortionVos() != null && !radpp.getFoodTypePortionVos().isEmpty()) {
                final SuperNutritionProgramNoteHolder nph = new SuperNutritionProgramNoteHolder(radpp, "" + program.getNpid());
                apiClient.shareNutritionProgram(nph).compose(SchedulerTransformers.schedulersTransformer()).subscribe(ProgramUpdatedAction.create(NutritionProgramDetailsFragment.this), ErrorActions.getLogErrorAction());
            } else {
                showToast(new TitleHolder(getString(R.string.nutrition_program_at_least_one_food_group_validation)));
            }
        }
    };

    private String photoUrl(SharedNutritionProgramVo radpp) {
        // Appends =s60 to a non-empty serving URL (u becomes u=s60); a null or empty URL gives
        // null.
        return (radpp.getUserServingUrl() != null && radpp.getUserServingUrl().length() > 0) ? radpp.getUserServingUrl() + "=s60" : null;
    }

    /**
     * Uses the stored user profile's nickname and, when its photo path is non-empty, loads that
     * local file into the author image. Without a profile, the given default name is shown.
     */
    private void bindAuthor(String defaultAuthorName) {
        final UserProfile userProfile = userProfileManager.getUserProfile();

        if (userProfile != null) {
            setAuthorName(userProfile.getUserNickname());
            String photoFilePath = userProfile.getPhotoPath();
            if (photoFilePath != null && photoFilePath.length() > 0) {
                Picasso.with(baseActivity).load(new File((photoFilePath))).error(noPhotoIconRes).placeholder(noPhotoIconRes).into(authorImage);
            }
        } else {
            setAuthorName(defaultAuthorName);
        }

    }

    private void refreshOptionsMenu() {
        baseActivity.supportInvalidateOptionsMenu();
    }

    /**
     * First install step: passes the downloaded program to validateNutritionProgram and returns
     * its Observable, whose items feed saveProgram.
     */
    Observable downloadProgram(final SuperNutritionHolder result) {
        return programService.validateNutritionProgram(result.program);
    }

    /**
     * Second flatMap step of installProgram. The single program is wrapped in a one-element array;
     * the false flag is passed through unchanged.
     */
    Observable saveProgram(final SuperNutritionProgramVo prog) {
        return programService.insertNutritionPrograms(new SuperNutritionProgramVo[]{prog}, false);
    }

    /**
     * Fetches the shared program by id, validates it, then saves it. Once saved the screen shows
     * the local copy and a toast; errors are only logged.
     */
    void installProgram(View v) {
        // Completion, not each emitted item, triggers the toast and the host refresh, so they run
        // once after the save finishes; emitted items are ignored.
        Observable obs = apiClient.getSharedNutritionProgram(new TextHolder(programId)).flatMap(DownloadProgramFunc.create(this)).flatMap(SaveProgramFunc.create(this));
        obs.compose(SchedulerTransformers.schedulersTransformer()).subscribe(Actions.empty(), ErrorActions.getLogErrorAction(), () -> {
            showToast(new TitleHolder(baseActivity.getString(R.string.programs_installed)));
            updateFragments.refresh();
        });
    }

    public void showToast(TitleHolder msgHolder) {
        Toast.makeText(baseActivity, msgHolder.text, Toast.LENGTH_LONG).show();
    }

    /**
     * Success callback for upload: the payload is unused, and the host is asked to refresh.
     */
    public void onProgramUpdated(DescriptionHolder tn) {
        updateFragments.refresh();
    }

    /**
     * Label setters that call getString skip their work while the fragment is not added, because
     * Fragment.getString throws when the fragment is not attached.
     */
    protected void setDayCount(Integer dayCount) {
        if (isAdded()) {
            dayCountLabel.setText(dayCount == null ? "" : getString(R.string.programs_day_count, dayCount));
        }
    }

    protected void setDownloadCount(Long downloadCount) {
        if (isAdded()) {
            downloadCountLabel.setText(downloadCount == null ? "" : getString(R.string.programs_download_count, downloadCount));
        }
    }

    protected void setAuthorName(String author) {
        if (isAdded()) {
            // A null author shows the anonymous label; an empty string shows nothing.
            authorLabel.setText(author == null ? getString(R.string.programs_anonymous) : author);
        }
    }

    /**
     * OK deletes the local copy, closes the host activity and then shows a toast; Cancel just
     * dismisses the dialog.
     */
    void confirmDelete(View v) {
        new AlertDialog.Builder(baseActivity).setIcon(android.R.drawable.ic_dialog_alert).setTitle(R.string.delete_nutrition_program_confirm_title).setMessage(R.string.delete_nutrition_program_confirm).setPositiveButton(R.string.ok_button_label, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                programRepository.delete(program);
                baseActivity.finish();
                Toast.makeText(baseActivity, R.string.programs_deleted, Toast.LENGTH_LONG).show();
            }
        }).setNegativeButton(R.string.cancel_button_label, null).show();
    }

    protected void setRatingCount(Long ratingCount) {
        // A count of 12 shows as 12; null blanks the label.
        ratingCountLabel.setText(ratingCount == null ? "" : "" + ratingCount);
    }

    protected void setProgramName(String name) {
        if (isAdded()) {
            // A null name shows the not-found text.
            nameLabel.setText(name == null ? getString(R.string.programs_not_found) : name);
        }
    }

    protected void setDate(Long dateMsSince1970) {
        // Formats epoch milliseconds as a two-digit day, short month name and two-digit year,
        // separated by dashes; null blanks the label.
        dateLabel.setText(dateMsSince1970 == null ? "" : DateFormat.format("dd-MMM-yy", dateMsSince1970.longValue()));
    }

    protected void setNotes(String notes) {
        notesLabel.setText(notes == null ? "" : notes);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lets this fragment take part in the host's options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The BaseActivity cast sits outside the try, so a wrong host type there throws the plain
        // cast exception. The other two casts are rethrown with the host named in the message.
        baseActivity = (BaseActivity) activity;
        try {
            updateFragments = (Refreshable) activity;
            programUpdateListener = (ProgramUpdateListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement UpdateFragments");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection must finish before onCreate, which reads programRepository and
        // analyticsService.
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        programId = baseActivity.getIntent().getStringExtra("npid");
        // Long.parseLong throws NumberFormatException if the extra is missing or not numeric, so
        // the host must always supply npid.
        program = programRepository.getByNpid(Long.parseLong(programId));
        noPhotoIconRes = ThemeManager.getThemeResourceId(getActivity(), R.attr.personNoPhotoMenuIcon);
        analyticsService.logSelectContent(new ScreenView("NutritionProgramDetailsFragment"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.warn("onCreateView");
        // The base view is discarded; this fragment inflates its own layout.
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.program_details, container, false);

        nameLabel = (TextView) root.findViewById(R.id.lbl_program_name);
        authorLabel = (TextView) root.findViewById(R.id.lbl_author);
        downloadCountLabel = (TextView) root.findViewById(R.id.lbl_download_count);
        ratingCountLabel = (TextView) root.findViewById(R.id.lbl_rating_count);
        dayCountLabel = (TextView) root.findViewById(R.id.lbl_number_of_days);
        ratingBar = (RatingBar) root.findViewById(R.id.ratingbar_avg_rating);
        notesLabel = (TextView) root.findViewById(R.id.lbl_program_notes);
        dateLabel = (TextView) root.findViewById(R.id.lbl_program_date);
        authorImage = (ImageView) root.findViewById(R.id.img_author);
        // The ratings child fragment is added only on first creation, and only if no fragment
        // tagged ratings already exists; after recreation, the child manager restores it.
        if (savedInstanceState == null) {
            final FragmentManager fragmentManager = getChildFragmentManager();
            if (fragmentManager.findFragmentByTag("ratings") == null) {
                final NutritionProgramRatingFragment fragment = new NutritionProgramRatingFragment();
                final FragmentTransaction addRatings = fragmentManager.beginTransaction();
                addRatings.replace(R.id.program_ratings, fragment, "ratings");
                addRatings.addToBackStack(null);
                addRatings.commit();
            }
        }
        installButton = (Button) root.findViewById(R.id.btn_install);
        uploadButton = (Button) root.findViewById(R.id.btn_upload);
        // With a local copy, the button uninstalls through the delete dialog. Without one, it
        // installs, but stays disabled until bindProgramDetails enables it when metadata with a
        // name arrives.
        if (program != null) {
            installButton.setText(R.string.programs_uninstall);
            setProgramName(program.getName());
            setNotes(program.getNotes());

            installed = program.isEditable();
            if (installed) {
                bindAuthor("");
            } else {
                setAuthorName("");
            }

            hasLocalCopy = true;
            installButton.setOnClickListener(DeleteClickListener.create(this));
        } else {
            installButton.setText(R.string.install_program);
            installButton.setEnabled(false);
            installButton.setOnClickListener(InstallClickListener.create(this));
            setAuthorName((String) null); // author is unknown

            uploadButton.setVisibility(View.INVISIBLE);
            installed = false;
            hasLocalCopy = false;
        }
        // Server-only fields start blank and are filled when the metadata arrives.
        setDayCount((Integer) null);
        setDownloadCount((Long) null);
        setRatingCount((Long) null);
        setDate((Long) null);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request starts only after the views exist, because bindProgramDetails writes to
        // them; failures are only logged.
        apiClient.getNutritionMeta(new NameTextHolder(programId)).compose(SchedulerTransformers.schedulersTransformer()).subscribe(DetailsResultAction.create(this), ErrorActions.getLogErrorAction());
    }

}
