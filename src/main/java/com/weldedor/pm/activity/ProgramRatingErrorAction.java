/*
 * Adapts an RxJava Action1 error callback to ProgramRatingFragment.onRatingError by casting the
 * emitted value to Throwable.
 */
package com.weldedor.pm.activity;

import rx.functions.Action1;

final class ProgramRatingErrorAction implements Action1 {
    private final ProgramRatingFragment fragment;

    public static Action1 create(ProgramRatingFragment programRatingFragment) {
        return new ProgramRatingErrorAction(programRatingFragment);
    }

    private ProgramRatingErrorAction(ProgramRatingFragment programRatingFragment) {
        this.fragment = programRatingFragment;
    }

    @Override
    public void call(Object obj) {
        this.fragment.onRatingError((Throwable) obj);
    }
}
