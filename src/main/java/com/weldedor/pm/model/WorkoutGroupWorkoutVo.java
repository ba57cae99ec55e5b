/*
 * Links a workout to a workout group with an ordering position and also carries a workoutNames
 * string. The JSON mapper uses the accessors, and the nullable wgid and wid let an unset link be
 * told apart from 0.
 */
package com.weldedor.pm.model;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.weldedor.droid90lib.model.ModelI;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class WorkoutGroupWorkoutVo  implements ModelI,Serializable{

	private static final long serialVersionUID = -4427692243510817211L;
	private int id;
	private Long wgid;// workout Group ID
	private Long wid;// Workout ID
	private int worder;//Workout Order
	/**
	 * workoutNames is only carried; nothing in this class derives or checks it.
	 */
	private String workoutNames;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setWgid(Long wgid) {
		this.wgid = wgid;
	}
	public void setWorkoutNames(String workoutNames) {
		this.workoutNames = workoutNames;
	}
	public Long getWgid() {
		return wgid;
	}
	public void setWorder(int worder) {
		this.worder = worder;
	}
	public void setWid(Long wid) {
		this.wid = wid;
	}
	public Long getWid() {
		return wid;
	}
	public int getWorder() {
		return worder;
	}
	public String getWorkoutNames() {
		return workoutNames;
	}
}
