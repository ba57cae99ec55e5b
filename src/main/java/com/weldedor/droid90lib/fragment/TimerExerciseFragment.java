/*
 * Runs a countdown for a timed exercise: initTimer loads the workout's duration, and after start a
 * java.util.Timer thread takes one second off each tick in reloadPreviousWorkouts, beeps at the
 * warning mark, double-beeps at zero and posts to a Handler that redraws through
 * updateWorkoutDateVisibility. The start button's label records whether it is running, and
 * toggleStartPause, resetTimer and onPause cancel the Timer before changing state. The three
 * counters survive recreation through onSaveInstanceState and restoreFirstWorkout, and
 * buildWorkoutFromForm saves the time actually spent. Shared state is guarded by synchronizing on
 * the fragment, since the timer thread and UI thread both use it.
 */
package com.weldedor.droid90lib.fragment;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.adapter.PreviousWorkoutAdapter;
import com.weldedor.droid90lib.adapter.RepsListAdapter;
import com.weldedor.droid90lib.analytics.ErrorReport;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.analytics.WorkoutsHolder;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.holoeverywhere.ThemeManager;

import app.logging.Logger;

public class TimerExerciseFragment extends ExerciseBaseFragment {

    private static final long serialVersionUID = -2652067844923285596L;
    private static MediaPlayer bellSound = null;
    private static MediaPlayer airhornSound = null;
    /**
     * Seconds left; counts down to 0 and stays there.
     */
    private int remainingSeconds = 0;

    /**
     * Duration the countdown started from; resetTimer refills from it and buildWorkoutFromForm
     * subtracts from it.
     */
    private int initialSeconds = 0;
    /**
     * Seconds-left value at which the warning beep plays; set to 10.
     */
    private int warningTime = 0;
    private boolean finished = false;
    /**
     * Current scheduled Timer or null; startTimer replaces it, so stopTimer has to run first.
     */
    private Timer timer = null;

    private PowerManager.WakeLock wakeLock = null;
    private MediaPlayer beepMp;
    private MediaPlayer doubleBeepMp;
    private Button startButton;
    private Button resetButton;
    private TextView totalTimeRemaining;

    @Inject ThemeManager themeManager;

    /**
     * Reads back the three values written by onSaveInstanceState; with a null bundle initTimer
     * runs instead.
     */
    private void restoreFirstWorkout(Bundle savedInstanceState) {
        if(savedInstanceState != null){
            remainingSeconds = savedInstanceState.getInt("remainingSeconds");
            initialSeconds = savedInstanceState.getInt("initialSeconds");
            warningTime = savedInstanceState.getInt("warningTime");
        }
    }

    private void loadSounds() {
        if (bellSound == null) {
            Logger.debug("Loading the bell sound");
        }

        if (airhornSound == null) {
            Logger.debug("Loading the airhorn sound");
        }
    }

    private void initTimer(){
        // The current workout's duration becomes both the starting and the remaining seconds.
        deletePreviousWorkout(getWorkout().getDuration());
    }

    /**
     * Start the timer
     */
    private synchronized void startTimer() {
        Logger.debug("Starting a new timer");
        playStartCue();

        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                reloadPreviousWorkouts();
            }
        };

        // First tick one second after start, then every second; a 30-second duration reaches 0
        // after thirty ticks.
        timer.schedule(task, 1000, 1000);
    }

    /**
     * Stop the timer by canceling it, then nullify the timer to make sure it is garbage collected.
     */
    private synchronized void stopTimer() {
        if (timer != null) {
            Logger.debug("Canceling timer");
            timer.cancel();
            // A cancelled Timer cannot take new tasks, so the next start creates a fresh one.
            timer = null;
        }
    }

    /**
     * Toggle the button.
     * If the button shows start, switch it to pause and start the timer.
     * Otherwise stop the timer and switch the button back to start.
     */
    private synchronized void toggleStartPause() {
        // Cancelling first keeps the start branch from leaving a second Timer running.
        stopTimer();
        // The label is the running flag: the start text means idle or paused.
        if (getString(R.string.workout_start).equals(startButton.getText())) {
            startButton.setText(R.string.workout_pause);
            startTimer();
            resetButton.setEnabled(false);
        }
        else {
            startButton.setText(R.string.workout_start);
            stopTimer();
            resetButton.setEnabled(true);
        }
    }

    private synchronized void resetTimer(){
        stopTimer();
        startButton.setText(R.string.workout_start);
        startButton.setEnabled(true);
        // Refills the countdown to the full duration; the redraw then shows that time again.
        remainingSeconds = initialSeconds;
        updateWorkoutDateVisibility();
        markFinished();
    }

    private synchronized void onPauseNoop() {
    }

    private synchronized void markFinished() {
        finished = true;
    }

    private void releaseSounds() {
        if (beepMp != null) {
            beepMp.release();
            beepMp = null;
        }
        if (doubleBeepMp != null) {
            doubleBeepMp.release();
            doubleBeepMp = null;
        }
    }

    private void playBeep() {
        // Plays only with the sound preference on; player errors, including a null player after
        // release, go to analytics instead of propagating.
        if( preferencesDao.isPlaySoundTimer() ){
            try{
                Logger.info("started0");
                beepMp.start();
            }catch(Exception e){
                analyticsService.reportError(new ErrorReport("TimerExerciseFragment", "beep", e));
            }
        }
    }

    private void playDoubleBeep() {
        if( preferencesDao.isPlaySoundTimer() ){
            try{
                Logger.info("started0");
                doubleBeepMp.start();
            }catch(Exception e){
                analyticsService.reportError(new ErrorReport("TimerExerciseFragment", "beep", e));
            }
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Buttons, label and listeners are set as the view is inflated, so they exist before
        // onStart's first redraw.
        final View v = inflater.inflate(R.layout.workout_timer, container, false);
        startButton = (Button) v.findViewById(R.id.start_button);
        resetButton = (Button) v.findViewById(R.id.reset_button);
        totalTimeRemaining = (TextView) v.findViewById(R.id.lblTimer);
        startButton.setOnClickListener(this::onStartClicked);
        resetButton.setOnClickListener(this::onResetClicked);
        return v;
    }

    @Override
    protected PreviousWorkoutAdapter createPreviousWorkoutAdapter(Context context, WorkoutSource workoutSource) {
        return new RepsListAdapter(context, workoutSource, new ArrayList<>());
    }

    void onResetClicked(View v) {
        resetTimer();
    }

    @Override
    protected void setPreviousTitles(TextView lblReps, TextView lblWorkout) {
        lblWorkout.setText(R.string.workout_time);
    }

    @Override
    public void onPreviousWorkoutsLoaded(WorkoutsHolder workouts) {
        super.onPreviousWorkoutsLoaded(workouts);

        // Noop for the timer
    }

    void onStartClicked(View v) {
        toggleStartPause();
    }

    /**
     * The parameter shadows the field: both counters take the given duration and the warning mark
     * is fixed at 10 seconds left.
     */
    protected synchronized void deletePreviousWorkout(int initialSeconds) {
        warningTime = 10;
        this.initialSeconds = initialSeconds;
        remainingSeconds = this.initialSeconds;
    }

    @Override
    protected com.weldedor.droid90lib.model.WorkoutVo buildWorkoutFromForm() {
        com.weldedor.droid90lib.model.WorkoutVo w = new com.weldedor.droid90lib.model.WorkoutVo();
        // Saves time spent, not time left: a 60-second timer paused with 45 left gives "15".
        w.setReps("" + (getInitialSeconds() - getRemainingSeconds()));
        return w;
    }

    protected synchronized void updateWorkoutDateVisibility() {
        totalTimeRemaining.setText(ExerciseTimeUtils.formatTime(remainingSeconds));

        // The colour depends only on seconds left against the warning mark; dark theme tints the
        // text, light theme fills the background behind white text.
        int colorCode = ExerciseTimeUtils.getStatusColor(remainingSeconds, warningTime);
        if (themeManager.isDark()) {
            totalTimeRemaining.setTextColor(getResources().getColor(colorCode));
        } else {
            totalTimeRemaining.setBackgroundColor(getResources().getColor(colorCode));
            totalTimeRemaining.setTextColor(Color.WHITE);
        }

        // At zero start is disabled and reset enabled, so the only way on is a reset back to the
        // full duration.
        if (remainingSeconds == 0) {
            startButton.setText(R.string.workout_start);
            startButton.setEnabled(false);
            resetButton.setEnabled(true);
        }
    }

    /**
     * Called by the timer once per second.
     */
    protected synchronized void reloadPreviousWorkouts() {
        // Update remaining seconds
        if (remainingSeconds > 0) {
            // Decrements only while above 0 so the count never goes negative, though each tick
            // still redraws until the timer is cancelled.
            remainingSeconds--;

            // The warning plays only on the tick that lands on 10; a duration of 10 or less never
            // reaches it by a tick and stays silent.
            if (remainingSeconds == warningTime) {
                Logger.debug("Playing the bell sound");
                playWarningCue();
            } else if (remainingSeconds == 0) {
                // Double beep on the tick that reaches 0; later ticks skip this block because the
                // count is no longer above 0.
                Logger.debug("Playing the airhorn sound");
                playFinishedCue();
            }
        }

        // Ticks run on the Timer thread, so view updates are posted to the Handler.
        updateDisplayHandler.sendEmptyMessage(0);
    }

    protected void playStartCue() {
        playBeep();

        Logger.info("Play Start");
    }

    protected void playWarningCue() {
        playBeep();
        Logger.info("Play Warning");
    }

    protected void playFinishedCue() {
        playDoubleBeep();
        Logger.info("Play Finished");
    }

    /**
     * Built with the no-argument constructor, it delivers on the looper of the thread that
     * constructs the fragment; the message content is ignored.
     */
    private Handler updateDisplayHandler = new Handler() {
        public void handleMessage(Message msg) {
            updateWorkoutDateVisibility();
        }
    };

    public synchronized int getRemainingSeconds() {
        return remainingSeconds;
    }

    public synchronized int getInitialSeconds() {
        return initialSeconds;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Each player is created once per activity and set not to loop, then released in
        // onDestroy.
        beepMp = MediaPlayer.create(getActivity(), R.raw.beep7);
        beepMp.setLooping(false);
        doubleBeepMp = MediaPlayer.create(getActivity(), R.raw.beep7double);
        doubleBeepMp.setLooping(false);

        this.loadSounds();
        this.restoreFirstWorkout(savedInstanceState);
        // Only a fresh screen loads the duration; a restored one keeps its saved counters.
        if (savedInstanceState == null) {
            this.initTimer();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fills the injected themeManager read by updateWorkoutDateVisibility.
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        analyticsService.logSelectContent(new ScreenView("TimerExerciseFragment"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.releaseSounds();
    }

    /**
     * The onPause should clean up the timer
     */
    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops ticking and keeps the seconds left, showing start with reset
        // enabled for the return.
        synchronized (this) {
            this.stopTimer();
            startButton.setText(R.string.workout_start);
            resetButton.setEnabled(true);
            if (!finished) {
                onPauseNoop();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Noop on resume
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match those read in restoreFirstWorkout.
        outState.putInt("remainingSeconds", remainingSeconds);
        outState.putInt("initialSeconds", initialSeconds);
        outState.putInt("warningTime", warningTime);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Redraws time and colour whenever the screen becomes visible, including after a restore.
        updateWorkoutDateVisibility();
    }
}
