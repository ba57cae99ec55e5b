/*
 * Fetches a shared program by the "pid" intent extra and lists its workout definitions, sorted by
 * name, in a RecyclerView. It uses the same layout as the workout-group screen. onAttach injects
 * the dependencies. onCreateView keeps rootView, builds the WorkoutDefAdapter and starts the
 * request. Results go through ProgramExercisesLoadAction to onProgramExercisesLoaded. Errors go
 * through ProgramExercisesErrorAction to showError, which needs rootView to anchor a Snackbar.
 */
package com.weldedor.pm.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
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
import com.weldedor.fitxt.exception.MissingProfileException;
import com.weldedor.fitxt.rx.ErrorActions;
import com.weldedor.fitxt.rx.SchedulerTransformers;
import com.weldedor.pm.adapter.WorkoutDefAdapter;
import com.weldedor.pm.model.WorkoutDefVo;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ProgramExercisesFragment extends BaseFragment {

    @Inject
    ProgramShareRequests programApi;

    @Inject
    EventReporter analyticsService;

    /**
     * Set in onCreateView; showError uses it as the Snackbar anchor, so errors must arrive after
     * the view exists.
     */
    private View rootView;
    /**
     * Null until onCreateView; the load callback is skipped while it is null.
     */
    private WorkoutDefAdapter adapter;

    public static ProgramExercisesFragment newInstance() {
        return new ProgramExercisesFragment();
    }

    void showError(Throwable error) {
        // A missing profile gets a long Snackbar; any other error is passed to the shared logging
        // action.
        if (error instanceof MissingProfileException) {
            Snackbar.make(rootView, R.string.missing_profile_error, Snackbar.LENGTH_LONG).show();
        } else {
            ErrorActions.getLogErrorAction().call(error);
        }
    }

    public void onProgramExercisesLoaded(ProgramFlagHolder holder) {
        // Skips when the view has not been created yet or the holder is flagged.
        if (adapter != null && !holder.flag) {
            SuperProgramVo superProgramVo = holder.program;
            List<WorkoutDefVo> wvos = superProgramVo.getwVos();
            // Sorts the list returned by getwVos in place, by name, with null names treated as
            // empty strings.
            Collections.sort(wvos, WorkoutDefComparator.getInstance());
            adapter.setWorkouts(wvos);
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
        // Uses the same layout and list id as ProgramExerciseGroupsFragment.
        rootView = inflater.inflate(R.layout.fragment_program_exercises, container, false);
        adapter = new WorkoutDefAdapter();
        RecyclerView rv = (RecyclerView) rootView.findViewById(R.id.exercise_list);
        rv.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        rv.setAdapter(adapter);

        // load the program pid
        Bundle extras = getActivity().getIntent().getExtras();
        // Only a missing extras bundle is reported; an empty pid means no request and no error.
        if (extras != null) {
            if (!TextUtils.isEmpty(extras.getString("pid"))) {
                programApi.getSharedProgram(new NamedFlagHolder(extras.getString("pid"), false))
                        .compose(SchedulerTransformers.<ProgramFlagHolder>schedulersTransformer())
                        .subscribe(ProgramExercisesLoadAction.create(this), ProgramExercisesErrorAction.create(this));
            }
        } else{
            analyticsService.reportError(new ErrorReport("RemoteProgramExercisesFragment", "can't get program without pid"));
        }
        return rootView;
    }
}
