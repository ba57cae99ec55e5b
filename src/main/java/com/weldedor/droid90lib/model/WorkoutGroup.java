/*
 * Names a workout group by a string id and a name; the natural order compares ids as integers.
 */
package com.weldedor.droid90lib.model;

import java.io.Serializable;

public class WorkoutGroup implements Comparable<WorkoutGroup>, Serializable {

	@Override
	public int compareTo(WorkoutGroup another) {
		// A null other group sorts before this one.
		if (another != null) {
			// Ids are compared as numbers, so "9" sorts before "10"; an id that is not numeric
			// throws NumberFormatException.
			return Integer.parseInt(getWgId())
					- Integer.parseInt(another.getWgId());
		} else {
			return 1;
		}
	}

	public String getName() {
		return name;
	}

	public String getWgId() {
		return wgId;
	}

	public WorkoutGroup(String wgId, String name) {
		super();
		this.name = name;
		this.wgId = wgId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setWgId(String wgId) {
		this.wgId = wgId;
	}

	private String name;
	private String wgId;
}
