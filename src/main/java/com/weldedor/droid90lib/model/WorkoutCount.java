/*
 * Adds a counter, starting at 1, to a WorkoutVo; decr does not stop at zero.
 */
package com.weldedor.droid90lib.model;

public class WorkoutCount extends WorkoutVo {
	public void decr() {
		count--;
	}

	public int getCount() {
		return count;
	}

	public void incr() {
		count++;
	}

	public boolean isPositiveCount() {
		return (count > 0);
	}

	private static final long serialVersionUID = -4441002152705662903L;
	int count = 1;

}
