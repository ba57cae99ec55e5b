/*
 * Displays a chart of workout counts by hour. The DAO and event reporter are injected on attach, a
 * screen view is logged on create, and the chart view is bound when the view is inflated.
 * onViewCreated then subscribes an observable whose subscribe hook calls loadValues and whose
 * success action calls showValues, with errors sent to a logging action. No scheduler is set, so
 * the query and the chart update run on the thread that calls onViewCreated.
 */
package com.weldedor.heatmap;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.backup.WorkoutDao;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.rx.ErrorActions;
import com.weldedor.lib.charts.HeatMapChartsView;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

public class WorkoutHeatMapFragment extends BaseFragment {

    @Inject
    WorkoutDao workoutRepository;
    @Inject
    EventReporter tracker;

    private HeatMapChartsView heatMapChart;

    /**
     * Emits exactly one grid, the DAO's hourly counts, then completes.
     */
    void loadValues(Subscriber<? super Double[][]> subscriber) {
        subscriber.onNext(workoutRepository.getHourlyCounts());
        subscriber.onCompleted();
    }

    /**
     * Needs heatMapChart to be bound already, which onCreateView does before onViewCreated starts
     * the load.
     */
    void showValues(Double[][] values) {
        heatMapChart.setValues(values);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Injection has to happen here, before onCreate, because onCreate already uses the
        // injected tracker.
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker.logSelectContent(new ScreenView("WorkoutHeatMapChartFragment"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.nutrition_heat_map_chart, container, false);
        heatMapChart = (HeatMapChartsView) view.findViewById(R.id.heat_map_chart);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Observable.create(LoadHeatMapOnSubscribe.create(this))
                .subscribe(HeatMapValuesAction.create(this), ErrorActions.getLogErrorAction());
    }
}
