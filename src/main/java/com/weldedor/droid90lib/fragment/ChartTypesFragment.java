/*
 * Supplies the measurement chart screen. It fills the base class's spinner with ten measure names
 * and matching numeric ids, and creates a MeasurementsChartFragment as the chart for the selected
 * entry. Dependencies are injected in onAttach, before onCreate uses eventReporter to log the
 * screen view.
 */
package com.weldedor.droid90lib.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ArrayAdapter;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.util.FileUtils;

import javax.inject.Inject;

public class ChartTypesFragment extends BaseChartFragment {
    @Inject
    EventReporter eventReporter;

    @Override
    protected ArrayAdapter<String> createSpinnerAdapter(Context ctx) {
        // Ids are decimal strings at the same index as the names below, so index 1 pairs "1" with
        // the body fat label; reordering one array without the other breaks that pairing.
        wgIds = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        wgNames = FileUtils.getStrings(ctx, new int[]{R.string.measure_weight,
                R.string.measure_body_fat, R.string.measure_chest,
                R.string.measure_hips, R.string.measure_left_arm,
                R.string.measure_left_thigh, R.string.measure_neck,
                R.string.measure_right_arm, R.string.measure_right_thigh,
                R.string.measure_waist});
        return createAdapter(ctx, wgNames);
    }

    @Override
    public Fragment createChartFragment() {
        return new MeasurementsChartFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // title is set before super.onCreate so it already holds the chart label when the base
        // class's onCreate runs.
        title = getString(R.string.chart_types_measure);
        super.onCreate(savedInstanceState);
        eventReporter.logSelectContent(new ScreenView("MeasurementsTimeSeriesChartV2Fragment"));
    }
}
