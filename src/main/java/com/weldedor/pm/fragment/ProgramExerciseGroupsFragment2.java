/*
 * Lists a program's workout groups in a RecyclerView, sorted by name. onCreateView creates the
 * adapter first, then reads a numeric "pid" string from the host activity's intent extras, loads
 * the groups through the injected WorkoutGroupDao and passes them to showExerciseGroups, which
 * sorts them and hands them to the adapter. A missing extras bundle is reported through the
 * analytics service; extras without "pid" just leave the list empty.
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
import com.weldedor.pm.adapter.WorkoutGroupAdapter;
import com.weldedor.pm.database.WorkoutGroupDao;
import com.weldedor.pm.model.WorkoutGroupVo;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class ProgramExerciseGroupsFragment2 extends BaseFragment {
    @Inject
    WorkoutGroupDao exerciseGroupRepository;
    private WorkoutGroupAdapter groupAdapter;

    /**
     * No arguments are stored; the program id is read from the activity intent in onCreateView.
     */
    public static ProgramExerciseGroupsFragment2 newInstance() {
        return new ProgramExerciseGroupsFragment2();
    }

    public void showExerciseGroups(final List<WorkoutGroupVo> workouts){
        // Calls before onCreateView has built the adapter, or with a null list, change nothing.
        if (groupAdapter == null || workouts == null) return;
        // The caller's list is sorted in place. Null names compare as empty strings and so sort
        // first; String.compareTo is case-sensitive, so "Zed" sorts before "arms".
        Collections.sort(workouts, new Comparator<WorkoutGroupVo>() {
            @Override
            public int compare(WorkoutGroupVo workoutDefVo, WorkoutGroupVo workoutDefVo2) {
                String first = workoutDefVo.getName() == null ? "" : workoutDefVo.getName();
                String second = workoutDefVo2.getName() == null ? "" : workoutDefVo2.getName();
                return first.compareTo(second);
            }
        });

        groupAdapter.setWorkouts(workouts);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Injection happens here so the DAO and analyticsService are set before onCreate logs the
        // screen view.
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        analyticsService.logSelectContent(
                new ScreenView("ProgramExerciseGroupsFragment"));
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_program_exercises, container, false);
        // The adapter is created before the data load, because showExerciseGroups returns early
        // while it is null.
        groupAdapter = new WorkoutGroupAdapter();
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.exercise_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(v.getContext()));
        recyclerView.setAdapter(groupAdapter);

        Bundle extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            if (!TextUtils.isEmpty(extras.getString("pid"))) {
                // parseLong throws NumberFormatException for a non-numeric "pid".
                long pid = Long.parseLong(extras.getString("pid"));
                final List<WorkoutGroupVo> workouts = exerciseGroupRepository.findByProgram(pid);
                showExerciseGroups(workouts);
            }
        }else{
            // Only a missing bundle is reported; a bundle with an empty "pid" falls through with
            // no report.
            analyticsService.reportError(
                    new ErrorReport("ProgramExerciseGroupsFragment",
                            "can't get program without pid"));
        }

        return v;
    }
}
