/*
 * Holds a workout group: its numeric id, an optional wgid, a name, notes, a time value and an
 * editable flag, with plain accessors that the generated JSON mapper uses.
 */
package com.weldedor.pm.model;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.weldedor.droid90lib.model.ModelI;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class WorkoutGroupVo implements ModelI, Serializable {

	private static final long serialVersionUID = -5745895577932569167L;
	private int id;
	private Long wgid;
	private String name;
	private String notes;
	private int time;
	private boolean editable;

	public WorkoutGroupVo() {

	}

	/**
	 * Copies all six fields from pWg, so a null pWg throws NullPointerException. The strings are
	 * shared references, which needs no deep copy because String is immutable.
	 */
	public WorkoutGroupVo(WorkoutGroupVo pWg) {
		super();
		id = pWg.id;
		wgid = pWg.wgid;
		name = pWg.name;
		notes = pWg.notes;
		time = pWg.time;
		editable = pWg.editable;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setWgid(Long wgid) {
		this.wgid = wgid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public String getName() {
		return name;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getNotes() {
		return notes;
	}

	public int getTime() {
		return time;
	}

	public boolean isEditable() {
		return editable;
	}

	public Long getWgid() {
		return wgid;
	}

}
