/*
 * Rx error callback for the leaderboard request. Each Throwable goes to the fragment's
 * handleError, which shows a snackbar for a missing profile and logs any other error.
 */
package com.weldedor.droid90lib.fragment;

import rx.functions.Action1;

final class RankingErrorAction implements Action1<Throwable> {

    private final ExerciseProgramUserRankingFragment fragment;

    private RankingErrorAction(final ExerciseProgramUserRankingFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<Throwable> create(final ExerciseProgramUserRankingFragment fragment) {
        return new RankingErrorAction(fragment);
    }

    @Override
    public void call(final Throwable error) {
        fragment.handleError(error);
    }
}
