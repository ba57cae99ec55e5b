/*
 * Shows the current program's workout groups in a spinner and supplies
 * ExerciseGroupPerformanceChartFragment2 as the chart to display. createSpinnerAdapter reads the
 * groups for the current program id and fills the inherited wgIds and wgNames arrays in parallel,
 * so index i in both refers to the same group. It then builds the adapter from the names only. The
 * DAO and session are injected in onAttach, which the fragment lifecycle runs before onCreate and
 * the view callbacks.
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
import com.weldedor.pm.database.WorkoutGroupDao;
import com.weldedor.pm.model.WorkoutGroupVo;

import app.logging.Logger;

import java.util.List;

import javax.inject.Inject;

public class ExerciseGroupChartTypeListFragment extends BaseChartFragment {

    @Inject
    WorkoutGroupDao workoutGroupRepository;

    @Inject
    ProgramService session;

    @Override
    protected ArrayAdapter<String> createSpinnerAdapter(Context context) {
        List<WorkoutGroupVo> wgs = workoutGroupRepository.findByProgram(session.getCurrentProgramId());
        // Both arrays are sized from the query result, so an empty program gives empty arrays and
        // an empty spinner.
        wgIds = new String[wgs.size()];
        wgNames = new String[wgs.size()];
        int i = 0;
        for (WorkoutGroupVo wg : wgs) {
            // The numeric id is stored as text via string concatenation, keeping it aligned with
            // the name written at the same index.
            wgIds[i] = wg.getWgid() + "";
            wgNames[i++] = wg.getName();

        }
        return createAdapter(context, wgNames);
    }

    @Override
    public Fragment createChartFragment() {
        // A new chart fragment is created on every call; it reads its group id from its parent
        // through WgIdProvider.
        return new ExerciseGroupPerformanceChartFragment2();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Must run before onCreate and onCreateView, which use the injected analytics and spinner
        // services.
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getString(R.string.chart_types_wgs);
        analyticsService.logSelectContent(new ScreenView("ExerciseGroupPerformanceChartFragmentV2"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Logger.warn("onCreateView");
        // Spinner setup happens after the base view is built, so the host activity and
        // hostListener are available.
        cleanupService.setupSpinner(this.getActivity(), hostListener);
        return view;
    }

}
