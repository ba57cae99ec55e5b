/*
 * Pairs a RatingReviewsVo with a note string in final fields, so neither reference can be
 * reassigned after construction.
 */
package com.weldedor.droid90lib.api.payloads;

import com.weldedor.pm.model.RatingReviewsVo;

public class RatingReviewsWithNoteHolder {
	public final RatingReviewsVo reviews;

	public final String note;

	public RatingReviewsWithNoteHolder(RatingReviewsVo reviews, String note) {
		this.reviews    = reviews;
		this.note       = note;
	}
}
