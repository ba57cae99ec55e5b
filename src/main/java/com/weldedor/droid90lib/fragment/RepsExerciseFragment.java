/*
 * Shows a reps input for an exercise in one of two modes, chosen by
 * preferencesDao.isTypeWeightsAndReps(): a free-text EditText or a Spinner of counts from 1 to a
 * configured maximum. createContentView wires the views and picks the mode. createRepsAdapter
 * fills repsList, which findRepsPosition later uses to map stored reps to a spinner index, and
 * buildWorkoutFromForm reads whichever input is active into a WorkoutVo. The clear/copy button
 * either empties the field or fills it from getWorkout2(), and the text watcher keeps the button
 * icon in step with whether the field is empty. Options menu items flip the mode preference and
 * ask navListener to reload the exercise.
 */
package com.weldedor.droid90lib.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.adapter.PreviousRepsAdapter;
import com.weldedor.droid90lib.adapter.PreviousWorkoutAdapter;
import com.weldedor.droid90lib.analytics.ErrorReport;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.analytics.WorkoutsHolder;
import com.weldedor.droid90lib.model.WorkoutVo;
import com.weldedor.util.FileUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.holoeverywhere.ThemeManager;

import app.logging.Logger;

/**
 * Fragment for workouts using only Reps (exercises).
 */
public class RepsExerciseFragment extends ExerciseBaseFragment {

    private static final long serialVersionUID = -2652067844923285596L;

    protected Spinner selReps;
    protected EditText txtReps;
    protected ImageButton btnCleanCopyReps;

    /**
     * Toggles the field: when it is empty it copies the reps of getWorkout2() and puts the cursor
     * at the end, otherwise it empties it. In both cases the button icon is switched to match the
     * new state, the same way the text watcher does.
     */
    protected OnClickListener clearCopyReps = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (txtReps != null) {
                if (txtReps.length() == 0) {
                    txtReps.setText(getWorkout2().getReps());
                    txtReps.requestFocus();
                    txtReps.setSelection(txtReps.length());
                    setLastButtonIcon(btnCleanCopyReps);
                } else {
                    txtReps.setText("");
                    txtReps.requestFocus();
                    setClearButtonIcon(btnCleanCopyReps);
                }
            }
        }

    };

    /**
     * Ties the button icon to the field: an empty field gets the icon set by setClearButtonIcon
     * (the workoutLast image, offering a copy), and any text gets the workoutClear image.
     */
    protected TextWatcher txtRepsTextWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 0) {
                setClearButtonIcon(btnCleanCopyReps);
            } else {
                setLastButtonIcon(btnCleanCopyReps);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * Pressing Done on the keyboard triggers the next button when exerciseButtonsView exists. The
     * event is reported as handled even when that view is null, and any other action is left to
     * default handling.
     */
    protected OnEditorActionListener repsOnEditorActionListener = new OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {

                if (exerciseButtonsView != null) {
                    exerciseButtonsView.performNextClick();
                }
                handled = true;
            }
            return handled;
        }
    };

    /**
     * Wraps a copy of the array in an adapter that uses one layout for the selected item and
     * another for the rows of the open dropdown.
     */
    private ArrayAdapter createDropdownAdapter(Context context, String[] array) {
        ArrayList<String> spinnerArray = new ArrayList<>(Arrays.asList(array));
        ArrayAdapter<String> dropDownAdapter = new ArrayAdapter<>(context, R.layout.reps_dropdown_selected_item, spinnerArray);
        dropDownAdapter.setDropDownViewResource(R.layout.reps_dropdown_item);

        return dropDownAdapter;
    }

    /**
     * Inflates the reps layout and wires the watcher and the button. In typed mode it shows the
     * text field, focuses it and hooks the Done action; in spinner mode it only fills the spinner,
     * so no editor action listener is set on the text field.
     */
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.workout_reps, container, false);

        selReps = (Spinner) v.findViewById(R.id.selReps);
        selReps.setPrompt(getString(R.string.workout_select_reps));

        txtReps = (EditText) v.findViewById(R.id.txtReps);
        btnCleanCopyReps = (ImageButton) v.findViewById(R.id.btnClearCopyReps);
        btnCleanCopyReps.setOnClickListener(clearCopyReps);

        txtReps.addTextChangedListener(txtRepsTextWatcher);

        if (preferencesDao.isTypeWeightsAndReps()) {
            //use typed reps
            showTypedRepsInput();
            txtReps.requestFocus();
            txtReps.setOnEditorActionListener(repsOnEditorActionListener);
        } else {
            selReps.setAdapter(createRepsAdapter(getActivity()));
        }

        return v;
    }

    /**
     * Builds the spinner entries "1" through maxReps and stores them in repsList for
     * findRepsPosition. The preference must parse as an int in 1..200: "12" gives 12 entries,
     * while "250", "0" or "abc" fall back to 40.
     */
    protected ArrayAdapter<String> createRepsAdapter(Context context) {
        String preference = preferencesDao.getMaxDisplayReps();
        int maxReps;
        // check preference is a number between 1 and 200, otherwise use 40 as default
        try {
            maxReps = Integer.parseInt(preference);
            maxReps = maxReps > 200 || maxReps < 1 ? 40 : maxReps;
        } catch (NumberFormatException e) {
            maxReps = 40;
        }

        Logger.info("new reps:" + maxReps);
        String[] array = new String[maxReps];

        for (int i = 0; i < array.length; i++) {
            array[i] = (i + 1) + "";
        }
        // repsList has to be set before findRepsPosition runs; until then that method returns 0.
        repsList = new ArrayList<>(Arrays.asList(array));
        return createDropdownAdapter(context, array);
    }

    @Override
    protected PreviousWorkoutAdapter createPreviousWorkoutAdapter(Context context, WorkoutSource source) {
        return new PreviousRepsAdapter(context, source, new ArrayList<>());
    }

    /**
     * Used when the field is empty: shows the workoutLast theme icon and its description, because
     * a click will copy the last value.
     */
    protected void setClearButtonIcon(ImageButton btnClearCopyReps) {
        btnClearCopyReps.setImageResource(ThemeManager.getThemeResourceId(getActivity(), R.attr.workoutLast));
        btnClearCopyReps.setContentDescription(getString(R.string.workout_last));
    }

    /**
     * Only the separator label is set here; lblPrevious is left as it is for reps-only exercises.
     */
    @Override
    protected void setPreviousTitles(TextView lblPrevious, TextView sep) {
        sep.setText(R.string.workout_reps);
    }

    @Override
    public void onPreviousWorkoutsLoaded(WorkoutsHolder event) {
        super.onPreviousWorkoutsLoaded(event);
    }

    /**
     * After the base copy, fills the active input. Typed mode writes toCopy's reps, or empties the
     * field when clear is true. Spinner mode ignores clear and selects the index that
     * findRepsPosition finds for getWorkout2()'s reps.
     */
    @Override
    protected void copyWorkoutToCurrent(WorkoutVo toCopy, boolean clear) {
        super.copyWorkoutToCurrent(toCopy, clear);

        if (preferencesDao.isTypeWeightsAndReps()) {
            if (clear) {
                txtReps.setText("");
            } else {
                txtReps.setText(toCopy.getReps());
            }
        } else {
            selReps.setSelection(findRepsPosition());
        }
    }

    /**
     * Adds the menu for switching to the other mode: typed mode gets the select menu and spinner
     * mode gets the type menu.
     */
    public void inflateRepsMenu(Menu menu, MenuInflater inflater) {
        if (preferencesDao.isTypeWeightsAndReps()) {
            inflater.inflate(R.menu.exercise_actionbar_resps_select, menu);
        } else {
            inflater.inflate(R.menu.exercise_actionbar_resps_type, menu);
        }
    }

    /**
     * Used when the field has text: shows the workoutClear theme icon and its description, because
     * a click will empty the field.
     */
    protected void setLastButtonIcon(ImageButton btnClearCopyReps) {

        btnClearCopyReps.setImageResource(ThemeManager.getThemeResourceId(getActivity(), R.attr.workoutClear));
        btnClearCopyReps.setContentDescription(getString(R.string.workout_clear));
    }

    /**
     * Typed mode keeps the text only if it parses as a float, so "8" and "7.5" are stored as typed
     * while "" or "x" become "1". Spinner mode stores the selected item's text; a missing
     * selection throws, which is reported to analytics and also stored as "1".
     */
    @Override
    protected WorkoutVo buildWorkoutFromForm() {
        WorkoutVo workout = new WorkoutVo();

        if (preferencesDao.isTypeWeightsAndReps()) {
            String rep;
            try {
                rep = txtReps.getText().toString();
                Float.parseFloat(rep);
            } catch (Exception e) {
                rep = "1";
            }
            workout.setReps(rep);
        } else {
            String value;
            try {
                value = selReps.getSelectedItem().toString();
            } catch (Exception e) {
                analyticsService.reportError(new ErrorReport("RepsExerciseFragment", "Getting workout to save reps from spinner", e));
                value = "1";
            }
            workout.setReps(value);

        }
        return workout;
    }

    /**
     * Searches repsList in order for an entry equal to getWorkout2()'s reps. For example, reps
     * "10" in the list "1".."40" gives index 9. No match, null reps or a null list all give 0, the
     * first entry.
     */
    protected int findRepsPosition() {
        int selRep = 0;
        if (getWorkout2().getReps() != null && repsList != null) {


            int i = 0;
            for (String s : repsList) {
                if (null != s && s.equals(getWorkout2().getReps())) {
                    return i;
                }
                i++;
            }

        }

        return selRep;
    }

    /**
     * Switches the layout to typed entry: the text field is shown and emptied, the spinner hidden
     * and the clear/copy button shown. Emptying the field also fires the text watcher, which
     * resets the button icon.
     */
    public void showTypedRepsInput() {
        txtReps.setVisibility(View.VISIBLE);
        txtReps.setText("");
        selReps.setVisibility(View.GONE);
        btnCleanCopyReps.setVisibility(View.VISIBLE);
        if (lblPreviousTitle != null) {
            lblPreviousTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records a screen view for analytics each time the fragment is created.
        analyticsService.logSelectContent(new ScreenView("RepsExerciseFragment"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The mode-switch menu goes first, then the shared options from the base class.
        inflateRepsMenu(menu, inflater);
        inflateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Hides the keyboard when the view goes away, unless the user chose to keep it open. The
        // null checks cover a detached fragment or a view that was never built.
        if (!preferencesDao.isKeepKeyboardOpen()) {
            FragmentActivity activity = getActivity();
            if (activity != null && txtReps != null) {
                FileUtils.hideKeyboard(activity, txtReps);
            }
        }
    }

    /**
     * Each mode item saves the new mode and reloads the exercise, so the content view is rebuilt
     * with the other input. All other items go to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        if (item.getItemId() == R.id.menu_select_weight) {
            preferencesDao.disableTypeWeightsAndReps();
            navListener.reloadCurrentExercise();
        } else if (item.getItemId() == R.id.menu_type_weight) {
            preferencesDao.enableTypeWeightsAndReps();
            navListener.reloadCurrentExercise();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

}
