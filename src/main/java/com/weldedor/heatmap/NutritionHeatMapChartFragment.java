/*
 * A fragment that shows the weekday-by-hour heat map. Injection happens in onAttach, so the
 * tracker is ready when onCreate logs the screen view. onCreateView inflates the layout and keeps
 * its HeatMapChartsView, and onViewCreated subscribes to an Observable built on loadValues, which
 * passes the grid to showValues. Without a scheduler, the query and setValues both run inside that
 * subscribe call on the main thread.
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
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.rx.ErrorActions;
import com.weldedor.lib.charts.HeatMapChartsView;
import com.weldedor.nm.data.NutritionEntryDao;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

/**
 * Shows the average weighted calories of the logged servings per weekday and hour, from
 * NutritionEntryDao, on a HeatMapChartsView.
 */
public class NutritionHeatMapChartFragment extends BaseFragment {

    @Inject
    NutritionEntryDao nutritionEntryDao;
    @Inject
    EventReporter tracker;

    private HeatMapChartsView heatMapChart;

    /**
     * Emits exactly one grid and then completes; the query runs on whichever thread subscribes.
     */
    void loadValues(Subscriber<? super Double[][]> subscriber) {
        subscriber.onNext(nutritionEntryDao.averageByWeekdayHour());
        subscriber.onCompleted();
    }

    /**
     * Passes the grid to the chart unchanged; the chart field is set in onCreateView, which runs
     * before the subscription.
     */
    void showValues(Double[][] values) {
        heatMapChart.setValues(values);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker.logSelectContent(new ScreenView("NutritionHeatMapChartFragment"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nutrition_heat_map_chart, container, false);
        // The cast fails if the layout's heat_map_chart view is not a HeatMapChartsView; if the id
        // is missing, findViewById gives null, which only surfaces later in showValues.
        heatMapChart = (HeatMapChartsView) view.findViewById(R.id.heat_map_chart);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Observable.<Double[][]>create(this::loadValues)
                .subscribe(this::showValues, ErrorActions.getLogErrorAction());
    }
}
