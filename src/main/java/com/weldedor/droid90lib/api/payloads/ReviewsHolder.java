/*
 * Wraps one ProgramReviewsVo in the public reviews field.
 */
package com.weldedor.droid90lib.api.payloads;

import com.weldedor.pm.model.ProgramReviewsVo;

public class ReviewsHolder {
	public ProgramReviewsVo reviews;

	public ReviewsHolder(ProgramReviewsVo reviews) {
		this.reviews = reviews;
	}
}
