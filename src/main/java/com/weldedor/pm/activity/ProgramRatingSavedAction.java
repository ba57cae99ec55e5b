/*
 * Adapts an RxJava Action1 success callback to ProgramRatingFragment.onRatingSaved by casting each
 * emitted value to TokenHolder; any other type throws ClassCastException.
 */
package com.weldedor.pm.activity;

import com.weldedor.droid90lib.api.payloads.TokenHolder;

import rx.functions.Action1;

final class ProgramRatingSavedAction implements Action1 {
    private final ProgramRatingFragment fragment;

    public static Action1 create(ProgramRatingFragment programRatingFragment) {
        return new ProgramRatingSavedAction(programRatingFragment);
    }

    private ProgramRatingSavedAction(ProgramRatingFragment programRatingFragment) {
        this.fragment = programRatingFragment;
    }

    @Override
    public void call(Object obj) {
        this.fragment.onRatingSaved((TokenHolder) obj);
    }
}
