/*
 * Holds the notes for one day as a Serializable value: notes text, a long time, an int dayId, a
 * pid, a program name, a photo path, a shareWithEFT flag and an int id.
 */
package com.weldedor.droid90lib.model;

import java.io.Serializable;

/**
 * A java object holding the notes of a workout day.
 */
public class DayNotes implements Serializable
{
	/**
	 * Java serialization version tag; changing it breaks reading previously serialized instances.
	 */
	private static final long serialVersionUID = 646829276085790809L;
	
	private int id;
	private String notes;
	private long time;
	private int dayId;
	private String programName;
	private long pid;
	private String photoPath;
	private boolean shareWithEFT;
	
	public DayNotes()
	{
	}

	/**
	 * Sets only these four fields, storing date as time; id stays 0, shareWithEFT false, and
	 * programName and photoPath null until their setters run.
	 */
	public DayNotes(int dayId, String notes, long date, long pid)
	{
		this.dayId = dayId;
		this.notes = notes;
		time = date;
		this.pid = pid;
	}

	public int getDayId() {
		return dayId;
	}

	public int getId() {
		return id;
	}

	public String getNotes() {
		return notes;
	}

	public String getPhotoPath() {
		return photoPath;
	}

	public long getPid() {
		return pid;
	}

	public String getProgramName()
	{
		return programName;
	}

	public long getTime()
	{
		return time;
	}

	public boolean isShareWithEFT() {
		return shareWithEFT;
	}

	public void setDayId(int dayId)
	{
		this.dayId = dayId;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setPhotoPath(String mCurrentPhotoPath) {
		this.photoPath = mCurrentPhotoPath;
	}

	public void setPid(long pid) {
		this.pid = pid;
	}

	public void setProgramName(String programName)
	{
		this.programName = programName;
	}

	public void setShareWithEFT(boolean shareWithEFT) {
		this.shareWithEFT = shareWithEFT;
	}

	public void setTime(long time)
	{
		this.time = time;
	}
	
	

}
