/*
 * Chart screen that loads the summed calories per food type and draws them as bars. onViewCreated
 * subscribes to an Observable built on loadValues, which copies the DAO's sums into a TreeMap so
 * the ftids come out in ascending order. showValues turns each entry into a bar at x 0, 1, 2 and
 * so on and fills labels in the same order, and the chart's label formatter reads them back
 * through labelFor.
 */
package com.weldedor.heatmap;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jjoe64.graphview.BarGraphView;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GraphViewSeries;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.rx.ErrorActions;
import com.weldedor.nm.data.NutritionEntryDao;
import com.weldedor.nm.data.NutritionProgramDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

/**
 * Bar chart of the weighted calories logged per food type, one bar per ftid in ascending order,
 * labelled with the category name (ftids 1 to 9) or else the ftid itself.
 */
public class CaloriesByFoodTypeChartFragment extends BaseFragment {

    @Inject
    NutritionEntryDao nutritionEntryDao;
    @Inject
    NutritionProgramDao nutritionProgramDao;
    @Inject
    EventReporter tracker;

    /**
     * Created in onCreateView, so showValues must not run before the view exists.
     */
    private BarGraphView chart;
    /**
     * The label of the bar at each x position, filled when the values are shown.
     */
    private final List<String> labels = new ArrayList<String>();

    /**
     * Emits the calories by ftid once and completes; the query runs on whichever thread subscribes.
     */
    void loadValues(Subscriber<? super Map<Long, Float>> subscriber) {
        // The TreeMap copy sorts by ftid, which fixes the bar order and the label order together.
        subscriber.onNext(new TreeMap<Long, Float>(nutritionEntryDao.sumCaloriesByFoodType()));
        subscriber.onCompleted();
    }

    void showValues(Map<Long, Float> caloriesByFoodType) {
        // Cleared first so the labels match only the bars built in this call.
        labels.clear();
        if (caloriesByFoodType.isEmpty()) {
            // With no data the axis is fixed at 0 to 100 (max first, as in onCreateView) and the
            // title reports it.
            chart.setManualYAxisBounds(100, 0);
            chart.setTitle(getString(R.string.no_data));
        } else {
            Map<Long, String> names = nutritionProgramDao.getCategoryNames();
            List<GraphView.GraphViewData> data = new ArrayList<GraphView.GraphViewData>();
            // Starting at 0 keeps the axis top from going below zero.
            float max = 0;
            for (Map.Entry<Long, Float> entry : caloriesByFoodType.entrySet()) {
                // An ftid without a category name falls back to its number; for example ftid 42 is
                // labelled "42".
                String name = names.get(entry.getKey());
                labels.add(name != null ? name : String.valueOf(entry.getKey()));
                // The x value is the number of bars added so far, so bars sit at 0, 1, 2 in key
                // order and line up with the labels index.
                data.add(new GraphView.GraphViewData(data.size(), entry.getValue()));
                max = Math.max(max, entry.getValue());
            }
            // The y axis starts at 0, and each bar gets a horizontal label of its own.
            chart.setManualYAxisBounds(max, 0);
            chart.getGraphViewStyle().setNumHorizontalLabels(labels.size());
            chart.addSeries(new GraphViewSeries(data.toArray(new GraphView.GraphViewData[data.size()])));
        }
    }

    /**
     * Only whole x values are bar positions; any other x gets no label.
     */
    String labelFor(double x) {
        // Example: x = 2.004 rounds to 2 and lies within 0.01, giving the third label; x = 2.3
        // gets an empty label, as does any position past the last bar.
        int position = (int) Math.round(x);
        return (Math.abs(x - position) < 0.01 && position >= 0 && position < labels.size()) ? labels.get(position) : "";
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker.logSelectContent(new ScreenView("CaloriesByFoodTypeChartFragment"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exercise_group_performance_chart, container, false);
        chart = new BarGraphView(getActivity(), "");
        chart.getGraphViewStyle().setTextSize(getResources().getDimension(R.dimen.small));
        chart.setScalable(true);
        // Placeholder range of 0 to 10 (max first) until the values are shown.
        chart.setManualYAxisBounds(10, 0);
        // Y values are printed as whole numbers, so 152.6 shows as 153.
        chart.setCustomLabelFormatter((value, isValueX) -> isValueX
                ? labelFor(value)
                : String.format("%.0f", value));
        ((LinearLayout) view.findViewById(R.id.graph1)).addView(chart);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // No scheduler is applied, so loadValues and showValues run on the thread that calls
        // onViewCreated.
        Observable.<Map<Long, Float>>create(this::loadValues)
                .subscribe(this::showValues, ErrorActions.getLogErrorAction());
    }
}
