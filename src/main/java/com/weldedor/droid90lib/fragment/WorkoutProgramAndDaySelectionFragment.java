/*
 * Home screen listing the current program's days in a RecyclerView. Injection runs in onAttach;
 * onCreateView builds the list, its adapter and the toolbar program spinner, and onDestroyView
 * hides the spinner again. Each onStart calls refresh, which loads the content for
 * programService's current program and passes it to showDays, which may scroll back to the
 * remembered row. Tapping a day reaches openDay, which stores that row per program and launches
 * WorkoutActivity. The host activity must implement Refreshable2 for reload to work.
 */
package com.weldedor.droid90lib.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.WorkoutActivity;
import com.weldedor.droid90lib.activity.BaseMainActivity;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.model.DayItem;
import com.weldedor.droid90lib.model.WorkoutProgramAndDaySelectionContent;
import com.weldedor.fitxt.adapter.WorkoutDayAdapter;
import com.weldedor.fitxt.rx.ErrorActions;
import com.weldedor.fitxt.rx.SchedulerTransformers;
import com.weldedor.fitxt.service.ProgramService;
import com.weldedor.fitxt.service.ProgramSpinnerController;
import com.weldedor.fitxt.service.WorkoutProgramService;
import com.weldedor.pm.activity.Refreshable2;
import com.weldedor.util.ShareIntentBuilder;

import javax.inject.Inject;

/**
 * The home screen: the current program's days, numbered from 1 under a header for every week,
 * with their done counts. A day opens WorkoutActivity; the toolbar spinner switches the program.
 */
public class WorkoutProgramAndDaySelectionFragment extends BaseFragment implements Refreshable2 {

    @Inject
    WorkoutProgramService workoutProgramService;
    @Inject
    AppPreferences preferences;
    @Inject
    ProgramSpinnerController programSpinnerController;
    @Inject
    ShareIntentBuilder shareIntentBuilder;
    @Inject
    ProgramService programService;

    private RecyclerView dayList;
    private WorkoutDayAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Must precede onCreate, which logs through analyticsService, and onCreateView, which uses
        // programSpinnerController.
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the toolbar never calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
        analyticsService.logSelectContent(new ScreenView("WorkoutProgramAndDaySelectionFragment"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dayList = new RecyclerView(inflater.getContext());
        dayList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // The adapter reports taps through this method reference, so openDay receives the tapped
        // DayItem.
        adapter = new WorkoutDayAdapter(this::openDay);
        dayList.setAdapter(adapter);
        // This fragment, a Refreshable2, is what the controller is given for program changes.
        programSpinnerController.setupSpinner(getActivity(), this);
        return dayList;
    }

    /**
     * Reloads on every start, so the done counts include what was saved in the workout.
     */
    @Override
    public void onStart() {
        super.onStart();
        refresh();
    }

    @Override
    public void onDestroyView() {
        // Pairs with setupSpinner in onCreateView.
        programSpinnerController.hideSpinner(getActivity());
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.workout_day_list_actionbar, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts true, so every branch except the last reports the item as handled; unknown ids go
        // to the base class.
        boolean result = true;
        // The two navigation branches below cast the host to BaseMainActivity, so any other host
        // makes them throw ClassCastException.
        if (item.getItemId() == R.id.menu_share) {
            shareIntentBuilder.shareProgress(getView());
        } else if (item.getItemId() == R.id.menu_select_program) {
            ((BaseMainActivity) getActivity()).showFragment(ProgramSelectionFragment.class);
        } else if (item.getItemId() == R.id.menu_export) {
            ((BaseMainActivity) getActivity()).showFragment(ExportProgramResultsFragment.class);
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Loads the current program's days; called again when the spinner picks another program.
     */
    @Override
    public void refresh() {
        // Read once and captured, so the row restored in showDays belongs to the program that was
        // loaded, even if the current program changes before the result arrives.
        final long programId = programService.getCurrentProgramId();
        // Errors go only to the shared log action, so a failed load leaves the previous list
        // showing.
        workoutProgramService.loadWorkoutProgramContent(programId)
                .compose(SchedulerTransformers.<WorkoutProgramAndDaySelectionContent>schedulersTransformer())
                .compose(this.<WorkoutProgramAndDaySelectionContent>bindToLifecycle())
                .subscribe(content -> showDays(content, programId), ErrorActions.getLogErrorAction());
    }

    /**
     * The spinner's last entry: the host decides.
     */
    @Override
    public void reload() {
        ((Refreshable2) getActivity()).reload();
    }

    void showDays(WorkoutProgramAndDaySelectionContent content, long programId) {
        // Content is replaced before scrolling, so the stored position refers to the new rows.
        adapter.setContent(content);
        // Example: if openDay stored 12 for program 3, reloading program 3 puts row 12 at the top
        // with offset 0.
        if (preferences.isKeepDayListPosition()) {
            ((LinearLayoutManager) dayList.getLayoutManager())
                    .scrollToPositionWithOffset(preferences.getSelectedListItem(programId), 0);
        }
    }

    /**
     * Keeps the row for this program and starts the day's workout at its first exercise.
     */
    void openDay(DayItem day) {
        // Stored under the current program's id, the same key showDays reads, so each program
        // keeps its own row.
        preferences.setSelectedListItem(adapter.a().indexOf(day), programService.getCurrentProgramId());
        Intent intent = new Intent(getActivity(), WorkoutActivity.class);
        intent.putExtra("dayid", day.getDayId());
        intent.putExtra("exerciseIndex", 0);
        startActivity(intent);
    }
}
