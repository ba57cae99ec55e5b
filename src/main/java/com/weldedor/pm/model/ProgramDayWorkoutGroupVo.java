/*
 * Model for one workout group placed on one day of a program, identified by id, pid and wgid and
 * carrying an order value. Only those five values are mapped to JSON. The attached WorkoutGroupVo
 * list and the joined name text are filled through addWorkoutGroup or setWorkoutGroups and then
 * buildWorkoutGroupNames. Java serialization leaves out index and groupIds.
 */
package com.weldedor.pm.model;

import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.weldedor.droid90lib.model.ModelI;

import java.io.Serializable;
import java.util.ArrayList;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class ProgramDayWorkoutGroupVo implements ModelI, Serializable {

	private static final long serialVersionUID = -1049834405336056893L;
	private Integer id;
	private Long pid;
	private Long wgid;
	private int wgOrder;
	private int day;
	/**
	 * Transient, so Java serialization drops it and it reads back as 0.
	 */
	private transient int index;
	@JsonIgnore
	private StringBuffer workoutGroupNames;
	/**
	 * Transient fields skip their field initializers on Java deserialization, so this list is null
	 * in a deserialized object.
	 */
	private transient ArrayList<Long> groupIds = new ArrayList<Long>();
	@JsonIgnore
	private ArrayList<WorkoutGroupVo> workoutGroups = new ArrayList<WorkoutGroupVo>();

	public ProgramDayWorkoutGroupVo() {

	}

	public ProgramDayWorkoutGroupVo(ProgramDayWorkoutGroupVo input) {
		this.id = input.getId();
		this.pid = input.getPid();
		this.day = input.getDay();
		this.wgid = input.getWgid();
		this.wgOrder = input.getWgOrder();

		// Groups are deep-copied through the WorkoutGroupVo copy constructor; the input's list
		// must be non-null.
		for (WorkoutGroupVo vo : input.getWorkoutGroups()) {
			this.workoutGroups.add(new WorkoutGroupVo(vo));
		}
		if (input.workoutGroupNames != null) {
			// A new buffer, so later appends on either object do not affect the other.
			this.workoutGroupNames = new StringBuffer(input.workoutGroupNames);
		} else {
			input.workoutGroupNames = new StringBuffer();
		}

	}

	public Integer getId() {
		return this.id;
	}

	public void setDay(final int day) {
		this.day = day;
	}

	public void addWorkoutGroup(final WorkoutGroupVo group) {
		this.workoutGroups.add(group);
	}

	public void setId(final Integer id) {
		this.id = id;
	}

	public void setPid(final Long pid) {
		this.pid = pid;
	}

	public void setWorkoutGroupNames(final StringBuffer workoutGroupNames) {
		this.workoutGroupNames = workoutGroupNames;
	}

	public void setWorkoutGroups(final ArrayList<WorkoutGroupVo> workoutGroups) {
		this.workoutGroups = workoutGroups;
	}

	public Long getPid() {
		return this.pid;
	}

	public void setWgOrder(final int wgOrder) {
		this.wgOrder = wgOrder;
	}

	public void setWgid(final Long wgid) {
		this.wgid = wgid;
	}

	public int getDay() {
		return this.day;
	}

	public void setIndex(final int index) {
		this.index = index;
	}

	public void addGroupId(final Long gid) {
		this.groupIds.add(gid);
	}

	public Long getWgid() {
		return this.wgid;
	}

	public int getWgOrder() {
		return this.wgOrder;
	}

	public StringBuffer getWorkoutGroupNames() {
		return this.workoutGroupNames;
	}

	/**
	 * Returns the live list; changes made through it alter this object.
	 */
	public ArrayList<WorkoutGroupVo> getWorkoutGroups() {
		return this.workoutGroups;
	}

	public int getIndex() {
		return this.index;
	}

	/**
	 * Call again after the group list changes, since the names are not updated automatically;
	 * groups named A and B give "A;B".
	 */
	public void buildWorkoutGroupNames() {
		StringBuffer sb = new StringBuffer();
		for (WorkoutGroupVo wg : workoutGroups) {
			sb.append(wg.getName());
			sb.append(";");
		}
		// delete last separator
		if (sb.length() > 0) {
			sb.deleteCharAt(sb.length() - 1);
		}
		setWorkoutGroupNames(sb);
	}

}
