/*
 * Pairs a list of nutrition calorie sums with one boxed Double value, which may be null.
 */
package com.weldedor.droid90lib.analytics;

import com.weldedor.nm.model.NutritionEntryCalorieSum;

import java.util.List;

public class ValueHolder {
    public List<NutritionEntryCalorieSum> entries;
    public Double value;

    public ValueHolder(List<NutritionEntryCalorieSum> entries, Double value) {
        this.entries = entries;
        this.value = value;
    }
}
