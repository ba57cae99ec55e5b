/*
 * Pairs a RatingReviewsVo with a note string; both fields are final, so neither reference can be
 * reassigned after construction.
 */
package com.weldedor.droid90lib.api.payloads;

import com.weldedor.pm.model.RatingReviewsVo;

public class RatingReviewsTextHolder {
	public final RatingReviewsVo reviews;

	public final String note;

	public RatingReviewsTextHolder(RatingReviewsVo reviews, String note) {
		this.reviews    = reviews;
		this.note       = note;
	}
}
