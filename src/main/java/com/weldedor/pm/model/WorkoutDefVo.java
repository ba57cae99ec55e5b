/*
 * Holds one workout definition: identifiers, a name, notes, type, duration and timing, and an
 * optional video reference given by id, start time and duration. It is a plain bean with no logic,
 * and the generated JSON mapper reaches its private fields through the getter and setter pairs the
 * annotation allows. The targetValue, unit, sets and reps fields have setters but no getters, so
 * nothing in this class reads them back.
 */
package com.weldedor.pm.model;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.weldedor.droid90lib.model.ModelI;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class WorkoutDefVo implements ModelI, Serializable {
	private static final long serialVersionUID = 3787910257255416196L;

	/**
	 * id is a primitive int that defaults to 0, while wid is a nullable Long; the mapper always
	 * writes id but writes wid only when it is set.
	 */
	private int id;
	private Long time;
	private int videoStartingTime;
	private int videoDuration;
	private boolean editable;
	private String name;
	private int duration;
	private String videoId;
	private Long wid;
	private String notes;
	private String type;
	/**
	 * Target, unit, sets and reps of a CSV EXERCISE line. The database has no columns for them, so
	 * they are not stored.
	 */
	private int targetValue;
	private String unit;
	private int sets;
	private int reps;
	
	/**
	 * Leaves every field at its default; the JSON mapper builds instances through this
	 * constructor.
	 */
	public WorkoutDefVo(){}	
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}		
	public void setTime(Long time) {
		this.time = time;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setEditable(boolean editable) {
		this.editable = editable;
	}
	public String getName() {
		return name;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}	
	public void setWid(Long wid) {
		this.wid = wid;
	}	
	public void setNotes(String notes) {
		this.notes = notes;
	}	
	public String getNotes() {
		return notes;
	}
	public void setVideoStartingTime(int videoStartingTime) {
		this.videoStartingTime = videoStartingTime;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public Long getTime() {
		return time;
	}
	public void setVideoDuration(int videoDuration) {
		this.videoDuration = videoDuration;
	}
	
	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}
	public boolean isEditable() {
		return editable;
	}
	public String getType() {
		return type;
	}
	public Long getWid() {
		return wid;
	}
	public int getDuration() {
		return duration;
	}
	public String getVideoId() {
		return videoId;
	}
	public int getVideoStartingTime() {
		return videoStartingTime;
	}
	public int getVideoDuration() {
		return videoDuration;
	}
	public void setTargetValue(int targetValue) {
		this.targetValue = targetValue;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public void setSets(int sets) {
		this.sets = sets;
	}
	public void setReps(int reps) {
		this.reps = reps;
	}
}
