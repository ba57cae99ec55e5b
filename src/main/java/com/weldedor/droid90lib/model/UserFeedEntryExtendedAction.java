package com.weldedor.droid90lib.model;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Adds four display strings to the inherited properties. The mapper for this class handles only
 * these four, so the inherited values are not carried through JSON.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class UserFeedEntryExtendedAction extends UserFeedEntryAction {
	/**
	 * No serialVersionUID is declared here, so the JVM computes one from this class's members, and
	 * adding or removing a member changes it.
	 */
	private String reviewerNickname;
	private String reviewerThumbnailServingUrl;
	private String userNickName;
	private String userThumbnailServingUrl;
	/**
	 * @return the reviewerNickname
	 */
	public String getReviewerNickname() {
		return reviewerNickname;
	}
	/**
	 * @return the reviewerThumbnailServingUrl
	 */
	public String getReviewerThumbnailServingUrl() {
		return reviewerThumbnailServingUrl;
	}
	/**
	 * @return the userNickName
	 */
	public String getUserNickName() {
		return userNickName;
	}
	/**
	 * @return the userThumbnailServingUrl
	 */
	public String getUserThumbnailServingUrl() {
		return userThumbnailServingUrl;
	}
	/**
	 * @param reviewerNickname the reviewerNickname to set
	 */
	public void setReviewerNickname(String reviewerNickname) {
		this.reviewerNickname = reviewerNickname;
	}
	/**
	 * @param reviewerThumbnailServingUrl the reviewerThumbnailServingUrl to set
	 */
	public void setReviewerThumbnailServingUrl(String reviewerThumbnailServingUrl) {
		this.reviewerThumbnailServingUrl = reviewerThumbnailServingUrl;
	}
	/**
	 * @param userNickName the userNickName to set
	 */
	public void setUserNickName(String userNickName) {
		this.userNickName = userNickName;
	}
	/**
	 * @param userThumbnailServingUrl the userThumbnailServingUrl to set
	 */
	public void setUserThumbnailServingUrl(String userThumbnailServingUrl) {
		this.userThumbnailServingUrl = userThumbnailServingUrl;
	}
}
