/*
 * Empty base class that gives WeekHeaderItem and other subclasses a shared type.
 */
package com.weldedor.droid90lib.model;

public class WorkoutWeekDayBase {

    public WorkoutWeekDayBase() {
    }
}
