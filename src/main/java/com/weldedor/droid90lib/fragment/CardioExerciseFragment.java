/*
 * Cardio exercise screen where the result is a percentage chosen on a seek bar. createContentView
 * inflates the layout, keeps the seek bar and label, and attaches a listener that mirrors progress
 * into the label. When a previous or current workout is copied in, its reps string is parsed into
 * the seek bar position. When saving, the position is written back as the reps string. The seek
 * bar is only set once the view is created, so the copy and build steps depend on
 * createContentView having run.
 */
package com.weldedor.droid90lib.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.adapter.PreviousPercentAdapter;
import com.weldedor.droid90lib.adapter.PreviousWorkoutAdapter;
import com.weldedor.droid90lib.analytics.ErrorReport;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.analytics.WorkoutsHolder;
import com.weldedor.droid90lib.model.WorkoutVo;

import java.util.ArrayList;

public class CardioExerciseFragment extends ExerciseBaseFragment {

    private static final long serialVersionUID = -2652067844923285596L;

    private SeekBar seekCardio;
    private TextView lblPercentage;

    /**
     * Seek bar change listener used for setting the percentage label
     */
    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        // Ignores fromUser, so programmatic setProgress calls made while copying a workout also
        // refresh the label.
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            lblPercentage.setText(String.valueOf(progress));
        }
    };

    /**
     * Parses the stored reps as an int: null gives 0; an unparseable value such as "abc" is
     * reported to analytics and also gives 0.
     */
    private int getSelectedProgress() {
        int selected = 0;
        if (getWorkout2().getReps() != null) {
            try {
                selected = Integer.parseInt(getWorkout2().getReps());
            } catch (Exception ex) {
                analyticsService.reportError(
                        new ErrorReport("CardioExerciseFragment", "getSelectedProgress", ex));
            }
        }

        return selected;
    }

    /* Overridden Methods */

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.workout_cardio, container, false);

        // Grab references to all of the controls
        seekCardio = (SeekBar) view.findViewById(R.id.seekCardio);
        lblPercentage = (TextView) view.findViewById(R.id.lblPercentage);

        // Add event listeners
        seekCardio.setOnSeekBarChangeListener(seekBarChangeListener);
        return view;
    }

    @Override
    protected PreviousWorkoutAdapter createPreviousWorkoutAdapter(Context context, WorkoutSource source) {
        // Starts with an empty list; the previous entries arrive later through
        // onPreviousWorkoutsLoaded.
        return new PreviousPercentAdapter(context, source,
                new ArrayList<WorkoutVo>());
    }

    @Override
    protected void setPreviousTitles(TextView primary, TextView secondary) {
        // Only the secondary title is set; the primary view is left as the base class set it.
        secondary.setText(R.string.workout_complete);
    }

    @Override
    public void onPreviousWorkoutsLoaded(WorkoutsHolder workoutsHolder) {
        super.onPreviousWorkoutsLoaded(workoutsHolder);
    }

    @Override
    protected void copyWorkoutToCurrent(WorkoutVo wvo, boolean isWorkoutDone) {
        super.copyWorkoutToCurrent(wvo, isWorkoutDone);
        // Runs after the base copy so getSelectedProgress reads the freshly copied reps; for
        // example, reps "75" moves the bar to 75.
        seekCardio.setProgress(getSelectedProgress());
    }

    @Override
    protected WorkoutVo buildWorkoutFromForm() {
        WorkoutVo wvo = new WorkoutVo();
        // Reps is filled only for cardio workouts; otherwise an empty WorkoutVo is returned. A bar
        // at 60 yields reps "60".
        if (getWorkout().isCardio()) {
            wvo.setReps(seekCardio.getProgress() + "");
        }
        return wvo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the screen view once per fragment creation, after the base setup.
        analyticsService.logSelectContent(new ScreenView("CardioExerciseFragment"));
    }
}
