/*
 * Lists a program's workout definitions in a RecyclerView, sorted by name. onCreateView builds the
 * adapter, reads a numeric "pid" string from the host activity's intent extras, loads the
 * definitions through WorkoutDefDao and passes them to showWorkoutDefs, which sorts them and sets
 * them on the adapter. Screen views and errors go through its own injected EventReporter field,
 * which is filled in onAttach.
 */
package com.weldedor.pm.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ErrorReport;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.pm.adapter.WorkoutDefAdapter;
import com.weldedor.pm.database.WorkoutDefDao;
import com.weldedor.pm.model.WorkoutDefVo;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class ProgramExercisesFragment2 extends BaseFragment {
    /**
     * This reporter is filled by the injector from the same provider as the base fragment's
     * analyticsService.
     */
    @Inject
    EventReporter eventReporter;
    @Inject
    WorkoutDefDao workoutDefRepository;
    private WorkoutDefAdapter workoutDefAdapter;

    /**
     * Returns a fragment with no arguments; the program id is taken from the activity intent.
     */
    public static ProgramExercisesFragment2 newInstance() {
        return new ProgramExercisesFragment2();
    }

    public void showWorkoutDefs(final List<WorkoutDefVo> workouts){
        // Returns early before onCreateView has created the adapter, or for a null list.
        if (workoutDefAdapter == null || workouts == null) return;
        // Sorting mutates the list passed in. A null name counts as "", so unnamed definitions
        // come first, and the order is case-sensitive.
        Collections.sort(workouts, new Comparator<WorkoutDefVo>() {
            @Override
            public int compare(WorkoutDefVo workoutDefVo, WorkoutDefVo workoutDefVo2) {
                String first = workoutDefVo.getName() == null ? "" : workoutDefVo.getName();
                String second = workoutDefVo2.getName() == null ? "" : workoutDefVo2.getName();
                return first.compareTo(second);
            }
        });
        workoutDefAdapter.setWorkouts(workouts);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // onCreate uses eventReporter right after attach, so injection must happen here and not
        // later.
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        eventReporter.logSelectContent(
                new ScreenView("ProgramExercisesFragment"));
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_program_exercises, container, false);
        // The adapter must exist before the data load, or showWorkoutDefs would drop the list.
        workoutDefAdapter = new WorkoutDefAdapter();
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.exercise_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(v.getContext()));
        recyclerView.setAdapter(workoutDefAdapter);

        Bundle extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            if (!TextUtils.isEmpty(extras.getString("pid"))) {
                // parseLong throws NumberFormatException if "pid" holds anything but a decimal
                // number.
                long pid = Long.parseLong(extras.getString("pid"));
                final List<WorkoutDefVo> workouts = workoutDefRepository.getWorkoutsByProgram(pid);
                showWorkoutDefs(workouts);
            }
        }else{
            // This runs only when there are no extras at all; an empty "pid" leaves the list blank
            // without a report.
            eventReporter.reportError(new ErrorReport("ProgramExercisesFragment",
                    "can't get program without pid"));
        }

        return v;
    }
}
