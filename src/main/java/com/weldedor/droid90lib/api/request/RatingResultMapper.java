/*
 * Rx mapping function that hands each emitted StatusMessage to
 * ProgramRatingGateway.mapRatingResult and returns what that gives back.
 */
package com.weldedor.droid90lib.api.request;

import com.weldedor.droid90lib.api.StatusMessage;

import rx.functions.Func1;

/**
 * Stateless, so one shared instance serves every map call.
 */
final class RatingResultMapper implements Func1 {
    private static final RatingResultMapper INSTANCE = new RatingResultMapper();

    private RatingResultMapper() {
    }

    /**
     * Returns the same object on every call.
     */
    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object statusMessage) {
        // Any input that is not a StatusMessage throws ClassCastException.
        return ProgramRatingGateway.mapRatingResult((StatusMessage) statusMessage);
    }
}
