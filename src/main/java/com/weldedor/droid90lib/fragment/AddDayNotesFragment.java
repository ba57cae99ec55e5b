/*
 * Lets the user write notes for one day of the current program, attach a photo picked from the
 * gallery or taken with the camera, choose a date, and save all of it as a DayNotes record.
 * onCreateView reads the intent extras to choose between editing an existing note, starting a note
 * for a given day, or starting a plain journal entry for today. The photo action runs
 * requestPhotoPermissions, then showPhotoOptions, then pickImage or capturePhoto, and the result
 * comes back through onActivityResult to PhotoHandler or onPhotoReady. Saving runs saveNotes,
 * which inserts or updates the record, and then finishes the activity. photoPath, dateTime,
 * dayNotesId, dayId, programId and photoTaken are shared by these steps and survive recreation
 * through onSaveInstanceState and onActivityCreated.
 */
package com.weldedor.droid90lib.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ErrorReport;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.api.KeyedValue;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.backup.DayNotesDao;
import com.weldedor.droid90lib.backup.WorkoutDao;
import com.weldedor.droid90lib.dialog.DateDialog;
import com.weldedor.droid90lib.model.DayNotes;
import com.weldedor.droid90lib.sequence.PhotoHandler;
import com.weldedor.fitxt.service.ProgramService;
import com.weldedor.pm.database.ProgramDao;
import com.weldedor.pm.database.ProgramDayWorkoutGroupDao;
import com.weldedor.pm.model.ProgramVo;
import com.weldedor.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.holoeverywhere.ThemeManager;

import app.logging.Logger;

public class AddDayNotesFragment extends BaseFragment implements PhotoHandler.PhotoCaptureCallback {
    /**
     * Bundle key under which dateTime is written in onSaveInstanceState and read back in
     * onActivityCreated.
     */
    private String dateTimeKey = "date_time";
    @Inject
    DayNotesDao dayNotesService;
    @Inject
    AppPreferences storage;
    @Inject
    ProgramDayWorkoutGroupDao programLengthService;
    @Inject
    WorkoutDao dayService;
    @Inject
    ProgramDao programService;
    @Inject
    ProgramService profileService;
    @Inject
    PhotoHandler photoIntentHandler;
    private EditText notesField;
    private ImageView photoView;
    private Button dateButton;
    private Spinner daySpinner;
    /**
     * One-based day number taken from the intent extras or restored state; it is turned into a
     * spinner position by subtracting 1.
     */
    private Integer dayId;
    /**
     * Null or 0 means a new note; any other value is the id of the record that saveNotes updates.
     */
    private Integer dayNotesId;
    /**
     * Set by onPhotoReady and saved as "_taken", so the photo is drawn again after the fragment is
     * recreated.
     */
    private boolean photoTaken;
    /**
     * Millisecond timestamp of the note; getDateTime fills it with the current time on first read
     * when it is unset.
     */
    private Long dateTime;
    private Long programId;
    /**
     * Target file path, set before the camera or picker is launched so that the result handler and
     * saveNotes know where the image is; it is cleared when the user cancels.
     */
    private String photoPath;

    public AddDayNotesFragment() {
    }

    /**
     * Stores the time first and then shows it as month/day/year, adding 1 because Calendar.MONTH
     * counts from zero, so a MONTH index of 2 is shown as "3".
     */
    private void showDateText(long dateTime1) {

        setDateTime(dateTime1);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dateTime1);
        String dateText = (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.DAY_OF_MONTH) + "/"
                + cal.get(Calendar.YEAR);
        dateButton.setText(dateText);
    }

    /**
     * Builds a new DayNotes stamped with the current program id, or loads the stored record, and
     * then copies the field text, photo path, time and day into it before writing it with insert
     * or update.
     */
    private void saveNotes() {
        DayNotes note = null;
        Logger.warn("Save" + dayNotesId);

        if (dayNotesId == null || dayNotesId == 0) {
            note = new DayNotes();
            note.setPid(programId);
        } else {
            note = dayNotesService.findById(dayNotesId);

        }

        note.setNotes(notesField.getText().toString());
        note.setPhotoPath(photoPath);
        note.setTime(getDateTime());
        // The zero-based spinner position is stored as the day, so day 3 is saved as 2;
        // onCreateView selects it directly and adds 1 only for the title.
        note.setDayId(daySpinner.getSelectedItemPosition());

        if (dayNotesId == null || dayNotesId == 0) {
            dayNotesService.insert(note);
        } else {
            dayNotesService.update(note);
        }
    }

    /**
     * Creates a timestamped jpg path in the app's images directory and passes it to the camera as
     * EXTRA_OUTPUT, so the camera writes the file at photoPath; request code 0 reaches the non-153
     * branch of onActivityResult.
     */
    private void capturePhoto() {

        File imageDir = FileUtils.ensureDirectory(storage.getAppFile("/images").getAbsolutePath());
        File file = new File(imageDir, "pic" + (new Date().getTime()) + ".jpg");

        Uri fileUri = Uri.fromFile(file);

        photoPath = file.getAbsolutePath();

        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent, 0);
        } catch (ActivityNotFoundException anfe) {
            onApiEvent(new KeyedValue("AddDayNotesFragment", "Can't find Camera"));
            analyticsService.reportError(new ErrorReport("AddDayNotesFragment",
                    "Can't launch image picker", anfe));
        }
    }

    /**
     * Request code 153 sends the result to PhotoHandler, which gets this fragment and can replace
     * photoPath through onFilePath.
     */
    private void pickImage() {

        File imageDir = FileUtils.ensureDirectory(storage.getAppFile("/images").getAbsolutePath());

        File file = new File(imageDir, "pic" + (new Date().getTime()) + ".jpg");
        Uri fileUri = Uri.fromFile(file);
        photoPath = file.getAbsolutePath();

        Intent photoPickerIntent = new Intent();
        photoPickerIntent.setType("image/*");
        photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);

        photoPickerIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(photoPickerIntent, 153);
    }

    /**
     * Show a dialog with photo options
     */
    private void showPhotoOptions() {

        // The order of the array matters: onPhotoOptionSelected treats index 0 as picking and
        // index 1 as capturing. Without a camera feature the list is cut down to its first entry,
        // so only picking is offered.
        String[] allowedOptions = getResources().getStringArray(R.array.journal_add_picture_options);

        if (!FileUtils.hasFeature(getActivity(), PackageManager.FEATURE_CAMERA)) {
            String[] cameraOptions = new String[1];
            cameraOptions[0] = allowedOptions[0];
            allowedOptions = cameraOptions;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.journal_add_picture);
        builder.setItems(allowedOptions, (dialog, which) -> onPhotoOptionSelected(dialog, which));
        builder.setNegativeButton(R.string.cancel_button_label,
                (dialog, which) -> dialog.cancel());
        builder.show();
    }

    /**
     * Keeps the time of day already in dateTime and replaces only the year, month and day; the
     * month goes straight into Calendar.MONTH, so it must be zero-based.
     */
    void setDate(int year, int month, int day) {

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(getDateTime());
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, day);

        showDateText(cal.getTimeInMillis());
    }

    /**
     * Saves without checking the input and then closes the hosting activity.
     */
    void saveAndClose(View v) {
        saveNotes();

        getActivity().finish();
    }

    public void setDateTime(Long dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * PhotoHandler callback that supplies the path of the picked image, which replaces the path
     * set in pickImage.
     */
    @Override
    public void onFilePath(String path) {
        photoPath = path;
    }

    /**
     * Index 0 picks from the gallery and 1 launches the camera; any other index does nothing.
     */
    void onPhotoOptionSelected(DialogInterface dialog, int which) {
        if (which == 0) {
            pickImage();
        } else if (which == 1) {
            capturePhoto();
        }
    }

    /**
     * The dialog opens at the note's current date, and the chosen date goes back through setDate.
     */
    void showDatePicker(View v) {

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(getDateTime());

        DateDialog.createFromCalendar(getActivity(), (year, month, day) -> setDate(year, month, day), cal).show();
    }

    /**
     * Both storage permissions must be granted. When a rationale is due, it explains first and its
     * OK button then requests. Code 245 is matched in onRequestPermissionsResult.
     */
    void requestPhotoPermissions(View v) {
        Activity activity = getActivity();

        int permissionCheckRead = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        int permissionCheckWrite = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheckRead == PackageManager.PERMISSION_GRANTED
                && permissionCheckWrite == PackageManager.PERMISSION_GRANTED) {
            showPhotoOptions();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE) || shouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            new AlertDialog.Builder(activity)
                    .setTitle(R.string.permission_storage_photo_title)
                    .setMessage(R.string.permission_storage_photo_text)
                    .setPositiveButton(R.string.ok_button_label, (dialog, which) -> ActivityCompat.requestPermissions(activity,
                            new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            245))
                    .show();
        } else {
            ActivityCompat.requestPermissions(activity,
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    245);
        }
    }

    /**
     * PhotoHandler reads this path as the place where the image should go.
     */
    @Override
    public String getOutputPath() {
        return photoPath;
    }

    @Override
    public void onPhotoReady() {
        photoTaken = true;
        Logger.warn("Image path[" + photoPath);

        try {
            Picasso.with(getActivity()).load("file://" + photoPath).fit().centerInside().into(photoView);
        } catch (Exception ex) {
            onApiEvent(new KeyedValue("AddDayNotesFragment", "Can't open file:" + photoPath));
            analyticsService.reportError(new ErrorReport("AddDayNotesFragment",
                    "Error onPhotoTaken, ignoring", ex));
        }
    }

    /**
     * Resolves the no-photo icon from a theme attribute, so the placeholder follows the current
     * theme.
     */
    @Override
    public void onPhotoError() {
        int resId = ThemeManager.getThemeResourceId(getActivity(),
                R.attr.personNoPhotoMenuIcon);
        photoView.setImageResource(resId);
    }

    /**
     * The first read fixes the time to the moment of the call, so any later read returns that same
     * value.
     */
    public Long getDateTime() {
        if (dateTime == null) {
            dateTime = new Date().getTime();
        }
        return dateTime;
    }

    /**
     * Runs after onCreateView, so the restored values replace the programId and date that
     * onCreateView set. The keys match onSaveInstanceState, and Bundle.getInt returns 0 for a
     * missing "_Id", which saveNotes then treats as a new note.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        Logger.warn("onRestoreInstanceState()");
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {

            photoPath = savedInstanceState.getString("PATH");
            dayId = savedInstanceState.getInt("dayId");
            programId = savedInstanceState.getLong("pid");

            dayNotesId = savedInstanceState.getInt("_Id");
            boolean photoShouldBeTaken = savedInstanceState.getBoolean("_taken");
            // Draws the saved photo again on the recreated view.
            if (photoShouldBeTaken) {
                onPhotoReady();
            }
            this.setDateTime(savedInstanceState.getLong(dateTimeKey));
        }
        setHasOptionsMenu(true);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Logger.warn("requestCode: " + requestCode + "resultCode: " + resultCode);

        // Code 153 is the gallery picker, whose result data PhotoHandler resolves. Any other code
        // is the camera, which has already written to photoPath, so onPhotoReady can load it at
        // once. Result codes other than OK and CANCELED are ignored.
        if (requestCode == 153) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    photoIntentHandler.handleResult(data, getActivity(), this);
                    break;
                case Activity.RESULT_CANCELED:
                    photoPath = null;
                    Logger.warn("User cancelled");
                    onPhotoError();
                    break;
            }
        } else {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    onPhotoReady();
                    break;
                case Activity.RESULT_CANCELED:
                    photoPath = null;
                    Logger.warn("User cancelled");
                    onPhotoError();
                    break;
            }
        }
    }

    /**
     * Injection happens here, before onCreate reads analyticsService and before onCreateView reads
     * the DAOs.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analyticsService.logSelectContent(new ScreenView("AddDayNotesFragment"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.new_notes_actionbar, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myFragmentView = inflater.inflate(R.layout.add_day_notes, container, false);

        Bundle bundle = getActivity().getIntent().getExtras();
        notesField = (EditText) myFragmentView.findViewById(R.id.notes_field);
        photoView = (ImageView) myFragmentView.findViewById(R.id.photoView);
        dateButton = (Button) myFragmentView.findViewById(R.id.photoDateButton);
        daySpinner = (Spinner) myFragmentView.findViewById(R.id.noteDay);

        // The current program id arrives as a string and is parsed, so a non-numeric value throws
        // NumberFormatException.
        programId = Long.parseLong(profileService.getCurrentProgramIdAsString());

        ProgramVo program = programService.findByPid(programId);
        if (program == null) {
            Toast.makeText(getActivity(), "Can't create a Photo entry without Active Exercise Program", Toast.LENGTH_LONG).show();
            getActivity().finish();
        } else {
            // Spinner labels run from "1" to dayCount, so a position is always one less than the
            // day number it shows.
            int dayCount = programLengthService.countDays(program.getPid());

            List<String> spinnerArray = new ArrayList<String>();

            for (int i = 0; i < dayCount; i++) {
                spinnerArray.add("" + (i + 1));
            }
            int dayId = dayService.getLatestDayId(programId);

            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                    getActivity(), android.R.layout.simple_spinner_item, spinnerArray);
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            daySpinner.setAdapter(spinnerArrayAdapter);

            // Selects the latest worked day only when it is in range; for example, day 4 of a
            // 30-day program selects position 3.
            if (dayId >= 1 && dayId <= dayCount) {
                daySpinner.setSelection(dayId - 1);
            }
        }

        dateButton.setOnClickListener(dateClickListener);
        photoView.setOnClickListener(photoClickListener);

        // getInt returns 0 for a missing key, so 0 means "no existing note".
        if (bundle != null && bundle.getInt("dayNotes.id") != 0) {

            dayNotesId = bundle.getInt("dayNotes.id");
            DayNotes note = dayNotesService.findById(dayNotesId);

            notesField.setText(note.getNotes());

            showDateText(note.getTime());

            // The stored day is zero-based, so 1 is added for the title.
            getActivity().setTitle(getString(R.string.notes_for_day_title) + " " + (note.getDayId() + 1));
            photoPath = note.getPhotoPath();

            if (photoPath != null && !"".equals(photoPath)) {
                onPhotoReady();
            }
            daySpinner.setSelection(note.getDayId());
        } else if (bundle != null && bundle.getInt("dayId") != 0) {
            showDateText(new Date().getTime());
            // The intent's dayId is one-based and becomes spinner position dayId - 1.
            dayId = bundle.getInt("dayId");

            if (dayId != null) {
                daySpinner.setSelection(dayId - 1);
            }
            getActivity().setTitle(getString(R.string.notes_for_day_title) + " " + dayId);
        } else {
            getActivity().setTitle(getString(R.string.journal_title));

            showDateText(new Date().getTime());
        }

        // Lets the notes field scroll inside the scrolling parent
        notesField.setOnTouchListener((v, event) -> {
            if (v.getId() == R.id.notes_field) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // The mask removes the pointer index bits. While the finger is down the parent is
                // kept from taking the scroll, and on ACTION_UP it may take events again.
                // Returning false lets the EditText handle the touch as usual.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
            }
            return false;
        });

        return myFragmentView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Logger.warn("On options" + item.getItemId());
        // The menu items reuse the view click listeners, so permission checks and save-and-close
        // behave the same as the on-screen controls; photoView is passed only as the View
        // argument.
        if (item.getItemId() == R.id.menu_photo) {
            photoClickListener.onClick(photoView);
        } else if (item.getItemId() == R.id.menu_save) {
            saveClickListener.onClick(photoView);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 245 is the code used by requestPhotoPermissions; grantResults[0] is
        // READ_EXTERNAL_STORAGE, the first permission requested. When it is denied, nothing
        // happens.
        switch (requestCode) {
            case 245:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showPhotoOptions();
                }
                break;
        }
    }

    /**
     * Nullable boxed fields are written only when set, because putInt and putLong take primitives;
     * the PATH string may be null.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("_taken", photoTaken);
        outState.putString("PATH", photoPath);
        if (dayNotesId != null) {
            outState.putInt("_Id", dayNotesId);
        }
        if (programId != null) {
            outState.putLong("pid", programId);
        }
        if (dayId != null) {
            outState.putInt("dayId", dayId);
        }
        if (getDateTime() != null) {
            outState.putLong(dateTimeKey, getDateTime());
        }
    }

    // Click listeners
    View.OnClickListener photoClickListener = v -> requestPhotoPermissions(v);

    /**
     * These listener fields are set up when the fragment is constructed, so they already exist
     * when onCreateView and onOptionsItemSelected use them.
     */
    final View.OnClickListener dateClickListener = v -> showDatePicker(v);
    View.OnClickListener saveClickListener = v -> saveAndClose(v);
}
