/*
 * Wraps one UserProgramRankScoreTransportVo in the public score field, which is set at
 * construction.
 */
package com.weldedor.droid90lib.api.payloads;

import com.weldedor.droid90lib.transport.UserProgramRankScoreTransportVo;

public class RankScoreHolder {
	public UserProgramRankScoreTransportVo score;

	public RankScoreHolder(UserProgramRankScoreTransportVo score) {
		this.score = score;
	}
}
