/*
 * Rx success callback for the leaderboard request. Each RankScoreHolder goes to onRanksLoaded,
 * which stores the next page cursor on the scroll listener and appends the page's ranks to the
 * list.
 */
package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90lib.api.payloads.RankScoreHolder;

import rx.functions.Action1;

final class RankingResultAction implements Action1
        <RankScoreHolder> {

    private final ExerciseProgramUserRankingFragment fragment;

    private RankingResultAction(final ExerciseProgramUserRankingFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<RankScoreHolder> create(final ExerciseProgramUserRankingFragment fragment) {
        return new RankingResultAction(fragment);
    }

    @Override
    public void call(final RankScoreHolder rankScoreHolder) {
        fragment.onRanksLoaded(rankScoreHolder);
    }
}
