/*
 * Loads the per-day calorie sums and draws them on a GraphView line chart. onAttach injects the
 * DAO and tracker, and onCreate logs the screen view. onCreateView builds the chart with
 * placeholder bounds, and onViewCreated subscribes to an Observable whose source is loadValues,
 * handing its list to showValues. The chart must exist before that subscription, which holds
 * because onCreateView runs before onViewCreated. With no scheduler given, the query and the
 * drawing both happen inside that subscribe call.
 */
package com.weldedor.heatmap;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GraphViewSeries;
import com.jjoe64.graphview.LineGraphView;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.rx.ErrorActions;
import com.weldedor.nm.data.NutritionEntryDao;
import com.weldedor.nm.model.NutritionEntryCalorieSum;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

/**
 * Line chart of the weighted calories logged per calendar day, from NutritionEntryDao.
 */
public class CaloriesChartFragment extends BaseFragment {

    @Inject
    NutritionEntryDao nutritionEntryDao;
    @Inject
    EventReporter tracker;

    private LineGraphView chart;

    /**
     * Emits the daily sums once and completes; the query runs on whichever thread subscribes.
     */
    void loadValues(Subscriber<? super List<NutritionEntryCalorieSum>> subscriber) {
        subscriber.onNext(nutritionEntryDao.sumCaloriesByDate());
        subscriber.onCompleted();
    }

    /**
     * x is the time of a day's entry in milliseconds, y that day's calories.
     */
    void showValues(List<NutritionEntryCalorieSum> sums) {
        // With no rows the axis is fixed at 0 to 100 and the title shows the no-data text, so an
        // empty chart still shows a scale.
        if (sums.isEmpty()) {
            chart.setManualYAxisBounds(100, 0);
            chart.setTitle(getString(R.string.no_data));
        } else {
            GraphView.GraphViewData[] data = new GraphView.GraphViewData[sums.size()];
            for (int i = 0; i < data.length; i++) {
                data[i] = new GraphView.GraphViewData(sums.get(i).ntime, sums.get(i).calories);
            }
            // Turns off the manual 0-to-10 bounds set in onCreateView, so the axis can take the
            // data's range, for example days of 1800 and 2400 calories.
            chart.setManualYAxis(false);
            chart.addSeries(new GraphViewSeries(data));
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker.logSelectContent(new ScreenView("CaloriesChartFragment"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exercise_group_performance_chart, container, false);
        chart = new LineGraphView(getActivity(), "");
        chart.getGraphViewStyle().setTextSize(getResources().getDimension(R.dimen.small));
        chart.setScalable(true);
        // Placeholder range of 0 to 10 (max first) until the values are shown.
        chart.setManualYAxisBounds(10, 0);
        // X values are epoch milliseconds cast to long and shown as day and short month; y values
        // are printed with no decimals, so 1234.6 becomes 1235.
        chart.setCustomLabelFormatter((value, isValueX) -> isValueX
                ? String.valueOf(DateFormat.format("dd-MMM", new Date((long) value)))
                : String.format("%.0f", value));
        ((LinearLayout) view.findViewById(R.id.graph1)).addView(chart);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An exception thrown by the query is caught by subscribe and goes to the logging error
        // action instead of propagating out of onViewCreated.
        Observable.<List<NutritionEntryCalorieSum>>create(this::loadValues)
                .subscribe(this::showValues, ErrorActions.getLogErrorAction());
    }
}
