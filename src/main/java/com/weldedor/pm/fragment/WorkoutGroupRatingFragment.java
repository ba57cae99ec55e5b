/*
 * Rates a workout group by filling the hooks of ProgramReviewsBaseFragment. setupRatingViews
 * stores the "wgid" extra as a decimal string, which getPid returns. onProgramIdAvailable parses
 * that string back and loads the group, which getRatingTarget then returns. setupRatingViews must
 * therefore run before onProgramIdAvailable; otherwise Long.parseLong gets null and throws
 * NumberFormatException.
 */
package com.weldedor.pm.fragment;

import android.content.Context;
import android.os.Bundle;

import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.pm.database.WorkoutGroupDao;
import com.weldedor.pm.model.WorkoutGroupVo;

import java.io.Serializable;

import javax.inject.Inject;

public class WorkoutGroupRatingFragment extends ProgramReviewsBaseFragment {

    private String workoutGroupId;

    WorkoutGroupVo workoutGroup;

    @Inject
    WorkoutGroupDao workoutGroupDAO;

    @Override
    protected Serializable getRatingTarget() {
        return workoutGroup;
    }

    @Override
    protected void onProgramIdAvailable() {
        // Parses the string id back to a long. For example, "42" loads the group whose wgid is 42.
        workoutGroup = workoutGroupDAO.findByWgid(Long.parseLong(workoutGroupId));
    }

    @Override
    protected void setupRatingViews() {
        // Concatenation turns the long into text: 42 becomes "42", and a missing extra becomes
        // "0".
        workoutGroupId = "" + this.getActivity().getIntent().getLongExtra("wgid", 0);
    }

    @Override
    protected void loadReviews() {
    }

    @Override
    protected String getPid() {
        return workoutGroupId;
    }

    @Override
    protected void onRatingSubmitted() {
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Injection fills workoutGroupDAO and the inherited analyticsService before onCreate uses
        // them.
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analyticsService.logSelectContent(new ScreenView("WorkoutGroupRatingFragment"));
    }
}
