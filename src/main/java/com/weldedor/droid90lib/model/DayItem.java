/*
 * Describes one day in a schedule, keyed by a dayId string, with flags and text set by callers and
 * an ordered list of WorkoutGroup entries. compareTo orders items by the numeric value of dayId,
 * and getName builds a label for the day from its groups.
 */
package com.weldedor.droid90lib.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DayItem extends WorkoutWeekDayBase implements Comparable<DayItem>
{
	private boolean done;
	private boolean lastWorkout;
	
	private int position;
	private String details;
	private String lastDate;
	private String dateCount;
	
	private String dayId;
	
	/**
	 * Starts empty and keeps insertion order; getWorkoutGroups returns this same list, so callers
	 * that add to it also change getName.
	 */
	private List<WorkoutGroup> wgs = new ArrayList<WorkoutGroup>();	
	
	public DayItem(String dayId)
	{
		this.dayId = dayId;
	}
	
	public void addWorkoutGroup(WorkoutGroup wg) {
		wgs.add(wg);
	}

	/**
	 * Compares dayId numerically, not as text: "3" against "10" gives 3 - 10 = -7, so day 3 sorts
	 * first. Both ids must parse as integers or NumberFormatException is thrown; a null argument
	 * returns 1.
	 */
	@Override
	public int compareTo(DayItem di)
	{
		if (di != null)
		{
			return Integer.parseInt(this.getDayId())
					- Integer.parseInt(di.getDayId());
		}
		else
		{
			return 1;
		}
	}

	public String getDateCount()
	{
		return dateCount;
	}

	public String getDayId()
	{		
		return dayId;
	}

	/**
	 * the details for this day of workouts
	 */
	public String getDetails()
	{		
		return details;
	}

	public String getLastDate()
	{		
		return lastDate;
	}

	/**
	 * Joins group names in list order with ", " between them, e.g. groups A then B give "A, B";
	 * with no groups the result is "".
	 */
	public String getName() {
		StringBuilder names = new StringBuilder();
		Iterator<WorkoutGroup> workoutGroups = wgs.iterator();
		while (workoutGroups.hasNext()) {
			WorkoutGroup wg = workoutGroups.next();
			names.append(wg.getName());	
			if (workoutGroups.hasNext()) {
				names.append(", ");
			}
		}
		return names.toString();
	}

	public int getPosition()
	{
		return position;
	}

	public List<WorkoutGroup> getWorkoutGroups() {
		return wgs;
	}

	public boolean isDone()
	{		
		return done;
	}

	public boolean isLastWorkout()
	{		
		return lastWorkout;
	}

	public void setDateCount(String dateCount)
	{
		this.dateCount = dateCount;
	}

	public void setDayId(String dayId)
	{
		this.dayId = dayId;
	}

	public void setDetails(String details)
	{
		this.details = details;
	}

	public void setDone(boolean done)
	{
		this.done = done;
	}

	public void setLastDate(String lastDate)
	{
		this.lastDate = lastDate;
	}

	public void setLastWorkout(boolean lastWorkout)
	{
		this.lastWorkout = lastWorkout;
	}

	public void setPosition(int position)
	{
		this.position = position;
	}

	
}
