/*
 * Serializable value holder for one food type's portion: a name, calories and a daily portion,
 * plus numeric keys and an ordering value. Callers fill it through setters and read it back
 * through getters, and no method computes or checks anything.
 */
package com.weldedor.nm.model;

import java.io.Serializable;

public class FoodTypePortionVo implements Serializable {

	private static final long serialVersionUID = -2308808488109848138L;
	/**
	 * Boxed Long, so it can be null when unset, unlike id, which defaults to 0.
	 */
	private Long ftid;
	private String name;
	private float calories;
	private float dailyPortion;
	private long id;
	/**
	 * Also a boxed Long that may stay null, while ftorder and time default to 0.
	 */
	private Long npid;
	private int ftorder;
	private long time;

	public void setCalories(float calories) {
		this.calories = calories;
	}
	
	public Long getFtid() {
		return ftid;
	}

	public void setFtid(Long ftid) {
		this.ftid = ftid;
	}
	public void setFtorder(int ftorder) {
		this.ftorder = ftorder;
	}
	
	public void setId(long id) {
		this.id = id;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
	public void setDailyPortion(float dailyPortion) {
		this.dailyPortion = dailyPortion;
	}
	
	public void setNpid(Long npid) {
		this.npid = npid;
	}
	
	public float getCalories() {
		return calories;
	}
	public long getId() {
		return id;
	}
	
	public Long getNpid() {
		return npid;
	}
	public float getDailyPortion() {
		return dailyPortion;
	}
	
	public int getFtorder() {
		return ftorder;
	}
	public long getTime() {
		return time;
	}
	
}
