/*
 * Serializable record of one nutrition entry: food type and program keys, a p key, a time and a
 * percent. Values go in through setters and come out through getters, and toString prints every
 * field.
 */
package com.weldedor.nm.model;

import java.io.Serializable;

public class NutritionEntryVo implements Serializable {
	
	private static final long serialVersionUID = -6020767424070842729L;
	private long  ftId;
	private long id;
	private  long npId;
	private long time;
	private String pId;
	/**
	 * Defaults to 0 when never set, and NutritionEntryList.sumPercent counts a 0 here as 1.
	 */
	private float percent;
	
	public long getFtId() {
		return ftId;
	}
	public void setPercent(float percent) {
		this.percent = percent;
	}

	public void setFtId(long ftid) {
		this.ftId = ftid;
	}
	
	
	public void setPId(String string) {
		this.pId = string;
	}

	public long getNpId() {
		return npId;
	}

	public void setNpId(long nprogid) {
		this.npId = nprogid;
	}
	
	public long getTime() {
		return time;
	}
	
	public void setTime(long time) {
		this.time = time;
	}

	public String getPId() {
		return pId;
	}
	
	public float getPercent() {
		return percent;
	}

	/**
	 * npId and time are printed inside quotes even though both hold numbers.
	 */
	@Override
	public String toString() {
		return "NutritionEntryVo{" +
				"ftId=" + ftId +
				", npId='" + npId + '\'' +
				", time='" + time + '\'' +
				", pId='" + pId + '\'' +
				", id=" + id +
				", percent=" + percent +
				'}';
	}
}
