/*
 * Func1 that passes each SharedNutritionProgramsTransportVo to
 * NutritionRequests.mapSharedNutritionPrograms together with the request that produced it. Unlike
 * the singleton mappers, it keeps that request, so of creates a new instance each time.
 */
package com.weldedor.droid90lib.api.request;

import com.weldedor.droid90lib.api.payloads.NutritionListRequest;
import com.weldedor.droid90lib.model.SharedNutritionProgramsTransportVo;

import rx.functions.Func1;

final class SharedNutritionProgramsMapper implements Func1 {
    /**
     * Captured when the mapper is created and reused for every emitted item.
     */
    private final NutritionListRequest source;
    private SharedNutritionProgramsMapper(NutritionListRequest source) {
        this.source = source;
    }

    public static Func1 of(NutritionListRequest source) {
        return new SharedNutritionProgramsMapper(source);
    }

    @Override
    public Object call(Object o1) {
        return NutritionRequests.mapSharedNutritionPrograms(source, (SharedNutritionProgramsTransportVo) o1);
    }
}
