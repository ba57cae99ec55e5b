/*
 * A set of public filter flags, each false until set.
 */
package com.weldedor.droid90lib.model;

public class WorkoutFilterVo
{
	public boolean isFilterByCycle;
	public boolean getOnlyFirst;
	public boolean isFilterByWg;
	public boolean isFilterByProgram;
	public boolean isFilterByUnique;
	public boolean isFilterByLimit5;
}
