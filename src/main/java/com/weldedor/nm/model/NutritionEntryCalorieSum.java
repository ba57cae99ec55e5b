/*
 * Mutable pair of a time value and a calorie total, read and written through public fields, with a
 * toString that prints both.
 */
package com.weldedor.nm.model;

public class NutritionEntryCalorieSum {
    public long ntime;
    public float calories;


    public NutritionEntryCalorieSum(){
        //Empty public constructor
    }

    @Override
    public String toString() {
        return "NutritionEntryCalorieSum{" +
                "ntime=" + ntime +
                ", calories=" + calories +
                '}';
    }
}
