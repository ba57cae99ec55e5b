/*
 * Serializable holder for myRating, averageRating and a list of ratings, all read and written as
 * JSON by its generated mapper.
 */
package com.weldedor.pm.model;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class ProgramReviewsVo implements Serializable{

	private RatingReviewsVo myRating;
	private RatingReviewsVo averageRating;
	private ArrayList<RatingReviewsVo> ratings;

	/**
	 * Starts every field non-null, so a JSON object lacking a key still yields an empty rating or
	 * an empty list for it.
	 */
	public ProgramReviewsVo(){
		this.myRating = new  RatingReviewsVo();
		this.averageRating = new  RatingReviewsVo();
		this.ratings = new ArrayList<RatingReviewsVo>();
	}

	public RatingReviewsVo getMyRating() {
		return myRating;
	}

	public void setMyRating(RatingReviewsVo myRating) {
		this.myRating = myRating;
	}

	public void setRatings(ArrayList<RatingReviewsVo> ratings) {
		this.ratings = ratings;
	}

	public RatingReviewsVo getAverageRating() {
		return averageRating;
	}

	public void setAverageRating(RatingReviewsVo averageRating) {
		this.averageRating = averageRating;
	}

	public ArrayList<RatingReviewsVo> getRatings() {
		return ratings;
	}

	
	
}
