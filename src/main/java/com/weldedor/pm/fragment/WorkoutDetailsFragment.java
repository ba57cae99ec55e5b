/*
 * Edits a single exercise definition. It loads an existing one when the launching intent carries a
 * non-zero workoutId, and otherwise starts blank for a new one. Duration and video start time are
 * kept as whole seconds and edited through minute/second picker dialogs that write back to both
 * the field and the button label. Saving copies the form into a WorkoutDefVo, checks that no other
 * definition has the name, then updates or inserts it and finishes the activity. The video button
 * reads the current video fields through getWorkout, and a failed YouTube player start is reported
 * in onActivityResult.
 */
package com.weldedor.pm.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.VideoButtonClickListener;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.fragment.ShowVideoButtonListener;
import com.weldedor.droid90lib.model.Workout;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.pm.database.WorkoutDefDao;
import com.weldedor.pm.event.DialogUtils;
import com.weldedor.pm.model.WorkoutDefVo;

import java.util.Date;

import javax.inject.Inject;

public class WorkoutDetailsFragment extends BaseFragment implements ShowVideoButtonListener {
    /**
     * Set only when editing an existing definition, and passed to the name check so that record is
     * excluded.
     */
    private Long workoutId;
    /**
     * Holds the loaded definition while editing, or the freshly built one once a new exercise is
     * saved.
     */
    private WorkoutDefVo workoutVo;
    private EditText nameEditText;
    private EditText notesEditText;
    private EditText videoIdEditText;
    private ImageButton menuButton;
    private Spinner typeSpinner;
    private Button btnDuration;
    private Button btnVideoStartingTime;
    private Button testButton;
    /**
     * Exercise duration in seconds, read by the button label and the picker; for example, 125
     * means 2 min 5 sec.
     */
    int duration;
    /**
     * Video start offset in seconds, handled the same way as duration.
     */
    int videoStartingTime;
    /**
     * Set only when the video start dialog is built; its OK handler checks for null before
     * reading.
     */
    NumberPicker pkrVideoMinute = null;
    NumberPicker pkrVideoSecond = null;
    /**
     * Set only when the duration dialog is built, and checked the same way by its OK handler.
     */
    NumberPicker pkrMinute = null;
    NumberPicker pkrSecond = null;
    @Inject
    WorkoutDefDao workoutDAO;
    private Context context;
    /**
     * Launch extras, read in onCreateView and checked again on save to choose between update and
     * insert.
     */
    private Bundle extras;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is treated as a YouTube standalone player result, where any non-OK result
        // means the player failed to start.
        if (requestCode == 1) {
            if (resultCode != Activity.RESULT_OK) {
                YouTubeInitializationResult errorReason = YouTubeStandalonePlayer.getReturnedInitializationResult(data);

                // Recoverable errors show the library's own dialog; any other error shows a toast
                // with its text formatted into R.string.error_player.
                if (errorReason.isUserRecoverableError()) {
                    errorReason.getErrorDialog(getActivity(), 0).show();
                } else {
                    String errorMessage = String.format(getString(R.string.error_player), errorReason.toString());
                    Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Injecting here makes workoutDAO available before onCreateView loads the record.
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the save item from workout_details_actionbar appears and reaches
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
        analyticsService.logSelectContent(new ScreenView("WorkoutDetailsFragment"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.workout_details_actionbar, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.workout_details, container, false);
        nameEditText = (EditText) rootView.findViewById(R.id.name_field);
        notesEditText = (EditText) rootView.findViewById(R.id.notes_field);
        typeSpinner = (Spinner) rootView.findViewById(R.id.spinner);
        // The order of entries in R.array.types_array must match the position-to-code mapping in
        // getSelectedType and selectWorkoutType.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.types_array,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(adapter);
        // The selection is only read at save time through getSelectedType, so these callbacks do
        // nothing.
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        btnDuration = (Button) rootView.findViewById(R.id.button_duration);
        btnDuration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh picker view is built each time the dialog opens, seeded from the current
                // duration.
                AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                dialog.setTitle("Exercise Duration");
                dialog.setView(createDurationPicker());
                dialog.setNegativeButton(android.R.string.cancel, null);
                dialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Converts the picker values to seconds; for example, 3 min 20 sec gives 3
                        // * 60 + 20 = 200.
                        if (pkrMinute != null)
                            showDuration(pkrMinute.getValue() * 60 + pkrSecond.getValue());
                    }
                });
                dialog.create().show();
            }
        });
        videoIdEditText = (EditText) rootView.findViewById(R.id.videoid_field);
        // Keeps the test video button enabled only while the video id field has text.
        videoIdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Guards against the watcher firing before testButton is looked up further down.
                if (testButton != null) {
                    testButton.setEnabled(s.length() > 0);
                }
            }
        });
        btnVideoStartingTime = (Button) rootView.findViewById(R.id.btn_video_starting_time);
        btnVideoStartingTime.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                                                        dialog.setTitle("Video Starting at");
                                                        dialog.setView(createVideoTimePicker());
                                                        dialog.setNegativeButton(android.R.string.cancel, null);
                                                        dialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                // Uses the same seconds conversion as the duration
                                                                // dialog, stored as the video start offset.
                                                                if (pkrVideoMinute != null)
                                                                    showVideoStartingTime(pkrVideoMinute.getValue() * 60 + pkrVideoSecond.getValue());
                                                            }
                                                        });
                                                        dialog.create().show();
                                                    }
                                                }
        );
        testButton = (Button) rootView.findViewById(R.id.test_video_button);
        testButton.setOnClickListener(new VideoButtonClickListener(getActivity(), this));

        // Kept for the duplicate-name alert shown on save.
        context = getActivity();
        extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            // getLong returns 0 for a missing key, so a missing or zero id both mean a new
            // exercise.
            if (extras.getLong("workoutId") != 0) {
                workoutId = extras.getLong("workoutId");

                workoutVo = workoutDAO.getWorkoutById(workoutId);
                nameEditText.setText(workoutVo.getName());
                notesEditText.setText(workoutVo.getNotes());
                showDuration(workoutVo.getDuration());
                // A null video id is shown as an empty field.
                videoIdEditText.setText(workoutVo.getVideoId() == null ? "" : workoutVo.getVideoId());
                testButton.setEnabled(!TextUtils.isEmpty(workoutVo.getVideoId()));
                showVideoStartingTime(workoutVo.getVideoStartingTime());
                // A null or unknown type code leaves the spinner where it is.
                selectWorkoutType(workoutVo.getType());
            } else
                getActivity().setTitle(R.string.new_workout_title);
        } else
            getActivity().setTitle(R.string.new_workout_title);

        // The cast requires a BaseActivity host; the up arrow is handled as finish in
        // onOptionsItemSelected.
        ActionBar actionBar = ((BaseActivity) getActivity()).getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
        return rootView;
    }

    private void showVideoStartingTime(int videoStartingTime) {
        // Stores the seconds before formatting; for example, 95 gives " 1 min 35 sec".
        this.videoStartingTime = videoStartingTime;
        int minute = videoStartingTime / 60;
        int second = videoStartingTime % 60;
        btnVideoStartingTime.setText(" " + minute + " min " + second + " sec");
    }

    private void populateWorkout(WorkoutDefVo workout) {
        // get todays date
        long todays_date = new Date().getTime();

        workout.setName(nameEditText.getText().toString());
        workout.setNotes(notesEditText.getText().toString());
        // Definitions saved from this screen are always marked editable.
        workout.setEditable(true);
        workout.setType(getSelectedType());
        workout.setTime(todays_date);
        workout.setDuration(getDuration());
        // Stores the raw field text, so an empty field saves an empty string rather than null.
        workout.setVideoId(videoIdEditText.getText().toString());
        workout.setVideoStartingTime(getVideoStartingTime());
    }

    private void selectWorkoutType(String type) {
        if (typeSpinner != null && type != null) {
            // Reverses getSelectedType: "R"→0, "RW"→1, "C"→2, "T"→3, "SW"→4.
            switch (type) {
                case "R":
                    typeSpinner.setSelection(0);
                    break;
                case "RW":
                    typeSpinner.setSelection(1);
                    break;
                case "C":
                    typeSpinner.setSelection(2);
                    break;
                case "T":
                    typeSpinner.setSelection(3);
                    break;
                case "SW":
                    typeSpinner.setSelection(4);
                    break;
            }
        }
    }

    private void showDuration(int duration) {
        this.duration = duration;
        // The largest value the pickers can produce is 3599 seconds, shown as 59 min 59 sec.
        int minute = duration / 60;
        int second = duration % 60;
        btnDuration.setText(" " + minute + " min " + second + " sec");
    }

    private View createVideoTimePicker() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.number_picker, null);
        pkrVideoMinute = (NumberPicker) view.findViewById(R.id.pkr_min);
        // Both pickers range from 0 to 59, which limits a chosen value to 59 * 60 + 59 = 3599
        // seconds.
        pkrVideoMinute.setMinValue(0);
        pkrVideoMinute.setMaxValue(59);
        pkrVideoMinute.setValue(getVideoStartingTime() / 60);
        pkrVideoSecond = (NumberPicker) view.findViewById(R.id.pkr_seconds);
        pkrVideoSecond.setMinValue(0);
        pkrVideoSecond.setMaxValue(59);
        pkrVideoSecond.setValue(getVideoStartingTime() % 60);
        return view;
    }

    private int getVideoStartingTime() {
        return videoStartingTime;
    }

    private View createDurationPicker() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.number_picker, null);
        pkrMinute = (NumberPicker) view.findViewById(R.id.pkr_min);
        pkrMinute.setMinValue(0);
        pkrMinute.setMaxValue(59);
        pkrMinute.setValue(getDuration() / 60);
        pkrSecond = (NumberPicker) view.findViewById(R.id.pkr_seconds);
        pkrSecond.setMinValue(0);
        pkrSecond.setMaxValue(59);
        pkrSecond.setValue(getDuration() % 60);
        return view;
    }

    private int getDuration() {
        return duration;
    }

    private String getSelectedType() {
        // The default type is kept when the spinner is null or its position is outside 0 to 4, for
        // example -1 when nothing is selected.
        String type = Workout.getDefaultType();
        if (typeSpinner != null) {
            switch (typeSpinner.getSelectedItemPosition()) {
                case 0:
                    type = "R";
                    break;
                case 1:
                    type = "RW";
                    break;
                case 2:
                    type = "C";
                    break;
                case 3:
                    type = "T";
                    break;
                case 4:
                    type = "SW";
                    break;
            }
        }
        return type;
    }

    @Override
    public Workout getWorkout() {
        // Builds from the live form rather than the stored record, so a video id or start time can
        // be tested before saving.
        WorkoutDefVo workout = new WorkoutDefVo();
        populateWorkout(workout);
        // Only the video id, start offset and video duration are filled in; every other Workout
        // argument is null or 0.
        return new Workout(null, null, null, null, null, 0, workout.getVideoId(), workout.getVideoStartingTime(), workout.getVideoDuration());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = false;

        if (item.getItemId() == R.id.menu_save) {
            //If called from editing existing workout
            if (extras != null && extras.getLong("workoutId") != 0) {
                // Form values are copied into the loaded record before the name check, so its
                // fields change even when the save is refused.
                populateWorkout(workoutVo);
                //Does name already exist?
                if (!workoutDAO.exists(nameEditText.getText().toString(), workoutId)) {
                    workoutDAO.updateWorkout(workoutVo);
                    getActivity().finish();
                    returnValue = true;
                } else {
                    DialogUtils.showAlert(context, getString(R.string.app_name), getString(R.string.name_exists_already));
                }
            } else {
                //Insert the new workout into the database
                workoutVo = new WorkoutDefVo();
                populateWorkout(workoutVo);
                //Does name already exist?
                if (!workoutDAO.exists(nameEditText.getText().toString(), 0)) {
                    workoutDAO.insertWorkout(workoutVo);
                    getActivity().finish();
                    returnValue = true;
                } else {
                    DialogUtils.showAlert(context, getString(R.string.app_name), getString(R.string.name_exists_already));
                }
            }
        } else if (item.getItemId() == android.R.id.home) {
            // The up arrow closes the screen without saving.
            getActivity().finish();
            returnValue = true;
        }

        // Unhandled items return false so other handlers can process them.
        return returnValue;
    }
}
