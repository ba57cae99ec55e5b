/*
 * A custom view that fills its HeatMapChartsView grid from NutritionEntryDao.averageByWeekdayHour.
 * Both constructors inject before returning, because onAttachedToWindow reads the DAO. The query
 * runs synchronously on the UI thread and repeats on every attach, so the grid includes entries
 * added while the view was detached.
 */
package com.weldedor.heatmap;

import android.content.Context;
import android.util.AttributeSet;

import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.lib.charts.HeatMapChartsView;
import com.weldedor.nm.data.NutritionEntryDao;

import javax.inject.Inject;

/**
 * A heat map of the average weighted calories per weekday and hour that loads its own values from
 * NutritionEntryDao each time it is attached to a window.
 */
public class NutritionEntryHeatMapView extends HeatMapChartsView {

    @Inject
    EventReporter tracker;
    @Inject
    NutritionEntryDao nutritionEntryDao;

    public NutritionEntryHeatMapView(Context context) {
        super(context);
        EFTBaseApp.getComponent().inject(this);
    }

    public NutritionEntryHeatMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setValues(nutritionEntryDao.averageByWeekdayHour());
    }
}
