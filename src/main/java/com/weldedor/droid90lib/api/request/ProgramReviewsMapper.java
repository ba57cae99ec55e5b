/*
 * Converts a ProgramReviewsVo into a ReviewsHolder through one shared, stateless Func1 that can be
 * passed to Observable.map.
 */
package com.weldedor.droid90lib.api.request;

import com.weldedor.droid90lib.api.payloads.ReviewsHolder;
import com.weldedor.pm.model.ProgramReviewsVo;

import rx.functions.Func1;

final class ProgramReviewsMapper implements Func1<ProgramReviewsVo, ReviewsHolder> {
    private static final ProgramReviewsMapper INSTANCE = new ProgramReviewsMapper();

    /**
     * The private constructor keeps INSTANCE the only object, which can be shared because the
     * mapper holds no state.
     */
    private ProgramReviewsMapper() {
    }

    public static Func1<ProgramReviewsVo, ReviewsHolder> getInstance() {
        return INSTANCE;
    }

    @Override
    public ReviewsHolder call(ProgramReviewsVo programReviewsVo) {
        return new ReviewsHolder(programReviewsVo);
    }
}
