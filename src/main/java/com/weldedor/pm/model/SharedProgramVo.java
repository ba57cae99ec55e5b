/*
 * Holds a program as published for sharing: the ProgramVo data it inherits plus download, rating,
 * owner and status details. Every added property is a boxed type, so null marks an absent value.
 * The generated JSON mapper leaves null properties out on output and maps JSON null back to null.
 * The LoganSquare annotation lets the mapper reach the private fields through their getter and
 * setter pairs.
 */
package com.weldedor.pm.model;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class SharedProgramVo extends ProgramVo {
	private static final long serialVersionUID = -1680124556762850940L;

	private Long downloadCount;
	private String userNickName;
	private Boolean enabled;
	private String productVersion;
	private Integer numberOfDays;
	private Long lastUpdate;
	
	private String userId;
	private String userServingUrl;
	private Double ratingSum;
	private Double ratingAverage;
	private Long ratingUpdateDate;
	private Long ratingCount;
	
	/**
	 * Builds an instance with every added property null. The JSON mapper's parse creates instances
	 * through it before filling fields.
	 */
	public SharedProgramVo() {
		super();
	}

	public void setEnabled (Boolean enabled) {
		this.enabled = enabled;
	}

	public void setRatingSum(Double ratingSum) {
		this.ratingSum = ratingSum;
	}

	public void setNumberOfDays(Integer numberOfDays) {
		this.numberOfDays = numberOfDays;
	}

	public void setRatingAverage(Double ratingAverage) {
		this.ratingAverage = ratingAverage;
	}

	public void setRatingUpdateDate(Long ratingUpdateDate) {
		this.ratingUpdateDate = ratingUpdateDate;
	}

	public void setRatingCount(Long ratingCount) {
		this.ratingCount = ratingCount;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setDownloadCount(Long downloadCount) {
		this.downloadCount = downloadCount;
	}

	public void setUserServingUrl(String userServingUrl) {
		this.userServingUrl = userServingUrl;
	}

	public void setLastUpdate(Long lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public void setUserNickName(String userNickName) {
		this.userNickName = userNickName;
	}

	public void setProductVersion(String productVersion) {
		this.productVersion = productVersion;
	}

	public Double getRatingSum() {
		return ratingSum;
	}

	public Long getRatingUpdateDate() {
		return ratingUpdateDate;
	}

	public Long getRatingCount() {
		return ratingCount;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserServingUrl() {
		return userServingUrl;
	}

	public Long getDownloadCount() {
		return downloadCount;
	}

	public String getUserNickName() {
		return userNickName;
	}

	public Boolean getEnabled() {
		return enabled;
	}

	public String getProductVersion() {
		return productVersion;
	}

	public Integer getNumberOfDays() {
		return numberOfDays;
	}

	public Long getLastUpdate() {
		return lastUpdate;
	}

	public Double getRatingAverage() {
		return ratingAverage;
	}

	@Override
	public String toString() {
		// Only the download, status and version fields are printed, with pid and name taken from
		// the ProgramVo getters. The rating, user id and URL fields are left out.
		return "SharedProgramVo [downloadCount=" + downloadCount
				+ ", userNickName=" + userNickName + ", enabled=" + enabled
				+ ", productVersion=" + productVersion + ", numberOfDays="
				+ numberOfDays + ", lastUpdate=" + lastUpdate + ", pid="
				+ getId() + ", name=" + getName() + "]";
	}
}
