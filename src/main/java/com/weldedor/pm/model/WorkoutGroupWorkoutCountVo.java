/*
 * Extends a workout group with a count of its workouts, held in a package-private int that
 * defaults to 0.
 */
package com.weldedor.pm.model;

public class WorkoutGroupWorkoutCountVo extends WorkoutGroupVo {

	int workoutCount;

	public WorkoutGroupWorkoutCountVo() {}
	
	public void setWorkoutCount(int workoutCount) {
		this.workoutCount = workoutCount;
	}

	public int getWorkoutCount() {
		return workoutCount;
	}

}
