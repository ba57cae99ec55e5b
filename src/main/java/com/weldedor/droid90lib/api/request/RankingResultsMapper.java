/*
 * Stateless shared Func1 that ProgramRankingGateway.rankMe uses to wrap each RankingResults reply
 * in a new RankingResultsHolder. It holds no state, so one instance serves every call.
 */
package com.weldedor.droid90lib.api.request;

import com.weldedor.droid90lib.api.model.RankingResults;
import com.weldedor.droid90lib.api.payloads.RankingResultsHolder;

import rx.functions.Func1;

final class RankingResultsMapper implements Func1 {
    private static final RankingResultsMapper INSTANCE = new RankingResultsMapper();

    private RankingResultsMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o1) {
        return new RankingResultsHolder((RankingResults) o1);
    }
}
