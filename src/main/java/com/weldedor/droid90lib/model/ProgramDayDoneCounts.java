package com.weldedor.droid90lib.model;

/**
 * holds numbers related to a counting of workouts done, given a program.
 */
public class ProgramDayDoneCounts
{
	public long lastTime;
	public int count;
	public boolean isItLastDay;

	/**
	 * A plain holder with public mutable fields. Nothing checks the values.
	 */
	public ProgramDayDoneCounts(long lastTime, int count, boolean isItLastDay)
	{
		this.lastTime = lastTime;
		this.count = count;
		this.isItLastDay = isItLastDay;
	}
}
