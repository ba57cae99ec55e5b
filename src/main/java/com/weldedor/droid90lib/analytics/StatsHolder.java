/*
 * Pairs a list of nutrition calorie sums with an Apache Commons Math DescriptiveStatistics object,
 * both stored by reference as given.
 */
package com.weldedor.droid90lib.analytics;

import com.weldedor.nm.model.NutritionEntryCalorieSum;

import java.util.List;

import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

public class StatsHolder {
    public List<NutritionEntryCalorieSum> entries;
    public DescriptiveStatistics statistics;

    public StatsHolder(List<NutritionEntryCalorieSum> entries, DescriptiveStatistics statistics) {
        this.entries = entries;
        this.statistics = statistics;
    }
}
