/*
 * Shows the current program's daily calorie totals as a line chart. onAttach keeps the activity
 * and injects the services; onCreateView builds the chart with placeholder Y bounds and starts
 * PerformanceChartLoadTask, which loads totals off the UI thread, then rescales the Y axis and
 * adds one series. The task's statistics are created in onPreExecute, filled in doInBackground and
 * read in onPostExecute.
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
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GraphViewSeries;
import com.jjoe64.graphview.LineGraphView;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.nm.model.NutritionEntryCalorieSum;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.fitxt.service.ProgramService;
import com.weldedor.droid90lib.backup.WorkoutDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

public class ProgramCumulativePerformanceChartFragment extends BaseFragment {
  @Inject
  WorkoutDao performanceRepository;
  @Inject
  ProgramService programService;
  private LineGraphView chart;
  private BaseActivity baseActivity;

  @Override
  public void onAttach(final Activity activity) {
    super.onAttach(activity);
    // The chart is built with this activity. If the cast fails, the message goes to Logger.info and
    // baseActivity stays null.
    try {
      this.baseActivity = (BaseActivity) activity;
    } catch (Exception e) {
      app.logging.Logger.info("Must attach to ActionBar Activity");
    }

  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Injection happens here, before onCreate and onCreateView, which rely on analyticsService and
    // the injected services.
    EFTBaseApp.getComponent().inject(this);
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.analyticsService.logSelectContent(new ScreenView("ProgramCumulativePerformanceChartFragmentImpl"));
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    final View root = inflater.inflate(R.layout.fragment_exercise_group_performance_chart, container, false);

    chart = new LineGraphView(baseActivity, "");
    chart.setDrawBackground(true);
    chart.getGraphViewStyle().setTextSize(getResources().getDimension(R.dimen.small));
    chart.setScalable(true);

    // Placeholder range of 0 to 10 until the load task sets real bounds.
    chart.setManualYAxisBounds(10.0, 0.0);

    // X values are read as epoch milliseconds and shown as day and short month; Y values get two
    // decimals, so 1532.5 shows as 1532.50 with the decimal separator of the default locale.
    chart.setCustomLabelFormatter(new CustomLabelFormatter() {
      @Override
      public String formatLabel(final double value, final boolean isValueX) {

        String retVal;
        if (isValueX) {
          retVal = String.valueOf(DateFormat.format("dd-MMM", new Date((long)value)));

        } else {
          retVal = String.format("%.2f", value);
        }

        return retVal;
      }
    });

    final LinearLayout performanceLayout = (LinearLayout)root.findViewById(R.id.graph1);
    performanceLayout.addView(chart);

    new PerformanceChartLoadTask().execute();
    return root;
  }

  private class PerformanceChartLoadTask extends AsyncTask<Void, Void, List<NutritionEntryCalorieSum>> {


    /**
     * Created in onPreExecute on the UI thread before doInBackground runs, then read in
     * onPostExecute.
     */
    DescriptiveStatistics statistics;

    @Override
    protected List<NutritionEntryCalorieSum> doInBackground(final Void... params) {

      final long programId = programService.getCurrentProgramId();
      final List<NutritionEntryCalorieSum> performance = performanceRepository.getDailyTotals(programId);

      // Days with zero calories are left out of the statistics so they do not pull the minimum
      // down to 0, but they are still returned and plotted.
      for (final NutritionEntryCalorieSum calorieSum : performance) {
        if (calorieSum.calories != 0) statistics.addValue(calorieSum.calories);
      }
      return performance;
    }


    @Override
    protected void onPostExecute(final List<NutritionEntryCalorieSum> result) {
      hideLoading();
      // A null or empty result goes to the no-data branch with a fixed range of 0 to 100.
      if (result != null && result.size() > 0) {
        // Statistics are empty when every day had zero calories; then the axis goes back to
        // automatic scaling instead of fixed bounds.
        if (statistics != null && statistics.getN() != 0 && statistics.getMax() != 0) {

          // pad the y-axis range by 10% of the value spread
          double delta = Math.abs(statistics.getMax() - statistics.getMin()) * .10;
          // Example: totals 1000 and 2000 give delta 100 and bounds 900 to 2100; totals 50 and
          // 1050 also give delta 100, with the lower bound max(0, -50) = 0.
          chart.setManualYAxisBounds(statistics.getMax() + delta, Math.max(0, statistics.getMin() - delta));
        } else chart.setManualYAxis(false);

        final List<GraphView.GraphViewData> data = new ArrayList<GraphView.GraphViewData>();
        for (final NutritionEntryCalorieSum nec : result) {
          // One point per day, in list order, with ntime on X and calories on Y.
          data.add(new GraphView.GraphViewData(nec.ntime, nec.calories));
        }
        // The array is sized by result.size(), which equals data.size() since each entry added
        // exactly one point.
        final GraphViewSeries averageSeries = new GraphViewSeries(data.toArray(new GraphView.GraphViewData[result.size()]));
        chart.addSeries(averageSeries);

      } else {
        chart.setManualYAxisBounds(100, 0);
        chart.setTitle(chart.getContext().getString(R.string.no_data));
      }
    }

    @Override
    protected void onPreExecute() {
      statistics = new DescriptiveStatistics();
      showLoading();
    }
  }
}
