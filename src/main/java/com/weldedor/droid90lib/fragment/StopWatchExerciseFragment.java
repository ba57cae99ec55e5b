/*
 * Runs a count-up stopwatch for an exercise screen: once started, a java.util.Timer thread calls
 * reloadPreviousWorkouts every second, which adds one to the count, plays the cues and posts to a
 * Handler that redraws the label and buttons through updateWorkoutDateVisibility. The start
 * button's label doubles as the running or paused state, and toggleStartPause, resetStopwatch and
 * onPause cancel the current Timer before changing anything. The count and warning mark survive
 * recreation through onSaveInstanceState and restoreFirstWorkout, and buildWorkoutFromForm turns
 * the count into the reps string that is saved. Methods that touch the count or the timer
 * synchronize on the fragment so the timer thread and the UI thread do not interleave.
 */
package com.weldedor.droid90lib.fragment;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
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

public class StopWatchExerciseFragment extends ExerciseBaseFragment
        implements View.OnClickListener {

    private static final long serialVersionUID = -2652067844923285596L;
    /**
     * Seconds counted up since the last reset; buildWorkoutFromForm saves it as reps and
     * getElapsedSeconds returns it.
     */
    private int remainingSeconds = 0;
    /**
     * Count at which the single warning beep plays; deletePreviousWorkout sets it to 10 and a
     * restored bundle brings it back.
     */
    private int warningTime = 0;

    private boolean finished = false;
    /**
     * Current scheduled Timer, or null when stopped; startTimer replaces it, so stopTimer must run
     * first or two timers would tick at once.
     */
    private Timer timer = null;

    private PowerManager.WakeLock wakeLock = null;
    /**
     * Single beep for the start and warning cues, created in onActivityCreated and released in
     * onDestroy.
     */
    private MediaPlayer beepMp;
    private MediaPlayer doubleBeepMp;
    private Button startButton;
    private Button resetButton;

    private static MediaPlayer bellSound = null;
    private static MediaPlayer airhornSound = null;
    @Inject ThemeManager themeManager;

    /**
     * Reads back the values written by onSaveInstanceState; with a null bundle the defaults stay
     * and onActivityCreated calls initStopwatch instead.
     */
    private void restoreFirstWorkout(Bundle savedInstanceState) {
        if(savedInstanceState != null){
            remainingSeconds = savedInstanceState.getInt("remainingSeconds");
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

    private void bindClickListeners(){
        startButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
    }

    /**
     * Zeroes the count and sets the 10-second warning mark for a fresh screen.
     */
    private void initStopwatch(){
        deletePreviousWorkout(0);
    }

    /**
     * Start the timer
     */
    private synchronized void startTimer() {
        Logger.debug("Starting a new timer");
        playStartCue();

        timer = new Timer();
        // The task runs on the Timer's own background thread, which is why reloadPreviousWorkouts
        // posts redraws to a Handler.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                reloadPreviousWorkouts();
            }
        };

        // First tick comes one second after start and then every second, so the label reads 1
        // after one second of running.
        timer.schedule(task, 1000, 1000);
    }

    /**
     * Stop the timer by canceling it, then nullify the timer to make sure it is garbage collected.
     */
    private synchronized void stopTimer() {
        if (timer != null) {
            Logger.debug("Canceling timer");
            // A cancelled Timer cannot take new tasks, so the field is cleared and the next start
            // builds a new one.
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Toggle the button.
     * If the button shows start, switch it to pause and start the timer.
     * Otherwise stop the timer and switch the button back to start.
     */
    private synchronized void toggleStartPause() {
        // Cancelling first means the start branch never leaves an older Timer ticking beside the
        // new one.
        stopTimer();
        // The button label is the only record of state: the start text means idle or paused,
        // anything else means running.
        if (getString(R.string.workout_start).equals(startButton.getText())) {
            startButton.setText(R.string.workout_pause);
            startTimer();
            // Reset stays disabled while running so the count cannot be zeroed under a live timer.
            resetButton.setEnabled(false);
        }
        else {
            startButton.setText(R.string.workout_start);
            stopTimer();
            resetButton.setEnabled(true);
        }
    }

    private synchronized void resetStopwatch(){
        stopTimer();
        startButton.setText(R.string.workout_start);
        startButton.setEnabled(true);
        // Because the count is now 0, the redraw that follows also re-enables start and disables
        // reset.
        remainingSeconds = 0;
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
        // Plays only when the sound preference is on; any player failure, including a null player
        // after onDestroy released it, is reported to analytics rather than thrown.
        if( preferencesDao.isPlaySoundTimer() ){
            try{
                Logger.info("started0");
                beepMp.start();
            }catch(Exception e){
                analyticsService.reportError(new ErrorReport("StopWatchExerciseFragment", "beep", e));
            }
        }
    }

    private void playDoubleBeep() {
        if( preferencesDao.isPlaySoundTimer() ){
            try{
                Logger.info("started0");
                doubleBeepMp.start();
            }catch(Exception e){
                analyticsService.reportError(new ErrorReport("StopWatchExerciseFragment", "beep", e));
            }
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.workout_timer, container, false);
    }

    @Override
    protected PreviousWorkoutAdapter createPreviousWorkoutAdapter(Context context, WorkoutSource workoutSource) {
        return new RepsListAdapter(context, workoutSource, new ArrayList<>());
    }

    @Override
    protected void setPreviousTitles(TextView lblReps, TextView lblWorkout) {
        lblWorkout.setText(R.string.workout_time);
    }

    @Override
    public void onPreviousWorkoutsLoaded(WorkoutsHolder workouts) {
        super.onPreviousWorkoutsLoaded(workouts);

        // Noop for the stopwatch
    }

    protected synchronized void deletePreviousWorkout(int workoutId) {
        warningTime = 10;
        remainingSeconds = 0;
    }

    @Override
    protected com.weldedor.droid90lib.model.WorkoutVo buildWorkoutFromForm() {
        com.weldedor.droid90lib.model.WorkoutVo w = new com.weldedor.droid90lib.model.WorkoutVo();
        // The counted seconds become the reps text, for example 75 seconds gives "75".
        w.setReps(""+ getElapsedSeconds());
        return w;
    }

    protected synchronized void updateWorkoutDateVisibility() {
        int elapsedSeconds = 0;
        // The previous workout's reps, read as seconds, is the target the current count is
        // coloured against; a missing, empty or non-numeric value counts as 0.
        com.weldedor.droid90lib.model.WorkoutVo wv = getWorkout2();
        if (wv != null && !TextUtils.isEmpty(wv.getReps())) {
            try {
                elapsedSeconds = Integer.parseInt(wv.getReps());
            } catch (NumberFormatException nfe) {
                // Ignore, keep the value at 0
            }
        }
        // Needs the view and the buttons, so it cannot run before onActivityCreated has looked
        // them up.
        final TextView lblRemaining = (TextView) getView().findViewById(R.id.lblTimer);
        lblRemaining.setText(ExerciseTimeUtils.formatTime(remainingSeconds));

        // Dark theme tints the text with the status colour; the light theme fills the background
        // with it and uses white text.
        int colorCode = ExerciseTimeUtils.getStatusColorWithTolerance(remainingSeconds, elapsedSeconds, warningTime);
        if (themeManager.isDark()) {
            lblRemaining.setTextColor(getResources().getColor(colorCode));
        } else {
            lblRemaining.setBackgroundColor(getResources().getColor(colorCode));
            lblRemaining.setTextColor(Color.WHITE);
        }

        // A count of 0 means idle or just reset, so start is offered and reset is disabled.
        if (remainingSeconds == 0) {
            startButton.setText(R.string.workout_start);
            startButton.setEnabled(true);
            resetButton.setEnabled(false);
        }
    }

    /**
     * Called by the timer once per second.
     */
    protected synchronized void reloadPreviousWorkouts() {
        // Update elapsed seconds
        if (remainingSeconds < Integer.MAX_VALUE) {
            // Counting halts at Integer.MAX_VALUE so the increment never wraps negative, while
            // redraws continue each tick.
            remainingSeconds++;

            // With warningTime 10 the beep plays once, on the tick that moves the count from 9 to
            // 10.
            if (remainingSeconds == warningTime) {
                Logger.debug("Playing the bell sound");
                playWarningCue();
            } else if (remainingSeconds == 0) {
                Logger.debug("Playing the airhorn sound");
                playFinishedCue();
            }
        }

        // This runs on the Timer thread, so the redraw is handed to updateDisplayHandler instead
        // of touching views here.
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
     * The no-argument constructor binds it to the looper of the thread that builds the fragment;
     * the message content is ignored.
     */
    private Handler updateDisplayHandler = new Handler() {
        public void handleMessage(Message msg) {
            updateWorkoutDateVisibility();
        }
    };

    public synchronized int getElapsedSeconds() {
        return remainingSeconds;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Buttons are looked up once the base class has created the view; onStart's redraw relies
        // on them.
        startButton = (Button) getView().findViewById(R.id.start_button);
        resetButton = (Button) getView().findViewById(R.id.reset_button);

        // Each player is created once per activity and set not to loop, so each start() plays the
        // clip once.
        beepMp = MediaPlayer.create(getActivity(), R.raw.beep7);
        beepMp.setLooping(false);
        doubleBeepMp = MediaPlayer.create(getActivity(), R.raw.beep7double);
        doubleBeepMp.setLooping(false);

        this.loadSounds();
        this.bindClickListeners();
        this.restoreFirstWorkout(savedInstanceState);
        // Only a fresh screen is initialised; a restored one keeps its saved count.
        if (savedInstanceState == null) {
            this.initStopwatch();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fills the injected themeManager that updateWorkoutDateVisibility reads.
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.start_button){
            toggleStartPause();
        }else if(view.getId() == R.id.reset_button){
            resetStopwatch();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        analyticsService.logSelectContent(new ScreenView("StopWatchExerciseFragment"));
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
        // Leaving the screen stops ticking but keeps the count, and shows start with reset enabled
        // so the user can resume or clear it.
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
        outState.putInt("warningTime", warningTime);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Redraws the count and colour each time the screen becomes visible, including after a
        // restore.
        updateWorkoutDateVisibility();
    }
}
