/*
 * Extends the reps screen with a weight input, again in typed or spinner mode as chosen by
 * preferencesDao.isTypeWeightsAndReps(). In spinner mode a WorkoutWeightsBandsAdapterFactory is
 * created with this fragment as its SpinnerChangeListener; it reaches the fragment through
 * getSpinner and refresh, and reports through hasBands whether bands are in use. In typed mode the
 * factory is not built, so its uses sit behind a spinner-mode check or usesBands, which tests the
 * mode first. buildWorkoutFromForm takes the reps from the parent and adds the weight.
 */
package com.weldedor.droid90lib.fragment;

import android.content.Context;
import android.content.res.Configuration;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.SpinnerChangeListener;
import com.weldedor.droid90lib.adapter.PreviousResistanceAdapter;
import com.weldedor.droid90lib.adapter.PreviousWorkoutAdapter;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.analytics.WorkoutsHolder;
import com.weldedor.droid90lib.model.WorkoutVo;
import com.weldedor.wm.view.adapter.WorkoutWeightsBandsAdapterFactory;
import com.weldedor.wm.view.dialog.WeightSetListDialogFragment;

import java.util.ArrayList;

/**
 * Resistance tracking exercise workout.
 */
public class ResistanceExerciseFragment extends RepsExerciseFragment implements SpinnerChangeListener {

    private static final long serialVersionUID = -2652067844923285596L;
    protected ImageButton btnCleanCopyWeights;

    protected Spinner selWeights;
    protected EditText txtWeights;
    protected TextView lbWeight;
    /**
     * Same icon rule as the reps watcher, applied to the weight field and its button.
     */
    protected TextWatcher txtWeightsTextWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 0) {
                setClearButtonIcon(btnCleanCopyWeights);
            } else {
                setLastButtonIcon(btnCleanCopyWeights);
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
     * Created only in spinner mode by createContentView; it stays null in typed mode.
     */
    private WorkoutWeightsBandsAdapterFactory adapterFactory;
    /**
     * Same toggle as clearCopyReps but for the weight: it copies getWorkout2()'s weight when the
     * field is empty and clears the field otherwise.
     */
    private OnClickListener clearCopyWeights = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (txtWeights != null) {
                if (txtWeights.length() == 0) {
                    txtWeights.setText(getWorkout2().getWeight());
                    txtWeights.requestFocus();
                    txtWeights.setSelection(txtWeights.length());
                    setLastButtonIcon(btnCleanCopyWeights);
                } else {
                    txtWeights.setText("");
                    txtWeights.requestFocus();
                    setClearButtonIcon(btnCleanCopyWeights);
                }
            }
        }

    };

    /**
     * Next on the weight keyboard moves focus to the reps field, so typed entry runs weight, then
     * reps, then Done through the parent's listener.
     */
    private OnEditorActionListener weightOnEditorActionListener = new OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                txtReps.requestFocus();
                handled = true;
            }
            return handled;
        }
    };

    /**
     * Bands apply only in spinner mode. The mode check comes first, so adapterFactory, which is
     * null in typed mode, is never touched there.
     */
    private boolean usesBands() {
        return !preferencesDao.isTypeWeightsAndReps() && adapterFactory.hasBands();
    }

    /**
     * Builds the weight-and-reps layout and wires both fields' watchers, buttons and editor
     * actions in every mode. Unlike the parent, reps gets its Done listener here even in spinner
     * mode. Typed mode focuses the weight field first; spinner mode fills the reps spinner, then
     * creates and refreshes the weight factory.
     */
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.workout_resistance, container, false);
        selReps = (Spinner) v.findViewById(R.id.selReps);
        selWeights = (Spinner) v.findViewById(R.id.selWeight);

        txtReps = (EditText) v.findViewById(R.id.txtReps);
        txtWeights = (EditText) v.findViewById(R.id.txtWeight);
        lbWeight = (TextView) v.findViewById(R.id.lblWeight);

        btnCleanCopyWeights = (ImageButton) v.findViewById(R.id.btnClearCopyWeight);
        btnCleanCopyReps = (ImageButton) v.findViewById(R.id.btnClearCopyReps);


        btnCleanCopyWeights.setOnClickListener(clearCopyWeights);
        selReps.setPrompt(getString(R.string.workout_select_reps));

        txtReps.addTextChangedListener(txtRepsTextWatcher);
        btnCleanCopyReps.setOnClickListener(clearCopyReps);

        txtWeights.addTextChangedListener(txtWeightsTextWatcher);
        txtReps.setOnEditorActionListener(repsOnEditorActionListener);

        txtWeights.setOnEditorActionListener(weightOnEditorActionListener);


        if (preferencesDao.isTypeWeightsAndReps()) {
            //use typed reps
            showTypedRepsInput();
            txtWeights.requestFocus();
        } else {
            showSpinnerInputs();
            selReps.setAdapter(createRepsAdapter(getActivity()));
            adapterFactory = new WorkoutWeightsBandsAdapterFactory(getActivity(), this);
            adapterFactory.refresh();
        }
        return v;
    }

    @Override
    protected PreviousWorkoutAdapter createPreviousWorkoutAdapter(Context context, WorkoutSource source) {
        return new PreviousResistanceAdapter(context, source, new ArrayList<>());
    }

    /**
     * sep names the reps column and lblPrevious names the weight column, titled band or weights
     * according to usesBands.
     */
    @Override
    protected void setPreviousTitles(TextView lblPrevious, TextView sep) {
        sep.setText(R.string.workout_reps);
        if (usesBands()) {
            lblPrevious.setText(R.string.workout_band);
        } else {
            lblPrevious.setText(R.string.workout_weights);
        }
    }

    @Override
    public void onPreviousWorkoutsLoaded(WorkoutsHolder event) {
        super.onPreviousWorkoutsLoaded(event);
    }

    /**
     * After the parent restores reps, typed mode writes or clears the weight. Spinner mode lets
     * the factory select the current weight, and clear has no effect there.
     */
    @Override
    protected void copyWorkoutToCurrent(WorkoutVo toCopy, boolean clear) {
        super.copyWorkoutToCurrent(toCopy, clear);

        if (preferencesDao.isTypeWeightsAndReps()) {
            if (clear) {
                txtWeights.setText("");
            } else {
                txtWeights.setText(toCopy.getWeight());
            }
        } else {
            adapterFactory.selectCurrentWeight();
        }
    }

    /**
     * Callback from the factory; it only relabels the weight field as band or weight, and does
     * nothing while lbWeight is null.
     */
    @Override
    public void refresh() {
        if (lbWeight != null) {
            if (usesBands()) {
                lbWeight.setText(R.string.workout_band);
            } else {
                lbWeight.setText(R.string.workout_weight);
            }
        }
    }

    /**
     * Gives the factory the weight spinner through the SpinnerChangeListener interface.
     */
    @Override
    public Spinner getSpinner() {
        return selWeights;
    }

    /**
     * The weight is kept only if it parses as a float, in both modes: "12.5" stays, while "", "kg"
     * or a failing factory call give "0". Reps fall back to "1" instead, in the parent.
     */
    @Override
    protected WorkoutVo buildWorkoutFromForm() {
        WorkoutVo workout = super.buildWorkoutFromForm();

        if (preferencesDao.isTypeWeightsAndReps()) {
            String weight;
            try {
                weight = txtWeights.getText().toString();
                Float.parseFloat(weight);
            } catch (Exception e) {
                weight = "0";
            }
            workout.setWeight(weight);
        } else {
            String weight;
            try {
                weight = adapterFactory.getSelectedWeightValue();
                Float.parseFloat(weight);
            } catch (Exception e) {
                weight = "0";
            }
            workout.setWeight(weight);
        }

        return workout;
    }

    @Override
    protected void updateCurrentLabel() {
        // After the base label update, titles the weight label band or weights according to
        // usesBands.
        super.updateCurrentLabel();
        if (usesBands()) {
            lbWeight.setText(R.string.workout_band);
        } else {
            lbWeight.setText(R.string.workout_weights);
        }
    }

    /**
     * Adds the weight field to the typed layout the same way the parent handles reps; emptying it
     * resets the weight button icon through the watcher.
     */
    @Override
    public void showTypedRepsInput() {
        super.showTypedRepsInput();
        txtWeights.setVisibility(View.VISIBLE);
        txtWeights.setText("");
        selWeights.setVisibility(View.GONE);
        btnCleanCopyWeights.setVisibility(View.VISIBLE);
    }

    /**
     * Spinner layout: both text fields and both clear buttons are hidden and both spinners shown.
     * The previous-workouts title is made visible only in portrait on large or xlarge screens, and
     * otherwise keeps its current visibility. The soft keyboard is then hidden using the reps
     * field's window token.
     */
    public void showSpinnerInputs() {
        txtWeights.setVisibility(View.GONE);
        txtReps.setVisibility(View.GONE);
        selReps.setVisibility(View.VISIBLE);
        selWeights.setVisibility(View.VISIBLE);

        btnCleanCopyWeights.setVisibility(View.GONE);
        btnCleanCopyReps.setVisibility(View.GONE);

        if (lblPreviousTitle != null) {
            int orientation = getResources().getConfiguration().orientation;
            int screenLayout = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (screenLayout == Configuration.SCREENLAYOUT_SIZE_XLARGE || screenLayout == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                    lblPreviousTitle.setVisibility(View.VISIBLE);
                }
            }
        }

        if (txtReps != null) {
            FragmentActivity activity = getActivity();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(txtReps.getWindowToken(), 0);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injects this fragment's dependencies right after attachment, before the later lifecycle
        // steps run.
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analyticsService.logSelectContent(new ScreenView("ResistanceExerciseFragment"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflateRepsMenu(menu, inflater);
        // The weight-set menu is added only in spinner mode, between the mode-switch menu and the
        // base options.
        if (!preferencesDao.isTypeWeightsAndReps()) {
            inflater.inflate(R.menu.exercise_actionbar_resistence, menu);
        }
        inflateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // The weight-set item opens a list dialog on the child fragment manager under the tag
        // "Weights"; mode switches and all other items go to the parent.
        if (item.getItemId() == R.id.menu_select_weightset) {
            WeightSetListDialogFragment dialog = new WeightSetListDialogFragment();
            dialog.show(getChildFragmentManager(), "Weights");
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

}
