/*
 * Draws a bar chart of volume history for one workout group in the current program. The group id
 * comes from the parent fragment through WgIdProvider, and the program id comes from the injected
 * ProgramService. onCreateView builds the graph and starts LoadChartDataTask. The task queries the
 * DAO off the main thread and collects the non-zero values into statistics. Back on the main
 * thread it sets the y-axis bounds and adds one series. onDestroyView cancels the task; with
 * cancel(false) a running query is allowed to finish, but AsyncTask then skips onPostExecute, so
 * the destroyed graph is not touched.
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

import com.jjoe64.graphview.BarGraphView;
import com.jjoe64.graphview.CustomLabelFormatter;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GraphViewSeries;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.backup.WorkoutDao;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.fitxt.service.ProgramService;
import com.weldedor.nm.model.NutritionEntryCalorieSum;

import app.logging.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

public class ExerciseGroupPerformanceChartFragment2 extends BaseFragment {

    @Inject
    WorkoutDao performanceRepository;

    @Inject
    ProgramService userSession;

    private BarGraphView graph;

    /**
     * Set in onAttach from getParentFragment; the background query depends on it for the group id.
     */
    protected WgIdProvider host;

    private BaseActivity activity;

    private LoadChartDataTask loadTask;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any failed cast, or a missing parent fragment, is only logged, and the affected field
        // keeps its previous value.
        try {
            this.activity = (BaseActivity) activity;
            host = (WgIdProvider) getParentFragment();
            if (host == null) {
                // A null parent is turned into an exception so that it takes the same logging path
                // as a wrong parent type.
                throw new ClassCastException("Can't cast from null");
            }
        } catch (Exception e) {
            Logger.warn("Must attach to ActionBar Activity");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens here so the DAO and session are set before onCreateView starts the
        // load task.
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analyticsService.logSelectContent(new ScreenView("ExerciseGroupPerformanceChartFragmentImpl"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_exercise_group_performance_chart, container, false);

        // Uses the activity captured in onAttach as the view's context.
        graph = new BarGraphView(activity, "");
        graph.getGraphViewStyle().setTextSize(this.getResources().getDimension(R.dimen.small));
        graph.setScalable(true);
        // Initial range of 0 to 10 (max, then min) until data arrives and showChart replaces it.
        graph.setManualYAxisBounds(10, 0);
        graph.setCustomLabelFormatter(new CustomLabelFormatter() {
            @Override
            public String formatLabel(double value, boolean isDateAxis) {
                if (isDateAxis) {
                    // x values are treated as epoch milliseconds and shown as a two-digit day and
                    // an abbreviated month.
                    return String.valueOf(DateFormat.format("dd-MMM", new Date((long) value)));
                }
                else {
                    // y labels always show two decimals, so 1234.5 becomes "1234.50" in the
                    // default locale.
                    return String.format("%.2f", value);
                }
            }
        });
        ((LinearLayout) view.findViewById(R.id.graph1)).addView(graph);
        // A new task is started for each created view, because an AsyncTask instance can run only
        // once.
        loadTask = new LoadChartDataTask();
        loadTask.execute();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (loadTask != null) {
            loadTask.cancel(false);
            // Hides the indicator directly because a cancelled task never reaches showChart, which
            // is where loading is normally hidden.
            hideLoading();
        }
        super.onDestroyView();
    }


    private class LoadChartDataTask extends AsyncTask<Void, Integer, List<NutritionEntryCalorieSum>> {

        DescriptiveStatistics statistics;

        @Override
        protected void onPreExecute() {
            // The statistics are created on the main thread before doInBackground fills them.
            statistics = new DescriptiveStatistics();
            showLoading();
        }

        @Override
        protected List<NutritionEntryCalorieSum> doInBackground(Void... params) {
            // The parent supplies the id as text; a non-numeric value throws NumberFormatException
            // on the worker thread.
            long wgId = Long.parseLong(host.getWgId());
            long programId  = userSession.getCurrentProgramId();
            List<NutritionEntryCalorieSum> items = performanceRepository.getVolumeHistoryByWg(programId, wgId);


            for (NutritionEntryCalorieSum item : items) {
                // Zero entries are left out of the statistics but are still plotted, so they do
                // not affect the axis maximum.
                if (item.calories != 0) {
                    statistics.addValue(item.calories);
                }
            }

            return items;
        }

        @Override
        protected void onPostExecute(List<NutritionEntryCalorieSum> items) {
            showChart(items);
        }

        protected void showChart(List<NutritionEntryCalorieSum> items) {
            hideLoading();

            // A null or empty result falls through to the fixed 0 to 100 axis and the no-data
            // title.
            if (items != null && items.size() > 0) {

                // If there are no non-zero values, or the largest is 0, the library scales the
                // axis automatically. Otherwise the top is 1.25 times the maximum, so a maximum of
                // 800 gives a range of 0 to 1000.
                if (statistics == null || statistics.getN() == 0 || statistics.getMax() == 0) {
                    graph.setManualYAxis(false);
                } else {
                    // leave some headroom above the highest bar
                    graph.setManualYAxisBounds(1.25 * statistics.getMax(), 0);
                }
                List<GraphView.GraphViewData> data = new ArrayList<GraphView.GraphViewData>();

                for (NutritionEntryCalorieSum item : items) {
                    // Each entry becomes one bar, with its time on the x axis and its value on the
                    // y axis.
                    data.add(new GraphView.GraphViewData(item.ntime, item.calories));
                }

                // The array is sized to the list, so toArray fills it in place instead of
                // allocating another.
                GraphView.GraphViewData[] dataArray = data.toArray(new GraphView.GraphViewData[items.size()]);

                GraphViewSeries r1 = new GraphViewSeries(dataArray);
                graph.addSeries(r1);
            } else {
                graph.setManualYAxisBounds(100, 0);
                graph.setTitle(getString(R.string.no_data));
            }
        }
    }
}
