/*
 * Holds the list of WorkoutWeekDayBase entries passed to the constructor and hands back that same
 * list from its getter.
 */
package com.weldedor.droid90lib.model

class WorkoutProgramAndDaySelectionContent {
    private val workoutWeekDayBases: List<WorkoutWeekDayBase>

    constructor(workoutWeekDayBases: List<WorkoutWeekDayBase>) {
        this.workoutWeekDayBases = workoutWeekDayBases

    }

    fun getWorkoutWeekDayBases(): List<WorkoutWeekDayBase> {
        return workoutWeekDayBases
    }
}
