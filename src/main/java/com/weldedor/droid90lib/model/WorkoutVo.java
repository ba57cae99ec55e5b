/*
 * Holds one workout record: day, workout, group and pId ids, weight, reps and time as strings, two
 * notes, and an int id.
 */
package com.weldedor.droid90lib.model;

import java.io.Serializable;

public class WorkoutVo implements Serializable
{

	private static final long serialVersionUID = -1060276556526739356L;
	/**
	 * Not set by either constructor, so it stays 0 until setId is called.
	 */
	private int id;
	public String getDayId()
	{
		return dayId;
	}
	public int getId()
	{
		return id;
	}
	public String getNotes()
	{
		return notes;
	}
	public String getNotes2()
	{
		return notes2;
	}
	public String getReps()
	{
		return reps;
	}
	public String getTime()
	{
		return time;
	}
	public String getWeight()
	{
		return weight;
	}
	public String getWgId()
	{
		return wgId;
	}
	public String getpId()
	{
		return pId;
	}
	public String getwId()
	{
		return wId;
	}
	public void setDayId(String dayId)
	{
		this.dayId = dayId;
	}
	/**
	 * The parameter is named row, but its value is stored as id.
	 */
	public void setId(int row)
	{
		this.id = row;
	}
	public void setNotes(String notes)
	{
		this.notes = notes;
	}
	public void setNotes2(String notes2)
	{
		this.notes2 = notes2;
	}
	public void setReps(String reps)
	{
		this.reps = reps;
	}
	public void setTime(String time)
	{
		this.time = time;
	}
	public void setWeight(String weight)
	{
		this.weight = weight;
	}
	public void setWgId(String wgId)
	{
		this.wgId = wgId;
	}
	public void setpId(String pId)
	{
		this.pId = pId;
	}
	public void setwId(String wId)
	{
		this.wId = wId;
	}
	private String dayId;
	private String wId;
	private String wgId;
	private String weight;
	private String reps;
	private String notes;
	private String time;
	private String pId;
	
	private String notes2;

	
	public WorkoutVo() {
		super();
		
	}
	/**
	 * Leaves pId, notes2 and id at their defaults.
	 */
	public WorkoutVo(String dayId, String wId, String wgId, String weight, String reps, String notes, String time) {
		super();
		this.dayId = dayId;
		this.wId = wId;
		this.wgId = wgId;
		this.weight = weight;
		this.reps = reps;
		this.notes = notes;
		this.time = time;
	}
	@Override
	public String toString()
	{
		return "WorkoutVo [dayId=" + dayId + ", wId=" + wId + ", wgId=" + wgId + ", weight=" + weight + ", reps=" + reps + ", notes=" + notes + ", time=" + time + ", pId="
			+ pId + ", id=" + id + ", notes2=" + notes2 + "]";
	}

}
