/*
 * Holds one workout's ids, name, type code, duration in minutes and the start time and length of
 * its video. The static helpers define the accepted type codes, and the isX methods test the
 * stored code against one of them.
 */
package com.weldedor.droid90lib.model;

import android.support.annotation.NonNull;

import java.io.Serializable;

public class Workout implements Serializable {
	public Workout() {
	}

	/**
	 * Parameters come in a different order from the fields: wwgId comes first, and minutes is
	 * stored as duration.
	 */
	public Workout(String wwgId, String wgId, String wId, String name,
			String type, int minutes, String videoId, int videoStartingTime,
			int videoDuration) {
		this.name = name;
		this.wId = wId;
		this.wgId = wgId;
		this.type = type;
		this.wwgId = wwgId;
		this.duration = minutes;
		this.videoId = videoId;
		this.videoStartingTime = videoStartingTime;
		this.videoDuration = videoDuration;
	}

	@NonNull
	public static String getDefaultType() {
		// The default "R" is accepted by isValidType and makes isRepsOnly return true.
		return "R";
	}

	/**
	 * This test is case-sensitive while the isX checks ignore case, so "r" fails here but still
	 * makes isRepsOnly return true; null returns false.
	 */
	public static boolean isValidType(String workoutType) {
		if (workoutType != null) {
			if ("R".equals(workoutType) || "RW".equals(workoutType)
					|| "C".equals(workoutType) || "T".equals(workoutType)
					|| "SW".equals(workoutType)) {
				return true;
			}
		}
		return false;
	}

	private String name;
	private String wId;
	private String wgId;
	private String wwgId;
	private String type;
	private int duration;
	private String videoId;
	private int videoStartingTime;
	private int videoDuration;

	public int getDuration() {
		return duration;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public int getVideoDuration() {
		return videoDuration;
	}

	public String getVideoId() {
		return videoId;
	}

	public int getVideoStartingTime() {
		return videoStartingTime;
	}

	public String getWgId() {
		return wgId;
	}

	public String getWwgId() {
		return wwgId;
	}

	public String getwId() {
		return wId;
	}

	/**
	 * With a null type, every isX check returns false.
	 */
	public boolean isCardio() {
		return "C".equalsIgnoreCase(type);
	}

	public boolean isRepsAndWeight() {
		return "RW".equalsIgnoreCase(type);
	}

	public boolean isRepsOnly() {
		return "R".equalsIgnoreCase(type);
	}

	public boolean isStopWatch() {
		return "SW".equalsIgnoreCase(type);
	}

	public boolean isTimer() {
		return "T".equalsIgnoreCase(type);
	}

	/**
	 * The value is stored in the same duration field that the constructor fills from minutes.
	 */
	public void setDuration(int minutes) {
		this.duration = minutes;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setVideoDuration(int videoDuration) {
		this.videoDuration = videoDuration;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public void setVideoStartingTime(int videoStartingTime) {
		this.videoStartingTime = videoStartingTime;
	}

	public void setWgId(String wgId) {
		this.wgId = wgId;
	}

	public void setWwgId(String wwgId) {
		this.wwgId = wwgId;
	}

	public void setwId(String wId) {
		this.wId = wId;
	}

	@Override
	public String toString() {
		return "Workout [name=" + name + ", wId=" + wId + ", wgId=" + wgId
				+ ", wwgId=" + wwgId + ", type=" + type + ", duration="
				+ duration + ", videoId=" + videoId + ", videoStartingTime="
				+ videoStartingTime + ", videoDuration=" + videoDuration + "]";
	}
}
