/*
 * Collects workout groups, one flat list of done exercises and error messages, each added
 * separately. size and get index only the exercise list, not the groups.
 */
package com.weldedor.droid90lib.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorkoutGroupExerciseDoneOrderedVo implements Serializable {

	private List<WorkoutGroupExtendedVo> workoutGroupExtendedVoList = new ArrayList<WorkoutGroupExtendedVo>();
	private List<ExerciseDone> exerciseDoneList = new ArrayList<ExerciseDone>();

	private List<String> errorMessages = new ArrayList<String>();

	public void addErrorWorkoutType(String wgId, String wId, String workoutType) {
		// For example, ids 3 and 12 with type X give "wgid[3]wid[12]type[X]".
		errorMessages.add("wgid[" + wgId + "]wid[" + wId + "]type["
				+ workoutType + "]");
	}

	public void addWg(WorkoutGroupExtendedVo wg) {
		workoutGroupExtendedVoList.add(wg);
	}

	public void addWs(List<ExerciseDone> wlist) {
		// Appends every entry in order; a null list throws NullPointerException.
		exerciseDoneList.addAll(wlist);
	}

	public ExerciseDone get(int index) {
		return exerciseDoneList.get(index);
	}

	public String getErrorString() {
		StringBuilder sb = new StringBuilder();
		// Messages are joined with no separator, one after another.
		for (String err : errorMessages) {
			sb.append(err);
		}
		return sb.toString();
	}

	public List<ExerciseDone> getExerciseDones() {
		return exerciseDoneList;
	}


	public List<WorkoutGroupExtendedVo> getWorkoutGroups() {
		return workoutGroupExtendedVoList;
	}

	public int size() {
		return exerciseDoneList.size();
	}
		
}
