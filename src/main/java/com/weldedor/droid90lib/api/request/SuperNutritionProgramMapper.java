/*
 * Stateless singleton Func1 that wraps each SuperNutritionProgramVo reply in a new
 * SuperNutritionHolder. Because Func1 is used as a raw type, the cast is the only type check, and
 * a different reply type fails with a ClassCastException.
 */
package com.weldedor.droid90lib.api.request;

import com.weldedor.droid90lib.api.payloads.SuperNutritionHolder;
import com.weldedor.droid90lib.model.SuperNutritionProgramVo;

import rx.functions.Func1;

final class SuperNutritionProgramMapper implements Func1 {
    private static final SuperNutritionProgramMapper INSTANCE = new SuperNutritionProgramMapper();

    private SuperNutritionProgramMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o1) {
        return new SuperNutritionHolder((SuperNutritionProgramVo) o1);
    }
}
