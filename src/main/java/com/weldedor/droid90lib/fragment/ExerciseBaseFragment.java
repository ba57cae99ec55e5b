/*
 * Base screen for logging one exercise of a workout program, with a list of earlier results for
 * the same exercise; subclasses supply the layout, the list adapter, the column titles and the
 * form that builds the new entry. The host activity is cast to WorkoutSource and BaseActivity in
 * onAttach(Activity), and the data-access objects are injected in onAttach(Context); onCreate
 * applies window preferences, and onCreateView binds views, seeds the notes and loads the history
 * on a background task. A contextual action mode on a history row can copy, delete, show notes
 * for, or re-date that row, and each change reloads the list. onRefresh merges the subclass form
 * with the shared notes holder (firstWorkout) and the chosen date, then saves it. The notes holder
 * survives recreation through the instance state.
 */
package com.weldedor.droid90lib.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.view.ActionMode;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.VideoButtonClickListener;
import com.weldedor.droid90lib.WorkoutPreferencesActivity;
import com.weldedor.droid90lib.adapter.PreviousWorkoutAdapter;
import com.weldedor.droid90lib.analytics.ErrorReport;
import com.weldedor.droid90lib.analytics.WorkoutsHolder;
import com.weldedor.droid90lib.api.payloads.NoteHolder;
import com.weldedor.droid90lib.api.request.ProgramActivityGateway;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.backup.CycleDao;
import com.weldedor.droid90lib.backup.ExerciseModifiers;
import com.weldedor.droid90lib.backup.WorkoutDao;
import com.weldedor.droid90lib.dialog.DateDialog;
import com.weldedor.droid90lib.dialog.NotesDialogFragment;
import com.weldedor.droid90lib.model.CycleVo;
import com.weldedor.droid90lib.model.ExerciseModifier;
import com.weldedor.droid90lib.model.Workout;
import com.weldedor.droid90lib.model.WorkoutVo;
import com.weldedor.droid90lib.sequence.TextJoiner;
import com.weldedor.droid90lib.view.ExerciseButtonsView;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.fitxt.rx.ErrorActions;
import com.weldedor.fitxt.rx.SchedulerTransformers;

import app.logging.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.inject.Inject;

import rx.functions.Actions;

public abstract class ExerciseBaseFragment extends BaseFragment implements ShowVideoButtonListener, StringPairCallback, RefreshListener {

    protected static final long serialVersionUID = 5365097354830184548L;
    /**
     * Host activity seen as the source of the current program, day, workout and exercise position;
     * set in onAttach(Activity) and used by almost every method, so it must be attached before
     * onCreateView runs.
     */
    protected WorkoutSource navListener;
    protected ArrayList<String> repsList;
    protected ImageButton videoButton;
    protected ListView listPrevious;
    protected View workoutDateGroup;
    protected ExerciseButtonsView exerciseButtonsView;
    protected Button workoutDateButton;
    /**
     * wCycleHelp is optional in the subclass layout and is null-checked before use; lblCurrent is
     * dereferenced directly, so layouts must contain it.
     */
    protected TextView lblCurrent, wCycleHelp, lblPreviousTitle;
    @Inject
    WorkoutDao workoutTrackingDao;
    @Inject
    AppPreferences preferencesDao;
    @Inject
    CycleDao cycleDao;
    @Inject
    ExerciseModifiers exerciseModDao;
    @Inject
    ProgramActivityGateway programCheckInService;

    private Button notesButton;
    /**
     * Holds the notes of the entry being logged. It is replaced by the newest previous result on
     * first creation, by a copied history row, or by restored state, and onRefresh reads its notes
     * when saving.
     */
    private WorkoutVo firstWorkout = new WorkoutVo();
    private BaseActivity baseActivity;
    private TextView prevWeightTitle, prevRepsTitle, prevNotesTitle, prevDateTitle;
    private ActionMode actionMode;

    /**
     * Edits the workout date kept in preferences, not the date of any saved row.
     */
    private View.OnClickListener showWorkoutDateOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            Calendar cal = preferencesDao.getWorkoutDate();
            Logger.debug("Before" + DateFormat.format("dd-MMM-yy hh:mm:ss", cal.getTime()).toString());

            DateDialog.createFromCalendar(baseActivity, new DateDialog.DateSetListener() {

                @Override
                public void onDateSelected(int year, int month, int day) {

                    // Preferences are read again inside the callback so only year, month and day
                    // change and the stored time of day is kept.
                    Calendar cal = preferencesDao.getWorkoutDate();

                    cal.set(Calendar.YEAR, year);
                    cal.set(Calendar.MONTH, month);
                    cal.set(Calendar.DAY_OF_MONTH, day);

                    Logger.debug("New Date" + DateFormat.format("dd-MMM-yy hh:mm:ss", cal.getTime()));

                    setWorkoutDate(cal.getTimeInMillis());

                }
            }, cal).show();

        }
    };

    /**
     * Opens the notes editor with the current notes and the exercise id; the chosen values come
     * back through onSelected.
     */
    private View.OnClickListener showNotesOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            NotesDialogFragment.newInstance(getWorkout2().getNotes(), getWorkout2().getNotes2(),
                    navListener.getWorkout().getwId())
                    .show(getChildFragmentManager(), "Notes");

        }
    };

    /**
     * Contextual actions for one checked history row; each action finishes the mode, which clears
     * the selection through onDestroyActionMode.
     */
    private ActionMode.Callback modeCallBack = new ActionMode.Callback() {

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

            boolean result = false;
            // The row acted on is the list's checked position, set by the item click listener in
            // onCreateView before this mode was started.
            int position = listPrevious.getCheckedItemPosition();

            if (item.getItemId() == R.id.menu_copy_to_current) {

                WorkoutVo currentWorkout = (WorkoutVo) listPrevious.getAdapter().getItem(position);
                // The flag passed here is false, whereas seeding in onCreateView passes true.
                copyWorkoutToCurrent(currentWorkout, false);
                mode.finish();
                result = true;

            } else if (item.getItemId() == R.id.menu_delete) {

                deletePreviousWorkout(position);
                mode.finish();
                result = true;

            } else if (item.getItemId() == R.id.menu_view_notes) {

                showNotesDialog(position);
                mode.finish();
                result = true;

            } else if (item.getItemId() == R.id.menu_edit_date) {

                editWorkoutDate(position);
                mode.finish();
                result = true;

            }

            return result;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {

            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.workout_actiomode, menu);

            return true;
        }

        // Clearing choices here means no row stays checked after any action or a dismissal, so the
        // next click starts a fresh mode.
        @Override
        public void onDestroyActionMode(ActionMode mode) {

            listPrevious.setSelection(0);
            listPrevious.clearChoices();

        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

            // Returning false tells the framework the menu was not changed, so the inflated menu
            // is used as is.
            return false;
        }

    };

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract PreviousWorkoutAdapter createPreviousWorkoutAdapter(Context context, WorkoutSource navListener);

    public void setWorkoutDate(long time) {

        preferencesDao.setWorkoutDate(time);
        updateDateButton(time);

    }

    /**
     * Calls the superclass's onCreateOptionsMenu directly because this class's own
     * onCreateOptionsMenu delegates here; routing through it would recurse.
     */
    protected void inflateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.exercise_actionbar, menu);

    }

    /**
     * Runs the workout query on the calling thread, filtered by program, workout group, workout
     * id, the program's active cycle, whether the exercise tracks reps and weight, and the saved
     * filter preference; firstTime is passed through to the DAO unchanged.
     */
    private ArrayList<WorkoutVo> loadPreviousWorkouts(boolean firstTime) {

        Workout currentWorkout = navListener.getWorkout();
        String wGrpId = currentWorkout.getWgId();
        String wId = currentWorkout.getwId();
        String pId = navListener.getProgramId();
        CycleVo activeCycle = cycleDao.getActiveCycle(pId);
        boolean repsAndWeight = currentWorkout.isRepsAndWeight();

        return workoutTrackingDao.queryFilteredWorkouts(pId, wGrpId, wId, activeCycle, repsAndWeight,
                preferencesDao.getWorkoutFilter(), firstTime);

    }

    protected abstract void setPreviousTitles(TextView lblWeight, TextView lblReps);

    /**
     * Receives the history on the main thread and rebuilds the adapter from scratch, so an empty
     * result leaves an empty list rather than stale rows.
     */
    public void onPreviousWorkoutsLoaded(WorkoutsHolder holder) {

        ArrayList<WorkoutVo> result = holder.workouts;

        PreviousWorkoutAdapter adapter = (PreviousWorkoutAdapter) listPrevious.getAdapter();
        adapter.clear();

        if (result == null || result.isEmpty()) {

            CycleVo cycle = cycleDao.getActiveCycle(navListener.getProgramId());
            // The help text appears only when there is no history and the active cycle has an end
            // date that is now or in the past.
            if (cycle != null && cycle.hasEnd() && cycle.getEndDate() <= new Date().getTime()) {
                if (wCycleHelp != null && wCycleHelp.getText() != null) {
                    String txt = wCycleHelp.getText().toString();
                    // The token DATE_VAL in the help text is replaced with the cycle end as day
                    // and short month; once replaced the token is gone, so later loads leave the
                    // text unchanged.
                    txt = txt.replace("DATE_VAL",
                            DateFormat.format("dd-MMM", new Date(cycle.getEndDate())));
                    wCycleHelp.setText(txt);
                    wCycleHelp.setVisibility(View.VISIBLE);
                }
            }

        } else {

            adapter.addItems(result);
        }

        // Column titles are set after every load, for empty and non-empty results alike.
        setPreviousTitles(prevWeightTitle, prevRepsTitle);
        prevNotesTitle.setText(R.string.workout_notes);
        prevDateTitle.setText(R.string.workout_date);

    }

    public void setFirstWorkout(@NonNull WorkoutVo firstWorkout) {
        this.firstWorkout = firstWorkout;
    }

    private void restoreFirstWorkout(Bundle savedInstanceState) {

        // getSerializable returns null when the key is absent; getWorkout2 later replaces a null
        // holder with an empty one.
        if (savedInstanceState != null) {
            setFirstWorkout((WorkoutVo) savedInstanceState.getSerializable("firstWorkout"));
        }

    }

    /**
     * Shows only the date part, for example 5 March 2024 becomes 05-Mar-24.
     */
    private void updateDateButton(long timeInMillis) {

        CharSequence currentDate = DateFormat.format("dd-MMM-yy", new Date(timeInMillis));
        workoutDateButton.setText(currentDate);

    }

    /**
     * This method is used to select a previous workout as current
     */
    protected void copyWorkoutToCurrent(WorkoutVo workout, boolean currentCopy) {

        setFirstWorkout(workout);

        updateNotes(workout.getNotes(), workout.getNotes2());

    }

    /**
     * Callback from the notes editor; the new values become the current notes.
     */
    @Override
    public void onSelected(String notes, String notes2) {
        updateNotes(notes, notes2);
    }

    /**
     * Deletes the row's workout from storage and then re-queries, so the list reflects storage
     * rather than an in-memory removal.
     */
    private boolean deletePreviousWorkout(int iPosition) {

        WorkoutVo workout = (WorkoutVo) listPrevious.getAdapter().getItem(iPosition);

        workoutTrackingDao.deleteWorkout(workout);
        reloadPreviousWorkouts();

        return true;
    }

    /**
     * Shows the row's free-text notes together with readable names of exercise modifiers. Each
     * modifier for this exercise whose abbreviation occurs anywhere in notes2 (a plain substring
     * test) adds its name, comma-separated, so two matches give "NameA, NameB". The two parts are
     * joined by TextJoiner.joinNonEmpty.
     */
    public boolean showNotesDialog(int iPosition) {

        WorkoutVo workout = (WorkoutVo) listPrevious.getAdapter().getItem(iPosition);
        String notes2 = workout.getNotes2();

        StringBuilder builder = new StringBuilder();

        if (notes2 != null) {

            for (ExerciseModifier mod : exerciseModDao.modifiersFor(workout.getwId())) {

                if (notes2.contains(mod.getAbr())) {

                    if (builder.length() != 0) {
                        builder.append(", ");
                    }
                    builder.append(mod.getName());
                }
            }
        }

        String notes = TextJoiner.joinNonEmpty(workout.getNotes(), builder.toString());

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(baseActivity);
        // Not cancelable, so the dialog closes only through the OK button.
        alertDialogBuilder.setTitle(R.string.notes).setMessage(notes)
                .setCancelable(false)
                .setPositiveButton(R.string.ok_button_label, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        return true;

    }

    /**
     * Never returns null: a missing holder is replaced by an empty WorkoutVo, which is also the
     * value saved to the instance state.
     */
    public WorkoutVo getWorkout2() {

        if (firstWorkout == null) {
            firstWorkout = new WorkoutVo();
        }

        return firstWorkout;
    }

    /**
     * Writes both notes into the holder and shows the joined text on the notes button; notesButton
     * must already be bound by onCreateView.
     */
    public void updateNotes(String notes, String notes2) {

        getWorkout2().setNotes(notes);
        getWorkout2().setNotes2(notes2);

        String allNotes = TextJoiner.joinNonEmpty(notes, notes2);
        notesButton.setText(allNotes);
    }

    /**
     * Workout times are stored as decimal strings of epoch milliseconds, so Long.parseLong throws
     * NumberFormatException for any other text.
     */
    public boolean editWorkoutDate(final int iPosition) {

        final WorkoutVo workout = (WorkoutVo) listPrevious.getAdapter().getItem(iPosition);
        long time = Long.parseLong(workout.getTime());
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);

        DateDialog.createFromCalendar(baseActivity, new DateDialog.DateSetListener() {

            @Override
            public void onDateSelected(int year, int month, int day) {
                // Re-reads the stored time so the date changes but hour, minute and second stay;
                // for example a row at 18:30 on 2 May moved to 4 May stays at 18:30.
                long time = Long.parseLong(workout.getTime());
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(time);

                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.MONTH, month);
                cal.set(Calendar.DAY_OF_MONTH, day);
                Logger.debug(DateFormat.format("dd-MMM-yy hh:mm:ss", cal.getTime()).toString());

                // Written back as a string to match how times are stored, then persisted and the
                // list re-queried.
                workout.setTime(cal.getTimeInMillis() + "");
                workoutTrackingDao.updateWorkoutTime(workout);

                reloadPreviousWorkouts();

            }
        }, cal).show();

        return true;
    }

    /**
     * Puts the holder's notes on the notes button; the holder is read directly, so a null holder
     * shows nothing.
     */
    private void showFirstWorkoutNotes(Bundle savedInstanceState) {

        if (firstWorkout != null) {
            updateNotes(firstWorkout.getNotes(), firstWorkout.getNotes2());
        }

    }

    /**
     * Queries off the main thread with firstTime false and hands the result to
     * onPreviousWorkoutsLoaded on the main thread.
     */
    private void reloadPreviousWorkouts() {

        new AsyncTask<Void, Void, ArrayList<WorkoutVo>>() {

            @Override
            protected ArrayList<WorkoutVo> doInBackground(Void... params) {

                ArrayList<WorkoutVo> workouts = loadPreviousWorkouts(false);

                return workouts;
            }

            @Override
            protected void onPostExecute(ArrayList<WorkoutVo> result) {
                onPreviousWorkoutsLoaded(new WorkoutsHolder(result));
            }
        }.execute();

    }

    private void updateWorkoutDateVisibility() {

        if (preferencesDao.isShowWorkoutDate()) {
            workoutDateGroup.setVisibility(View.VISIBLE);
        } else {
            workoutDateGroup.setVisibility(View.GONE);
        }

    }

    /**
     * Subclass builds the entry from its input views; onRefresh fills in ids, notes and time
     * afterwards, overwriting any values the form set for those fields.
     */
    protected abstract WorkoutVo buildWorkoutFromForm();

    /**
     * Saves the entry being logged. This fragment is registered as the save listener of the
     * exercise buttons view in onCreateView.
     */
    @Override
    public void onRefresh() {

        WorkoutVo currentWorkout = buildWorkoutFromForm();

        currentWorkout.setDayId(navListener.getDayId());
        currentWorkout.setWgId(navListener.getWorkout().getWgId());
        currentWorkout.setwId(navListener.getWorkout().getwId());

        currentWorkout.setNotes(getWorkout2().getNotes());
        currentWorkout.setNotes2(getWorkout2().getNotes2());

        // With the date shown, the timestamp combines the chosen date with the current time of
        // day, for example a chosen 3 June and a clock at 07:15:20 gives 3 June 07:15:20; with it
        // hidden, the timestamp is simply now.
        long time = 0;
        if (preferencesDao.isShowWorkoutDate()) {
            Calendar cal = preferencesDao.getWorkoutDate();
            Calendar current = GregorianCalendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, current.get(Calendar.HOUR_OF_DAY));
            cal.set(Calendar.MINUTE, current.get(Calendar.MINUTE));
            cal.set(Calendar.SECOND, current.get(Calendar.SECOND));
            cal.set(Calendar.MILLISECOND, current.get(Calendar.MILLISECOND));
            time = cal.getTimeInMillis();
        } else {
            time = new Date().getTime();
        }
        currentWorkout.setTime(time + "");
        currentWorkout.setpId(navListener.getProgramId());

        // Fire-and-forget check-in for the program: success is ignored and errors are only logged,
        // and the local save below does not wait for it.
        programCheckInService.checkIn(new NoteHolder(navListener.getProgramId()))
                .compose(SchedulerTransformers.schedulersTransformer())
                .subscribe(Actions.empty(), ErrorActions.getLogErrorAction());

        // The date is marked seen before the save, which runs on the calling thread.
        preferencesDao.markDateSeen();
        workoutTrackingDao.saveWorkout(currentWorkout);

    }

    protected void updateCurrentLabel() {

        // Appending an empty string turns a null name into the text "null" instead of passing null
        // to setText.
        lblCurrent.setText(navListener.getWorkout().getName() + "");

    }

    @Override
    public Workout getWorkout() {
        return navListener.getWorkout();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // Any exception from enabling the options menu is reported through the analytics service
        // instead of crashing the screen.
        try {
            setHasOptionsMenu(true);
        } catch (Exception e) {

            analyticsService.reportError(new ErrorReport("ExerciseBaseFragment", "Can't set options menu", e));

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // 1: video player request
        if (requestCode == 1) {

            // Retry initialization if user performed a recovery action
            if (resultCode != Activity.RESULT_OK) {
                YouTubeInitializationResult errorReason =
                        YouTubeStandalonePlayer.getReturnedInitializationResult(data);
                // Recoverable player errors show the library's own dialog; any other reason is
                // shown in a long toast using the error_player format.
                if (errorReason.isUserRecoverableError()) {
                    errorReason.getErrorDialog(baseActivity, 0).show();
                } else {
                    String errorMessage =
                            String.format(getString(R.string.error_player), errorReason.toString());
                    Toast.makeText(baseActivity, errorMessage, Toast.LENGTH_LONG).show();
                }
            }

        } else if (requestCode == 222) {
            // returning from the workout preferences screen
            navListener.reloadCurrentExercise();
        }

    }

    /**
     * Casts the host to both WorkoutSource and BaseActivity; a host that is not both fails here
     * with a ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            navListener = (WorkoutSource) activity;
            baseActivity = (BaseActivity) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement currentWorkoutListener");
        }

    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        // Fills the @Inject fields; they must be set before onCreate, which reads preferencesDao.
        EFTBaseApp.getComponent().inject(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Each window preference both sets and clears its flag, so a value changed in the
        // preferences screen takes effect the next time the fragment is created.
        if (preferencesDao.isAllowDisablingKeyguard()) {

            baseActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            baseActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        } else {

            baseActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            baseActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        }

        if (preferencesDao.isAllowFullscreen()) {
            baseActivity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            baseActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        if (preferencesDao.isKeepScreenOn()) {
            baseActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            baseActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Locks rotation to the sensor variant of whichever orientation is current when created;
        // when the preference is off the requested orientation is left as it is.
        if (preferencesDao.isPreventScreenRotation()) {

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                baseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                baseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }

        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // Restored before the layout is built so the notes shown below come from the saved holder.
        restoreFirstWorkout(savedInstanceState);

        View rootView = createContentView(inflater, container, savedInstanceState);

        // notesButton, workoutDateButton and listPrevious are used without null checks, so every
        // subclass layout must define these ids.
        notesButton = (Button) rootView.findViewById(R.id.notesButton);
        workoutDateButton = (Button) rootView.findViewById(R.id.workoutDateButton);
        listPrevious = (ListView) rootView.findViewById(R.id.lstPrevious);
        lblCurrent = (TextView) rootView.findViewById(R.id.lblCurrent);
        videoButton = (ImageButton) rootView.findViewById(R.id.btnVideo);
        workoutDateGroup = rootView.findViewById(R.id.groupWorkoutDate);
        wCycleHelp = (TextView) rootView.findViewById(R.id.workout_cycle_help);
        lblPreviousTitle = (TextView) rootView.findViewById(R.id.lblPrevious);

        prevWeightTitle = (TextView) rootView.findViewById(R.id.prev_weight_title);
        prevRepsTitle = (TextView) rootView.findViewById(R.id.prev_reps_title);
        prevNotesTitle = (TextView) rootView.findViewById(R.id.prev_notes_title);
        prevDateTitle = (TextView) rootView.findViewById(R.id.prev_date_title);

        exerciseButtonsView = (ExerciseButtonsView) rootView.findViewById(R.id.exercise_group_buttons);
        if (exerciseButtonsView != null) {
            exerciseButtonsView.setExerciseNavigationListener(navListener);
            exerciseButtonsView.setSaveExerciseListener(this);
        }

        // The adapter must be in place before any load completes, since onPreviousWorkoutsLoaded
        // casts and clears it.
        PreviousWorkoutAdapter adapter = createPreviousWorkoutAdapter(baseActivity, navListener);
        listPrevious.setAdapter(adapter);
        // Only on a fresh start is the newest matching previous result (queried synchronously with
        // firstTime true) made the notes holder; after recreation the restored holder is kept.
        if (savedInstanceState == null) {

            ArrayList<WorkoutVo> result = loadPreviousWorkouts(true);
            if (result != null && result.size() > 0) {
                copyWorkoutToCurrent(result.get(0), true);
            }
        }

        // The history list is loaded again in the background on every view creation, including
        // after recreation.
        reloadPreviousWorkouts();

        listPrevious.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {

                Logger.info("is checked? " + listPrevious.isItemChecked(position));

                // The click has already toggled the row's checked state; a checked row starts the
                // action mode and an unchecked one ends any open mode.
                if (listPrevious.isItemChecked(position)) {
                    actionMode = baseActivity.startSupportActionMode(modeCallBack);
                    listPrevious.setItemChecked(position, true);
                } else {
                    listPrevious.setItemChecked(position, false);

                    if (actionMode != null) {
                        actionMode.finish();
                        actionMode = null;
                    }

                }
            }

        });

        notesButton.setOnClickListener(showNotesOnClickListener);
        workoutDateButton.setOnClickListener(showWorkoutDateOnClickListener);

        if (videoButton != null) {
            videoButton.setOnClickListener(new VideoButtonClickListener(baseActivity, this));
            String videoId = navListener.getWorkout().getVideoId();
            // The video button is shown only when the exercise's video id is longer than four
            // characters.
            if (videoId != null && videoId.length() > 4) {
                videoButton.setVisibility(View.VISIBLE);
            } else {
                videoButton.setVisibility(View.GONE);
            }
        }

        ProgressBar workoutProgress = (ProgressBar) rootView.findViewById(R.id.workout_progress);
        Logger.info("total:" + navListener.getExerciseCount());
        Logger.info("count:" + navListener.getExerciseIndex());
        if (workoutProgress != null) {
            Logger.info("workoutProgress:NOT null");
            int progress = 0;
            if (navListener.getExerciseCount() != 0) {
                // Progress is the one-based exercise position as a rounded percentage, for example
                // index 2 of 4 exercises gives round(3 / 4 * 100) = 75; a count of zero leaves it
                // at 0 to avoid dividing by zero.
                progress = Math.round((navListener.getExerciseIndex() + 1f) / navListener.getExerciseCount() * 100f);
            }
            workoutProgress.setProgress(progress);
        }

        // These run after all views are bound because each writes to a bound view.
        updateDateButton(preferencesDao.getWorkoutDate().getTimeInMillis());
        updateWorkoutDateVisibility();
        showFirstWorkoutNotes(savedInstanceState);
        updateCurrentLabel();
        return rootView;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

        // Ends an open action mode so it does not outlive the list it acts on.
        if (actionMode != null) {
            actionMode.finish();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items handled here return true; anything else is passed to the superclass.
        boolean result = true;

        if (item.getItemId() == R.id.menu_show_date) {
            preferencesDao.toggleShowWorkoutDate();
            updateWorkoutDateVisibility();
        } else if (item.getItemId() == R.id.menu_workout_preferences) {
            Intent intent = new Intent(baseActivity, WorkoutPreferencesActivity.class);
            intent.putExtra("from_workout", true);
            // Request code 222 is matched in onActivityResult, which reloads the current exercise
            // when the preferences screen returns.
            startActivityForResult(intent, 222);
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);
        // Stored under the key restoreFirstWorkout reads; getWorkout2 ensures a non-null holder is
        // saved.
        savedInstanceState.putSerializable("firstWorkout", getWorkout2());

    }
}
