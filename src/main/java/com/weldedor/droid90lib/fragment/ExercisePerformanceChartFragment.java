/*
 * Chart screen that lists the current program's workouts in a spinner and shows
 * ExerciseGroupPerformanceChartFragment as the chart. createSpinnerAdapter fills the parallel
 * wgIds and wgNames arrays, and createChartFragment supplies the child chart. Injection in
 * onAttach has to come before onCreate sets the title and logs the screen, and onCreateView
 * connects the spinner through ProgramSpinnerController once the base view exists.
 */
package com.weldedor.droid90lib.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.fitxt.service.ProgramService;
import com.weldedor.fitxt.service.ProgramSpinnerController;
import com.weldedor.pm.database.WorkoutDefDao;
import com.weldedor.pm.model.WorkoutDefVo;

import java.util.List;

import javax.inject.Inject;

import app.logging.Logger;

public class ExercisePerformanceChartFragment extends BaseChartFragment {

    @Inject
    ProgramSpinnerController chartService;

    @Inject
    WorkoutDefDao workoutService;

    @Inject
    ProgramService profileService;

    /**
     * Fills wgIds and wgNames in the same order, so the workout id at index i matches the label at
     * index i; ids are kept as decimal strings. An empty workout list gives empty arrays and an
     * empty adapter.
     */
    @Override
    protected ArrayAdapter<String> createSpinnerAdapter(Context context) {

        List<WorkoutDefVo> workoutList = workoutService.getWorkoutsByProgram(profileService.getCurrentProgramId());

        wgIds = new String[workoutList.size()];
        wgNames = new String[workoutList.size()];

        ArrayAdapter<String> adapter = null;
        int index = 0;
        for (WorkoutDefVo workout : workoutList) {

            wgIds[index] = "" + workout.getWid();
            wgNames[index] = workout.getName();
            index++;
        }

        adapter = createAdapter(context, wgNames);
        return adapter;
    }

    /**
     * Returns a new chart child on every call.
     */
    @Override public Fragment createChartFragment() {
        return new ExerciseGroupPerformanceChartFragment();
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title is set after injection, once resources are available.
        title = getString(R.string.exercise_list);
        analyticsService.logSelectContent(new ScreenView("ExercisePerformanceChartFragment"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        Logger.warn("ExercisePerformanceChartFragment onCreateView");

        // Runs after the base view is built and passes the base class's hostListener to the
        // spinner controller.
        chartService.setupSpinner(getActivity(), hostListener);
        return view;
    }
}
