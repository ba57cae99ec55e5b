/*
 * Adapts an RxJava Action1 success callback to ProgramRatingFragment.onRatingLoaded by casting
 * each emitted value to ReviewsHolder; any other type throws ClassCastException.
 */
package com.weldedor.pm.activity;

import com.weldedor.droid90lib.api.payloads.ReviewsHolder;

import rx.functions.Action1;

final class ProgramRatingLoadedAction implements Action1 {
    private final ProgramRatingFragment fragment;

    public static Action1 create(ProgramRatingFragment programRatingFragment) {
        return new ProgramRatingLoadedAction(programRatingFragment);
    }

    private ProgramRatingLoadedAction(ProgramRatingFragment programRatingFragment) {
        this.fragment = programRatingFragment;
    }

    @Override
    public void call(Object obj) {
        this.fragment.onRatingLoaded((ReviewsHolder) obj);
    }
}
