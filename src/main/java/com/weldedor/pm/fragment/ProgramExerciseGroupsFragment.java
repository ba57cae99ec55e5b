/*
 * Fetches a shared program by the "pid" intent extra and lists its workout groups, sorted by name,
 * in a RecyclerView. onAttach injects the dependencies. onCreateView builds the
 * WorkoutGroupAdapter, attaches it and starts the request. ProgramExerciseGroupsLoadAction passes
 * the result to onProgramExercisesLoaded. That method sorts the groups and hands them to the
 * adapter. Request errors are only logged.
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
import com.weldedor.droid90lib.analytics.NamedFlagHolder;
import com.weldedor.droid90lib.api.payloads.ProgramFlagHolder;
import com.weldedor.droid90lib.api.request.ProgramShareRequests;
import com.weldedor.droid90lib.model.SuperProgramVo;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.rx.ErrorActions;
import com.weldedor.fitxt.rx.SchedulerTransformers;
import com.weldedor.pm.adapter.WorkoutGroupAdapter;
import com.weldedor.pm.model.WorkoutGroupVo;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ProgramExerciseGroupsFragment extends BaseFragment {

    @Inject
    ProgramShareRequests programApi;

    @Inject
    EventReporter analyticsService;

    /**
     * Null until onCreateView; the load callback skips its work while it is null.
     */
    private WorkoutGroupAdapter adapter;

    public static ProgramExerciseGroupsFragment newInstance() {
        return new ProgramExerciseGroupsFragment();
    }

    public void onProgramExercisesLoaded(ProgramFlagHolder holder) {
        // Skips when the view has not been created yet or the holder is flagged.
        if (adapter != null && !holder.flag) {
            SuperProgramVo superProgramVo = holder.program;
            List<WorkoutGroupVo> groups = superProgramVo.getWgVos();
            // Sorts the list returned by getWgVos in place, by name; null names count as empty
            // strings and so come first.
            Collections.sort(groups, WorkoutGroupComparator.getInstance());
            adapter.setWorkouts(groups);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EFTBaseApp.getComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_program_exercises, container, false);
        // A new adapter for each view creation, so a result for an older view goes to whichever
        // adapter the field now holds.
        adapter = new WorkoutGroupAdapter();
        RecyclerView rv = (RecyclerView) v.findViewById(R.id.exercise_list);
        rv.setLayoutManager(new LinearLayoutManager(v.getContext()));
        rv.setAdapter(adapter);

        // load the program pid
        Bundle extras = getActivity().getIntent().getExtras();
        // Only a missing extras bundle is reported; an empty pid just means no request is made.
        if (extras != null) {
            if (!TextUtils.isEmpty(extras.getString("pid"))) {
                programApi.getSharedProgram(new NamedFlagHolder(extras.getString("pid"), false))
                        .compose(SchedulerTransformers.<ProgramFlagHolder>schedulersTransformer())
                        .subscribe(ProgramExerciseGroupsLoadAction.create(this), ErrorActions.getLogErrorAction());
            }
        } else{
            analyticsService.reportError(new ErrorReport("RemoteProgramExerciseGroupsFragment", "can't get program without pid"));
        }
        return v;
    }
}
