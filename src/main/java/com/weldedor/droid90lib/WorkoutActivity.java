/*
 * Runs one workout day, one exercise at a time. It loads the day's exercises once and caches them,
 * lists them in a drawer grouped by workout group with a closing "Day Results" row, and shows one
 * fragment per exercise, chosen by FragmentFactory from the workout type. Fragment swaps are
 * two-step: selectExercise, nextExercise, previousExercise and reloadCurrentExercise store a
 * pending currentFragment and set fragmentChanged, then refreshScreen commits it, either at once
 * or when the drawer finishes closing. Fragments drive progress through the WorkoutSource methods,
 * and PreviousCountsTask marks exercises already recorded for the day.
 */
package com.weldedor.droid90lib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.activity.ProgramDayPerformanceChartActivity;
import com.weldedor.droid90lib.analytics.ErrorReport;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.backup.WorkoutDao;
import com.weldedor.droid90lib.fragment.CardioExerciseFragment;
import com.weldedor.droid90lib.fragment.RepsExerciseFragment;
import com.weldedor.droid90lib.fragment.ResistanceExerciseFragment;
import com.weldedor.droid90lib.fragment.StopWatchExerciseFragment;
import com.weldedor.droid90lib.fragment.TimerExerciseFragment;
import com.weldedor.droid90lib.fragment.WorkoutSource;
import com.weldedor.droid90lib.model.ExerciseDone;
import com.weldedor.droid90lib.model.Workout;
import com.weldedor.droid90lib.model.WorkoutCount;
import com.weldedor.droid90lib.model.WorkoutGroupExerciseDoneOrderedVo;
import com.weldedor.droid90lib.model.WorkoutGroupExtendedVo;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.fitxt.service.ProgramService;
import com.weldedor.pm.database.WorkoutDefDao;

import java.util.HashMap;

import javax.inject.Inject;

public class WorkoutActivity extends BaseActivity implements WorkoutSource {
    @Inject
    WorkoutDefDao workoutGroupLoader;

    @Inject
    AppPreferences startupTasks;

    @Inject
    WorkoutDao workoutCountRepository;

    @Inject
    ProgramService programSelectionService;

    /**
     * Created with the activity on the main thread; it delays closing the drawer.
     */
    private Handler handler = new Handler();
    protected String workoutGroupId;
    protected String workoutId;
    protected String dayId;
    protected String workoutWorkoutGroupId;
    protected String programId;
    /**
     * Index into loadExerciseDones(); it is saved and restored with the instance state.
     */
    protected int exerciseIndex;

    private DrawerLayout mDrawerLayout;

    private ListView mDrawerList;
    private View mDrawerContainer;

    private ActionBarDrawerToggle mDrawerToggle;

    /**
     * Fragment built but not yet committed; refreshScreen commits it and then clears it.
     */
    private Fragment currentFragment;

    private com.ui.merge.adapter.MergeAdapter allWorkoutAdapter;

    /**
     * True only when the inflated layout contains drawer_layout; many branches below depend on it.
     */
    private boolean hasDrawer;
    /**
     * Tells refreshScreen that currentFragment is waiting to be committed.
     */
    private boolean fragmentChanged = false;

    /**
     * Filled by the first loadExerciseDones call and reused after that.
     */
    private WorkoutGroupExerciseDoneOrderedVo cachedWorkoutGroup = null;


    private View getTitleView(FragmentActivity context, String label) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.exercise_drawer_list_item_title, null);
        TextView textView = (TextView) v.findViewById(android.R.id.text1);
        textView.setText(label); // Workout Group Label
        return v;
    }

    /**
     * Swaps fragments in the main content view
     */
    private void selectExercise(int position) {
        // Sets the index before building the fragment, because getWorkout reads exerciseIndex.
        app.logging.Logger.info("CloseDrawer select[" + position);
        exerciseIndex = position;
        try {
            currentFragment = FragmentFactory.createFragment(getWorkout());

            Bundle args = new Bundle();
            // The fragment gets an empty arguments bundle and no extras.
            currentFragment.setArguments(args);

            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment f = fragmentManager.findFragmentById(R.id.fragment_container);
            // When a fragment is already shown it is only removed here; refreshScreen then commits
            // currentFragment, because fragmentChanged is set below.
            if (f != null) {
                app.logging.Logger.info("Removing existing fragment [" + f.getClass().getName());
                fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .remove(f).addToBackStack(null).commit();
            } else {
                app.logging.Logger.info("Adding fragment [" + currentFragment.getClass().getName());
                fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .replace(R.id.fragment_container, currentFragment)
                        .addToBackStack(null).commit();
            }
            fragmentChanged = true;
            // update selected item, then close the drawer
            mDrawerList.setItemChecked(position, true);
            if (hasDrawer) {
                app.logging.Logger.info("Background Fragment CloseDrawer isOpen?["
                        + mDrawerLayout.isDrawerOpen(mDrawerContainer));
            }
            // With the drawer open, it closes after 150 ms and onDrawerClosed calls refreshScreen;
            // otherwise the screen refreshes at once.
            if (hasDrawer && mDrawerLayout.isDrawerOpen(mDrawerContainer)) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDrawerLayout.closeDrawer(mDrawerContainer);
                    }
                }, 150);
            } else {
                refreshScreen();
            }

        } catch (Exception e) {
            // Any failure while building or committing is reported and swallowed, so the screen
            // stays as it was.
            appService.reportError(new ErrorReport("WorkoutActivity", "Can't create menu item", e));
        }
    }
    /**
     * Saved values override the intent extras read just before; programId is not saved and always
     * comes from the program service.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            dayId = savedInstanceState.getString("dayid");
            workoutGroupId = savedInstanceState.getString("wgid");
            workoutId = savedInstanceState.getString("wid");
            workoutWorkoutGroupId = savedInstanceState.getString("wwgid");
            exerciseIndex = savedInstanceState.getInt("exerciseIndex");
        }
    }

    /**
     * Finishes this activity so the chart replaces the workout screen.
     */
    private void openPerformanceChart() {
        Intent myIntent = new Intent(this, ProgramDayPerformanceChartActivity.class);
        myIntent.putExtra("pid", programId);
        myIntent.putExtra("dayId", dayId);
        startActivity(myIntent);
        finish();
    }

    /**
     * Single-row adapter: the resource id is 0 because getView inflates its own row, and the label
     * comes from a string resource, not from the "Home" item.
     */
    private ArrayAdapter<String> createHomeAdapter() {
        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ArrayAdapter<String> aa = new ArrayAdapter<String>(this,
                0, new String[] {"Home"}) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                @SuppressLint("InflateParams") View rowView = inflater.inflate(R.layout.drawer_home_button, parent, false);

                TextView textView = (TextView) rowView.findViewById(R.id.wg_list_item);
                textView.setText(getString(R.string.workout_return_to_home));
                return rowView;
            }
        };
        return aa;
    }

    /**
     * The single Integer item lets ExerciseItemClickListener recognise this row as the results
     * entry.
     */
    private ArrayAdapter<Integer> createResultsAdapter() {
        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ArrayAdapter<Integer> aa = new ArrayAdapter<Integer>(this,
                0, new Integer[] {Integer.valueOf(1)}) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                @SuppressLint("InflateParams") View rowView = inflater.inflate(R.layout.drawer_home_button, null);

                View leftHomeButton = rowView.findViewById(R.id.left_home_button);
                // The home button view may be absent from this layout, so it is hidden only when
                // found.
                if(leftHomeButton != null) {
                    leftHomeButton.setVisibility(View.INVISIBLE);
                }
                TextView textView = (TextView) rowView.findViewById(R.id.wg_list_item);
                textView.setText(getString(R.string.main_results));
                return rowView;
            }
        };
        return aa;
    }

    /**
     * Orders the list as a title per workout group followed by its exercises, then a "Day Results"
     * title and the results row.
     */
    private com.ui.merge.adapter.MergeAdapter buildDrawerAdapter() {
        com.ui.merge.adapter.MergeAdapter mergeAdapter = new com.ui.merge.adapter.MergeAdapter();
        // The second call hits the cache, so the loader runs at most once.
        if (loadExerciseDones() != null) {
            for (WorkoutGroupExtendedVo w : loadExerciseDones().getWorkoutGroups()) {
                mergeAdapter.addView(getTitleView(this, w.getName()));
                mergeAdapter.addAdapter(new ExerciseDoneAdapter(this, w.getExerciseList(), this));
            }
        }
        mergeAdapter.addView(getTitleView(this, "Day Results"));
        mergeAdapter.addAdapter(createResultsAdapter());
        return mergeAdapter;
    }

    /**
     * Any row in the home drawer closes the workout.
     */
    private class FinishOnItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            finish();
        }
    }

    /**
     * Dispatches on the clicked item's type, because the merged list mixes exercises, the results
     * row and title views.
     */
    private class ExerciseItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Object object = parent.getAdapter().getItem(position);
            if (object != null && object instanceof ExerciseDone) {
                ExerciseDone exerciseDone = (ExerciseDone) object;
                // Uses the relative position, the exercise's index in the day's list, not its list
                // row, which also counts titles.
                selectExercise(exerciseDone.getRelativePosition());
            } else if (object != null && object instanceof Integer) {
                openPerformanceChart();
            } else {
                // Covers null items and any other type.
                finish();
            }
        }
    }

    // Shows the pending exercise fragment, if any, and updates the title
    protected void refreshScreen() {
        // Rebuilds the options menu for the current exercise.
        supportInvalidateOptionsMenu();
        app.logging.Logger.info("CloseDrawer closed changed[" + fragmentChanged);

        // Commits the pending fragment with no transition and adds it to the back stack.
        if (fragmentChanged) {
            app.logging.Logger.info("Adding new fragment [" + currentFragment.getClass().getName());
            getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_NONE)
                    .replace(R.id.fragment_container, currentFragment)
                    .addToBackStack(null).commit();
            currentFragment = null;
            fragmentChanged = false;
        }
        // Needs exerciseIndex inside the list's range; the title is the current exercise's workout
        // group name.
        setTitle(loadExerciseDones().get(exerciseIndex).getWorkoutGroupExtendedVo().getName());
        // Without a drawer, done-marks are reloaded on each refresh; with a drawer, they reload
        // each time it opens.
        if (!hasDrawer) {
            new PreviousCountsTask(dayId, this).execute();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EFTBaseApp.getComponent().inject(this);
        setContentView(R.layout.workout_main);

        // Intent extras seed the state; exerciseIndex defaults to 0.
        workoutGroupId = getIntent().getStringExtra("wgid");
        workoutId = getIntent().getStringExtra("wid");
        dayId = getIntent().getStringExtra("dayid");
        workoutWorkoutGroupId = getIntent().getStringExtra("wwgid");
        exerciseIndex = getIntent().getIntExtra("exerciseIndex", 0);
        programId = programSelectionService.getCurrentProgramIdAsString();

        app.logging.Logger.info("pid[" + programId + "]dayId[" + dayId);


        restoreState(savedInstanceState);

        // This first call fills the cache while hasDrawer is still false, so the loader gets 0 as
        // its last argument; an empty day shows a toast and finishes before any views are wired.
        if (loadExerciseDones().size() == 0) {
            Toast.makeText(this, "Empty Day: No Exercises", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        View drawerLayout = findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.left_drawer);
        mDrawerContainer = findViewById(R.id.drawer_container);
        ListView mHomeLeftDrawer = (ListView) findViewById(R.id.home_left_drawer);

        // Built before the drawer check because both layouts use left_drawer.
        allWorkoutAdapter = buildDrawerAdapter();

        mDrawerList.setAdapter(allWorkoutAdapter);
        mDrawerList.setOnItemClickListener(new ExerciseItemClickListener());

        // A null drawer_layout selects the drawerless mode used throughout.
        hasDrawer = drawerLayout != null;
        if (hasDrawer) {
            mDrawerLayout = (DrawerLayout) drawerLayout;
            mHomeLeftDrawer.setAdapter(createHomeAdapter());
            mHomeLeftDrawer.setOnItemClickListener(new FinishOnItemClickListener());

            mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                    getToolbar(), R.string.navigation_drawer_open,
                    R.string.navigation_drawer_close) {

                /**
                 * Called when a drawer has settled in a completely closed state.
                 */
                @Override
                public void onDrawerClosed(View view) {
                    refreshScreen();
                }

                /**
                 * Called when a drawer has settled in a completely open state.
                 */
                @Override
                public void onDrawerOpened(View drawerView) {
                    // Opening the drawer refreshes the options menu and reloads done-marks so the
                    // list is current.
                    supportInvalidateOptionsMenu();
                    new PreviousCountsTask(dayId, WorkoutActivity.this).execute();
                }

                @SuppressLint("NewApi")
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {
                }
            };

            // Set the drawer toggle as the DrawerListener
            mDrawerLayout.setDrawerListener(mDrawerToggle);
            // Keeps the drawer from taking touch focus; syncState then matches the toggle icon to
            // the drawer state.
            mDrawerLayout.setFocusableInTouchMode(false);
            mDrawerToggle.setDrawerIndicatorEnabled(true);
            mDrawerToggle.syncState();

        }


        app.logging.Logger.debug("wgId[" + workoutGroupId + "]wId[" + workoutId + "]wwgId["
                + workoutWorkoutGroupId + "]index[" + exerciseIndex + "]");
        // On a fresh start the first exercise is selected, whatever exerciseIndex the intent gave;
        // on recreation the fragment manager restores the fragment and only the title is restored
        // here.
        if (savedInstanceState == null) {
            onPrepareFragments();
            selectExercise(0);
        } else {
            setTitle(savedInstanceState.getCharSequence("currentFragmentTitle"));
            app.logging.Logger.info("No need to insert new fragment[" + exerciseIndex);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears window flags on the way out, whether or not they were set.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // With a drawer, the toggle handles the home button; without one, home finishes the
        // activity and the call still passes to super.
        if (hasDrawer) {
            if (mDrawerToggle.onOptionsItemSelected(item)) {
                return true;
            }
        } else {
            if (item.getItemId() == android.R.id.home) {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("dayid", dayId);
        outState.putString("wgid", workoutGroupId);
        outState.putString("wid", workoutId);
        outState.putString("wwgid", workoutWorkoutGroupId);
        outState.putInt("exerciseIndex", exerciseIndex);
        // The title is saved so a recreated activity can show it without rebuilding the fragment.
        outState.putCharSequence("currentFragmentTitle", getTitle());
    }

    @Override
    public void nextExercise() {
        // With 5 exercises: index 3 moves to 4; index 4 opens the performance chart; anything
        // beyond that finishes.
        if (exerciseIndex + 1 < getExerciseCount()) {
            exerciseIndex += 1;
            fragmentChanged = true;
            currentFragment = FragmentFactory.createFragment(getWorkout());
            refreshScreen();
        } else if (exerciseIndex + 1 == getExerciseCount()) {
            app.logging.Logger.debug("Launching Results Activity" + exerciseIndex);
            openPerformanceChart();
        } else {
            app.logging.Logger.debug("exiting" + exerciseIndex);
            finish();

        }
    }


    @Override
    public void previousExercise() {
        // Stepping back from the first exercise leaves the activity.
        if (exerciseIndex - 1 >= 0) {
            exerciseIndex -= 1;
            currentFragment = FragmentFactory.createFragment(getWorkout());
            fragmentChanged = true;
            refreshScreen();
        } else {
            finish();
        }
    }



    /**
     * Maps a workout to its fragment type; the checks run in order, the first true flag wins, and
     * a workout with no flag gets a reps fragment.
     */
    static class FragmentFactory {
        public static Fragment createFragment(Workout workout) {
            app.logging.Logger.info("workout" + workout);
            return workout.isRepsOnly() ?
                    new RepsExerciseFragment() :
                    workout.isRepsAndWeight() ?
                            new ResistanceExerciseFragment() :
                            workout.isCardio() ?
                                    new CardioExerciseFragment() :
                                    workout.isTimer() ?
                                            new TimerExerciseFragment() :
                                            workout.isStopWatch() ?
                                                    new StopWatchExerciseFragment() :
                                                    new RepsExerciseFragment();
        }
    }


    protected WorkoutGroupExerciseDoneOrderedVo loadExerciseDones() {
        // Loads lazily and caches even when the loader reports an error string; that string must
        // be non-null because its length is read.
        if (cachedWorkoutGroup == null) {
            app.logging.Logger.debug("allwgw new");
            cachedWorkoutGroup = workoutGroupLoader.getProgramDayWorkouts(dayId, programId, hasDrawer ? 1 : 0);
            String errorMessage = cachedWorkoutGroup.getErrorString();
            // Type problems are only reported; the list is still used.
            if (errorMessage.length() > 0) {
                appService.reportError(new ErrorReport("WorkoutActivity", "Invalid types pid["
                        + programId + "][" + errorMessage));
            }
        } else {
            app.logging.Logger.debug("allwgw cached");
        }
        return cachedWorkoutGroup;
    }


    @Override
    public Workout getWorkout() {
        // Throws if exerciseIndex is outside the loaded list.
        return loadExerciseDones().get(exerciseIndex);
    }

    /**
     * Marks which of the day's exercises already have saved counts, then refreshes the drawer list
     * on the main thread.
     */
    private class PreviousCountsTask extends AsyncTask<Void, Void, Void> {
        private String dayId;

        public PreviousCountsTask(String dayId,  FragmentActivity wac) {
            this.dayId = dayId;
        }

        @Override
        protected Void doInBackground(Void... params) {
            return loadPreviousCounts(params);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the background work and scrolls the drawer to the
            // current exercise's row.
            ExerciseDone exerciseDone = loadExerciseDones().get(exerciseIndex);
            mDrawerList.smoothScrollToPosition(exerciseDone.getListPosition());
        }

        protected Void loadPreviousCounts(Void... params) {
            try {
                // Counts are keyed by workout id for this program and day.
                HashMap<String, WorkoutCount> workoutCountsByWidMap =
                        workoutCountRepository.getWorkoutCountsByWid(getProgramId(), dayId, false);

                // Each matching exercise uses one count: a count of 2 for a workout id that
                // appears three times marks the first two and leaves the third unmarked.
                for (ExerciseDone exerciseDone : loadExerciseDones().getExerciseDones()) {
                    WorkoutCount previousWorkoutCount = workoutCountsByWidMap.get(exerciseDone.getwId());
                    if (previousWorkoutCount != null) {
                        previousWorkoutCount.decr();
                        exerciseDone.setDone(true);
                        // Once a count runs out, its entry is set to null so later exercises with
                        // the same id are skipped.
                        if (!previousWorkoutCount.isPositiveCount()) {
                            // remove from future searches
                            workoutCountsByWidMap.put(exerciseDone.getwId(), null);
                        }
                    }
                }

            } catch (Exception e) {
                // Errors are reported and the task still completes, so the adapter is still
                // notified.
                appService.reportError(new ErrorReport("WorkoutActivity", "Can't get previous", e));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Redraws the drawer so the new done-marks show.
            notifyAdapterChanged(result);
        }

        protected void notifyAdapterChanged(Void result) {
            allWorkoutAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Empty hook, called once on a fresh start just before the first exercise is selected.
     */
    public void onPrepareFragments() {
    }

    @Override
    public void reloadCurrentExercise() {
        // Rebuilds the fragment for the same index, for example after a weight set is chosen.
        fragmentChanged = true;
        currentFragment = FragmentFactory.createFragment(getWorkout());
        refreshScreen();
    }

    @Override
    public void skipExercise() {
        // Skipping and completing both advance the same way; neither records anything here.
        nextExercise();
    }

    @Override
    public void completeExercise() {
        nextExercise();
    }

    @Override
    public void onWeightSetSelected() {
        reloadCurrentExercise();
    }

    @Override
    public int getExerciseCount() {
        // Reading the count also triggers the cached load on first use.
        return loadExerciseDones().size();
    }

    @Override
    public int getExerciseIndex() {
        return exerciseIndex;
    }

    @Override
    public String getDayId() {
        return dayId;
    }

    @Override
    public String getProgramId() {
        return programId;
    }

    @Override
    public void onBackPressed() {

        if (hasDrawer ) {
            app.logging.Logger.info("Background Fragment CloseDrawer isOpen?["
                    + mDrawerLayout.isDrawerOpen(mDrawerContainer));

            // With the drawer open, or its views missing, Back finishes; with it closed, Back
            // opens it, so two presses leave the workout.
            if (mDrawerLayout == null || mDrawerContainer == null || mDrawerLayout.isDrawerOpen(mDrawerContainer)) {
                finish();
            } else {
                mDrawerLayout.openDrawer(mDrawerContainer);
            }
        } else {
            finish();
        }

    }
}
