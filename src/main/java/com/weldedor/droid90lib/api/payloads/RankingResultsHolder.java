/*
 * Wraps one RankingResults object in the public results field.
 */
package com.weldedor.droid90lib.api.payloads;

import com.weldedor.droid90lib.api.model.RankingResults;

public class RankingResultsHolder {

	public RankingResults results;

	public RankingResultsHolder(RankingResults results) {
		this.results = results;
	}

}
