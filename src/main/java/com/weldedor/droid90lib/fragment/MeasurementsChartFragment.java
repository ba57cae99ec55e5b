/*
 * Plots the history of one measurement type as a line chart with dates on the x axis. The
 * measurement id comes from the parent fragment through WgIdProvider. onCreateView configures the
 * LineGraphView and starts a ChartDataLoadTask, which reads the history through MeasureDao off the
 * main thread and gathers statistics on the non-zero values. The task then fits the y axis and
 * adds the series. onDestroyView cancels a task that is still in flight.
 */
package com.weldedor.droid90lib.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jjoe64.graphview.CustomLabelFormatter;
import com.jjoe64.graphview.GraphView.GraphViewData;
import com.jjoe64.graphview.GraphViewSeries;
import com.jjoe64.graphview.GraphViewStyle;
import com.jjoe64.graphview.LineGraphView;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ErrorReport;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.backup.MeasureDao;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.nm.model.NutritionEntryCalorieSum;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import app.logging.Logger;

import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

public class MeasurementsChartFragment extends BaseFragment {
    /**
     * Parent fragment that supplies the measurement id; set in onAttach(Activity) and read on the
     * background thread in doInBackground.
     */
    protected WgIdProvider chartHost;

    @Inject
    MeasureDao measureRepository;

    private LineGraphView graphView;
    private BaseActivity activity;
    private ChartDataLoadTask loadTask;

    /**
     * A failed cast or a missing parent is only logged, so the fragment still attaches; the null
     * check throws inside the try solely to reach that log.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.activity = (BaseActivity) activity;
            chartHost = (WgIdProvider) getParentFragment();
            if (chartHost == null) throw new ClassCastException("Can't cast from null");
        } catch (Exception e) {
            Logger.warn("Must attach to ActionBar Activity");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analyticsService.logSelectContent(new ScreenView("MeasurementsTimeSeriesChartFragmentImplV2"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_measurements_chart, container,
                false);

        graphView = new LineGraphView(activity, "");
        graphView.setDrawDataPoints(true);
        graphView.setDataPointsRadius(5);
        GraphViewStyle gvs = graphView.getGraphViewStyle();
        gvs.setTextSize(getResources().getDimension(R.dimen.small));
        graphView.setScalable(true);
        graphView.setManualYAxisBounds(10, 0);
        graphView.setCustomLabelFormatter(new CustomLabelFormatter() {
            @Override
            public String formatLabel(double value, boolean isValueX) {
                String res;
                if (isValueX) {
                    // x values are epoch milliseconds, shown as day and short month. y values get
                    // two decimals in the default locale, so the separator may be a comma.
                    res = String.valueOf(DateFormat.format("dd-MMM", new Date((long) value)));
                } else {
                    res = String.format("%.2f",value);
                }
                return res;
            }
        });

        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.graph1);

        layout.addView(graphView);

        // A new task is started each time the view is created, and onDestroyView cancels it.
        loadTask = new ChartDataLoadTask();
        loadTask.execute();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any exception from cancelling or hiding the progress is sent to analytics instead of
        // propagating out of onDestroyView.
        try {
            if (loadTask != null) {
                // cancel(true) stops onPostExecute from running after the view is gone, so the
                // progress it would hide is hidden here.
                loadTask.cancel(true);
                hideLoading();
            }
        } catch (Exception e) {
            analyticsService.reportError(new ErrorReport("MeasurementsTimeSeriesChartFragmentImplV2",
                    "Can't cancel asynch", e));
        }
    }

    private class ChartDataLoadTask extends AsyncTask<String, Void, List<NutritionEntryCalorieSum>> {
        /**
         * Created in onPreExecute, on the main thread before doInBackground, so it exists when the
         * background loop adds to it.
         */
        DescriptiveStatistics statistics;

        @Override
        protected List<NutritionEntryCalorieSum> doInBackground(String... params) {
            // getWgId must return a decimal integer string; anything else makes parseInt throw
            // NumberFormatException on the background thread.
            int wgId = Integer.parseInt(chartHost.getWgId());
            List<NutritionEntryCalorieSum> history = measureRepository.getHistory(wgId);
            for (NutritionEntryCalorieSum entry : history) {
                // Zero values stay in the returned history and are plotted, but are left out of
                // the statistics so they do not drag the minimum down.
                if (entry.calories != 0) {
                    statistics.addValue(entry.calories);
                }
            }
            return history;
        }

        @Override
        protected void onPostExecute(List<NutritionEntryCalorieSum> rs) {
            showData(rs);
        }

        @Override
        protected void onPreExecute() {
            statistics = new DescriptiveStatistics();
            showLoading();
        }

        protected void showData(List<NutritionEntryCalorieSum> data) {
            hideLoading();
            // The fragment may have been detached while loading, so getString and the graph are
            // only touched if it is still added.
            if (MeasurementsChartFragment.this.isAdded()) {
                if (data == null || data.size() <= 0) {
                    graphView.setManualYAxisBounds(100, 0);
                    graphView.setTitle(getString(R.string.no_data));
                } else {
                    // When there are no non-zero values, getN is 0 and the graph computes its own
                    // y range.
                    if ((statistics == null) || statistics.getN() == 0 || statistics.getMax() == 0) {
                        graphView.setManualYAxis(false);
                    } else {
                        // Pads the range by 10% on each side and clamps the bottom at 0. For
                        // non-zero values 72 and 80 the padding is 0.8, giving bounds 80.8 and
                        // 71.2; for 1 and 101 the lower bound clamps to 0.
                        double bounds = Math.abs(statistics.getMax() - statistics.getMin()) * 0.1d;
                        graphView.setManualYAxisBounds(statistics.getMax() + bounds,
                                Math.max(0, statistics.getMin() - bounds));
                    }
                    List<GraphViewData> datapoints = new ArrayList<>();
                    for (NutritionEntryCalorieSum entry : data) {
                        datapoints.add(new GraphViewData(entry.ntime, entry.calories));
                    }
                    GraphViewData[] graphViewData = datapoints.toArray(new GraphViewData[data.size()]);
                    GraphViewSeries series = new GraphViewSeries(graphViewData);
                    graphView.addSeries(series);
                }
            }
        }
    }
}
