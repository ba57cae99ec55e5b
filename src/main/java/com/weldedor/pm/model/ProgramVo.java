/*
 * Serializable program record with a numeric id, an optional pid, a name, notes, a time value and
 * an editable flag, mapped to JSON by its generated mapper. The copy constructor duplicates all
 * six fields, and toString prints them.
 */
package com.weldedor.pm.model;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.weldedor.droid90lib.model.ModelI;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class ProgramVo implements ModelI, Serializable {

	private static final long serialVersionUID = 5043328033471340267L;

	private int id;
	/**
	 * Boxed so a missing pid stays null; isOwnProgram treats null as not above 500.
	 */
	private Long pid;
	private String name;
	private String notes;

	private long time;


	private boolean editable;
	
	

	public ProgramVo() {

	}

	/**
	 * Copies all six fields; the strings are shared, which has no side effects since String is
	 * immutable.
	 */
	public ProgramVo(ProgramVo input) {
		this.id = input.id;
		this.pid = input.pid;
		this.name = input.name;
		this.notes = input.notes;
		this.time = input.time;
		this.editable = input.editable;

	}

	public int getId() {
		return this.id;
	}

	public void setId(final int id) {
		this.id = id;
	}

	public void setTime(final long time) {
		this.time = time;
	}

	public void setPid(final Long pid) {
		this.pid = pid;
	}

	public void setName(final String name) {
		this.name = name;
	}


	public void setEditable(final boolean editable) {
		this.editable = editable;
	}

	public String getName() {
		return this.name;
	}

	public void setNotes(final String notes) {
		this.notes = notes;
	}

	public String getNotes() {
		return this.notes;
	}

	public long getTime() {
		return this.time;
	}



	public boolean isEditable() {
		return this.editable;
	}

	/**
	 * A program the user made here or imported (pids above 500; built-ins have 1 to 500), or one
	 * marked editable, such as a clone.
	 */
	public boolean isOwnProgram() {
		// Pid 501 gives true, while pid 12 or a null pid gives true only when editable is set.
		return (this.pid != null && this.pid > 500) || this.editable;
	}

	public Long getPid() {
		return this.pid;
	}

	@Override
	public String toString() {
		return "ProgramVo [id=" + this.id + ", pid=" + this.pid + ", name="
				+ this.name + ", notes=" + this.notes + ", time=" + this.time
				+ ", editable=" + this.editable + "]";
	}

}
