/*
 * Hosts ProgramDayPerformanceChartFragment in its own layout under the results title, with the
 * action bar's Up arrow enabled.
 */
package com.weldedor.droid90lib.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.fragment.ProgramDayPerformanceChartFragment;
import com.weldedor.fitxt.BaseActivity;

public class ProgramDayPerformanceChartActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_program_day_performance_chart);

        if(savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new ProgramDayPerformanceChartFragment())
                    .commit();
        }

        // The "dayId" extra arrives as a String; Integer.parseInt throws NumberFormatException
        // when it is missing or not numeric, which makes onCreate fail.
        String dayId = getIntent().getStringExtra("dayId");
        Integer intDayId = Integer.parseInt(dayId);
        setTitle(R.string.results_label);

        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
