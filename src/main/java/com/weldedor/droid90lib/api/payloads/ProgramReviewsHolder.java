/*
 * Wraps one ProgramReviewsVo in the public reviews field, which is set at construction.
 */
package com.weldedor.droid90lib.api.payloads;

import com.weldedor.pm.model.ProgramReviewsVo;

public class ProgramReviewsHolder {

	public ProgramReviewsVo reviews;

	public ProgramReviewsHolder(ProgramReviewsVo reviews) {
		this.reviews = reviews;
	}

}
