/*
 * Stateless singleton Func1 that ProgramRankingGateway.fetchLeaderboard uses to wrap each
 * UserProgramRankScoreTransportVo it emits in a new RankScoreHolder. The private constructor
 * leaves getInstance as the only way to obtain it, so all callers share one instance.
 */
package com.weldedor.droid90lib.api.request;

import com.weldedor.droid90lib.api.payloads.RankScoreHolder;
import com.weldedor.droid90lib.transport.UserProgramRankScoreTransportVo;

import rx.functions.Func1;

/**
 * Maps results from {@link com.weldedor.droid90lib.service.EftApi#getLeaderboard} to a
 * {@link RankScoreHolder}.
 */
final class UserProgramRankScoreMapper implements Func1 {
    private static final UserProgramRankScoreMapper INSTANCE = new UserProgramRankScoreMapper();

    private UserProgramRankScoreMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o1) {
        return new RankScoreHolder((UserProgramRankScoreTransportVo) o1);
    }
}
