/*
 * Holds a program and its related workout lists. Its LoganSquare mapper reads and writes every
 * property through the getters and setters below, and the class also supports Java serialization.
 */
package com.weldedor.droid90lib.model;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.weldedor.pm.model.ProgramDayWorkoutGroupVo;
import com.weldedor.pm.model.ProgramVo;
import com.weldedor.pm.model.WorkoutDefVo;
import com.weldedor.pm.model.WorkoutGroupVo;
import com.weldedor.pm.model.WorkoutGroupWorkoutVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class SuperProgramVo implements ModelI, Serializable{
	private static final long serialVersionUID = -4501868953878270936L;
	public ProgramVo pVo;
	public List<WorkoutDefVo> wVos;
	List<WorkoutGroupVo> wgVos;
	List<WorkoutGroupWorkoutVo> wgwVos;
	/**
	 * Only this list starts non-null, as an empty list; the other lists and pVo stay null until
	 * set, and the mapper writes an empty list as [] but leaves null ones out.
	 */
	List<ProgramDayWorkoutGroupVo> pdwgVos = new ArrayList<ProgramDayWorkoutGroupVo>();
	
	public List<ProgramDayWorkoutGroupVo> getPdwgVos() {
		return pdwgVos;
	}
	public List<WorkoutGroupVo> getWgVos() {
		return wgVos;
	}
	public List<WorkoutGroupWorkoutVo> getWgwVos() {
		return wgwVos;
	}
	public ProgramVo getpVo() {
		return pVo;
	}
	public List<WorkoutDefVo> getwVos() {
		return wVos;
	}
	public void setPdwgVos(List<ProgramDayWorkoutGroupVo> pdwgVos) {
		this.pdwgVos = pdwgVos;
	}
	public void setWgVos(List<WorkoutGroupVo> wgVos) {
		this.wgVos = wgVos;
	}
	public void setWgwVos(List<WorkoutGroupWorkoutVo> wgwVos) {
		this.wgwVos = wgwVos;
	}
	public void setpVo(ProgramVo pVo) {
		this.pVo = pVo;
	}
	public void setwVos(List<WorkoutDefVo> wVos) {
		this.wVos = wVos;
	}
	
}
