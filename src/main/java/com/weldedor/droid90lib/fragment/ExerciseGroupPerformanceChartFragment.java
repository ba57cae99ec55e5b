/*
 * Child fragment that draws a line chart of volume history over time for one workout id in the
 * current program. The parent fragment must implement WgIdProvider and supplies that id.
 * LoadChartDataTask creates its statistics and shows a loading state on the main thread, queries
 * WorkoutDao in the background, and then sets the axis bounds and adds the series. The graph is
 * built in onCreateView with the host activity stored in onAttach, and each new view starts a
 * fresh load.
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
import com.jjoe64.graphview.LineGraphView;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.backup.WorkoutDao;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.fitxt.service.ProgramService;
import com.weldedor.nm.model.NutritionEntryCalorieSum;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

import app.logging.Logger;

public class ExerciseGroupPerformanceChartFragment extends BaseFragment {

    @Inject
    WorkoutDao dataService;

    @Inject
    ProgramService profileService;

    private LineGraphView graph;
    /**
     * The parent fragment; its getWgId string is parsed as a long in loadData.
     */
    protected WgIdProvider chartHost;
    /**
     * Host activity stored in onAttach and used as the graph's context in onCreateView.
     */
    private BaseActivity activity;

    private class LoadChartDataTask extends AsyncTask<Void, Void, List<NutritionEntryCalorieSum>> {

        /**
         * Created in onPreExecute before the background work starts and filled in loadData, so it
         * is always ready when showChart runs.
         */
        DescriptiveStatistics stats;

        /**
         * Runs in doInBackground. Zero values are left out of the statistics so that they don't
         * widen the y range: values 0, 40 and 60 give a min of 40 and a max of 60, while all three
         * points are still plotted.
         */
        protected List<NutritionEntryCalorieSum> loadData(Void... nothing) {

            long wgId = Long.parseLong(chartHost.getWgId());
            long pid = profileService.getCurrentProgramId();
            Logger.warn("pid[" + pid + "]wgid[" + wgId);
            List<NutritionEntryCalorieSum> data = dataService.getVolumeHistoryByWid(wgId, pid);

            for (NutritionEntryCalorieSum d : data) {
                if (d.calories != 0.0) {
                    stats.addValue(d.calories);
                }
            }

            return data;
        }

        /**
         * Pads the y range by 10% of its span at both ends and never lets the lower bound go below
         * 0; for example, min 40 and max 60 give a buffer of 2 and bounds of 62 and 38. An empty
         * result gets fixed bounds of 0 to 100 and a no-data title.
         */
        protected void showChart(List<NutritionEntryCalorieSum> data) {

            hideLoading();

            if (data != null && data.size() > 0) {

                if (stats != null && stats.getN() != 0 && stats.getMax() != 0) {  //Default is max=NaN
                    double buffer = Math.abs(stats.getMax() - stats.getMin()) * .1;
                    graph.setManualYAxisBounds(stats.getMax() + buffer, Math.max(0, stats.getMin() - buffer));
                } else {
                    // Every value was zero or there was nothing to measure, so the manual bounds
                    // are turned off and the graph scales itself.
                    graph.setManualYAxis(false);
                }

                //Convert data to view data
                ArrayList<GraphViewData> vData = new ArrayList<GraphViewData>();
                for (NutritionEntryCalorieSum entry : data) {
                    // ntime is used as the x value, and the label formatter reads it back as epoch
                    // milliseconds.
                    vData.add(new GraphViewData(entry.ntime, entry.calories));
                }

                GraphViewData[] viewData = vData.toArray(new GraphViewData[data.size()]);
                GraphViewSeries volumeSeries = new GraphViewSeries(viewData);
                graph.addSeries(volumeSeries);
            } else {
                graph.setManualYAxisBounds(100.0, 0.0);

                graph.setTitle(graph.getContext().getString(R.string.no_data));
            }

        }

        @Override
        protected List<NutritionEntryCalorieSum> doInBackground(Void... nothing) {
            return loadData(nothing);
        }

        @Override
        protected void onPostExecute(List<NutritionEntryCalorieSum> data) {
            showChart(data);
        }

        @Override
        protected void onPreExecute() {
            stats = new DescriptiveStatistics();
            showLoading();
        }
    }

    /**
     * Keeps the host activity and the parent fragment; a failed cast or a missing parent is only
     * logged, which leaves the field unset.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            this.activity = (BaseActivity) activity;
            this.chartHost = (WgIdProvider) getParentFragment();
            if (chartHost == null) {
                throw new ClassCastException("Can't cast from null");
            }

        } catch (Exception e) {
            Logger.warn("Must attach to ActionBar Activity");
        }
    }

    @Override
    public void onAttach(Context activity) {
        // Injection must finish before onCreate logs through analyticsService and before the task
        // uses the DAOs.
        super.onAttach(activity);
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analyticsService.logSelectContent(new ScreenView("ExercisePerformanceChartFragmentImpl"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exercise_group_performance_chart, container, false);

        graph = new LineGraphView(activity, "");
        graph.setDrawDataPoints(true);
        graph.setDataPointsRadius(5);
        graph.getGraphViewStyle().setTextSize(getResources().getDimension(R.dimen.small));
        graph.setScalable(true);
        // Placeholder bounds of 0 to 10 until showChart replaces them.
        graph.setManualYAxisBounds(10.0, 0.0);
        graph.setCustomLabelFormatter(new CustomLabelFormatter() {
            @Override
            public String formatLabel(double value, boolean isValueX) {
                if (isValueX) {
                    // X values are millisecond timestamps shown as day-month; y values are shown
                    // with two decimals.
                    return "" + DateFormat.format("dd-MMM", new Date((long) value));
                } else {
                    return String.format("%.2f", value);
                }
            }
        });
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.graph1);
        layout.addView(graph);

        // Starts a new load each time the view is created.
        new LoadChartDataTask().execute();
        return view;
    }
}
