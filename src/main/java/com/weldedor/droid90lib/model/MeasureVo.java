/*
 * One body measurement record: an int id, a long time, weight, body fat, notes and text values
 * named waist, chest, hips, neck, leftArm, rightArm, leftTight and rightTight. It implements the
 * empty ModelI marker and Serializable, and only stores what callers set.
 */
package com.weldedor.droid90lib.model;

import java.io.Serializable;

public class MeasureVo implements ModelI, Serializable
{
	/**
	 * Serialization version tag; changing it breaks reading previously serialized measurements.
	 */
	private static final long serialVersionUID = -507244505620566559L;
	
	private int id;
	private long time;
	/**
	 * Every measurement value, numbers included, is kept as a String, so callers parse it
	 * themselves and an unset value reads back as null rather than 0.
	 */
	private String bodyFat;
	private String weight;
	private String notes;
	private String waist;
	private String chest;
	private String hips;
	private String leftTight;
	private String rightTight;
	private String leftArm;
	private String rightArm;
	private String neck;

	public String getBodyFat() {
		return bodyFat;
	}
	public String getChest() {
		return chest;
	}

	public String getHips() {
		return hips;
		
	}

	public int getId() {
		return id;
	}
	public String getLeftArm() {
		return leftArm;
	}
	
	public String getLeftTight() {
		return leftTight;
	}

	public String getNeck() {
		return neck;
	}

	public String getNotes()
	{
		return notes;
	}
	
	public String getRightArm() {
		return rightArm;
	}
	public String getRightTight() {
		return rightTight;
	}

	public long getTime()
	{
		return time;
	}

	public String getWaist() {
		return waist;
	}

	public String getWeight()
	{
		return weight;
	}

	public void setBodyFat(String bodyFat) {
		this.bodyFat = bodyFat;
	}

	public void setChest(String chest) {
		this.chest = chest;
	}

	public void setHips(String hips) {
		this.hips = hips;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setLeftArm(String leftArm) {
		this.leftArm = leftArm;
	}

	public void setLeftTight(String leftTight) {
		this.leftTight = leftTight;
	}

	public void setNeck(String neck) {
		this.neck = neck;
	}

	public void setNotes(String notes)
	{
		this.notes = notes;
	}

	public void setRightArm(String rightArm) {
		this.rightArm = rightArm;
	}

	public void setRightTight(String rightTight) {
		this.rightTight = rightTight;
	}

	public void setTime(long time)
	{
		this.time = time;
	}

	public void setWaist(String waist) {
		this.waist = waist;
	}

	public void setWeight(String weight)
	{
		this.weight = weight;
	}

}
