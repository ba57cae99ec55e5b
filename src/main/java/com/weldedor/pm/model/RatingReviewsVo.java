/*
 * Serializable record of one rating: userNickname, userServingUrl, a comment, a float rating and a
 * long review date, with plain getters and setters that its generated JSON mapper uses.
 */
package com.weldedor.pm.model;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class RatingReviewsVo implements Serializable {

	private static final long serialVersionUID = 4727345140409480505L;
	private String userNickname;
	private String userServingUrl;
	private String comment;
	/**
	 * No range is enforced here; any float the JSON holds is stored as is.
	 */
	private float rating;
	/**
	 * Stored as given; stays 0 when the JSON lacks it.
	 */
	private long reviewDate;
	
	public float getRating() {
		return rating;
	}
	public void setRating(float rating) {
		this.rating = rating;
	}
	public void setReviewDate(long reviewDate) {
		this.reviewDate = reviewDate;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public String getComment() {
		return comment;
	}
	public void setUserNickname(String userNickname) {
		this.userNickname = userNickname;
	}
	public long getReviewDate() {
		return reviewDate;
	}
	public void setUserServingUrl(String userServingUrl) {
		this.userServingUrl = userServingUrl;
	}
	public String getUserNickname() {
		return userNickname;
	}
	public String getUserServingUrl() {
		return userServingUrl;
	}
	
	
}
