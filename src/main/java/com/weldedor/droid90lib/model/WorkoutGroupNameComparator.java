/*
 * Orders groups by name in String order; a null second group compares as equal.
 */
package com.weldedor.droid90lib.model;

import java.util.Comparator;

public class WorkoutGroupNameComparator implements Comparator<WorkoutGroup> {

	@Override
	public int compare(WorkoutGroup wg1, WorkoutGroup wg2) {
		int result = 0;
		if (wg2 != null) {
			result = wg1.getName().compareTo(wg2.getName());

		}

		return result;
	}

}
