/*
 * Serializable program record with a key, an optional npid, a name, notes, a time and an editable
 * flag. It is read and written as JSON by its LoganSquare mapper through these setters and
 * getters, and the copy constructor duplicates every field.
 */
package com.weldedor.nm.model;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * Fields are private, so LoganSquare detects them through the getter and setter pairs.
 */
@JsonObject(fieldDetectionPolicy=JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class NutritionProgramVo implements Serializable {

	private static final long serialVersionUID = -5113085731533345860L;
	private long id;
	/**
	 * Boxed, so it can be null, which the mapper keeps as null and leaves out when writing.
	 */
	private Long npid;
	private String name;
	private String notes;
	private  long time;
	private boolean editable;

	public NutritionProgramVo() {
	}
	
	/**
	 * Copies all six fields from the given program, and a null argument throws
	 * NullPointerException. The String and Long fields are immutable, so sharing their references
	 * leaves the two objects independent.
	 */
	public NutritionProgramVo(NutritionProgramVo program) {
		this.id = program.id;
		this.npid = program.npid;
		this.name = program.name;
		this.notes = program.notes;
		this.time = program.time;
		this.editable = program.editable;
	}

	public Long getNpid() {
		return npid;
	}
	public void setTime(long time) {
		this.time = time;
	}

	public void setNpid(Long npid) {
		this.npid = npid;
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

	public void setId(long id) {
		this.id = id;

	}

	public void setNotes(String notes) {
		this.notes = notes;

	}

	public String getNotes() {
		return notes;
	}
	public long getTime() {
		return time;
	}
	public boolean isEditable() {
		return editable;
	}
	
	public long getId() {
		return id;
	}
}
