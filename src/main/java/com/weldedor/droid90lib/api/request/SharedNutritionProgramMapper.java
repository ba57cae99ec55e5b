/*
 * Stateless singleton Func1 that wraps a SharedNutritionProgramVo reply in a
 * SharedNutritionHolder. A reply of any other type fails the cast with a ClassCastException inside
 * the observable chain.
 */
package com.weldedor.droid90lib.api.request;

import com.weldedor.droid90lib.api.payloads.SharedNutritionHolder;
import com.weldedor.nm.model.SharedNutritionProgramVo;

import rx.functions.Func1;

final class SharedNutritionProgramMapper implements Func1 {
    private static final SharedNutritionProgramMapper INSTANCE = new SharedNutritionProgramMapper();

    private SharedNutritionProgramMapper() {
    }

    public static Func1 getInstance() { return INSTANCE; }

    @Override
    public Object call(Object o1) {
        return new SharedNutritionHolder((SharedNutritionProgramVo) o1);
    }
}
