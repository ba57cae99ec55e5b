/*
 * A WorkoutGroup that also holds a list of ExerciseDone entries; getExerciseList returns that same
 * list, so changes made through it change the group.
 */
package com.weldedor.droid90lib.model;

import java.util.ArrayList;
import java.util.List;

public class WorkoutGroupExtendedVo extends WorkoutGroup {

	public WorkoutGroupExtendedVo(String wgId, String wgName) {
		super(wgId, wgName);
	}

	public void addExercise(ExerciseDone exerciseDone) {
		exerciseDoneList.add(exerciseDone);
	}

	public List<ExerciseDone> getExerciseList() {
		return this.exerciseDoneList;
	}

	List<ExerciseDone> exerciseDoneList = new ArrayList<ExerciseDone>();

}
