/*
 * Holds one Long-to-Integer map as given; the getter returns that same instance, not a copy.
 */
package com.weldedor.pm.event;

import java.util.HashMap;

public class WorkoutOrderMap {
	private HashMap<Long, Integer> orderMap;

	public HashMap<Long, Integer> getOrderMap() {
		return this.orderMap;
	}

	public WorkoutOrderMap(HashMap<Long, Integer> orderMap) {
		this.orderMap = orderMap;
	}

}
