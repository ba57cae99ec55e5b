/*
 * Stateless shared Func1 that ProgramActivityGateway.fetchPopularityLast30 uses to wrap the
 * emitted list in a PopularityPairListHolder.
 */
package com.weldedor.droid90lib.api.request;

import com.weldedor.droid90lib.api.payloads.PopularityPairListHolder;

import java.util.List;

import rx.functions.Func1;

final class PopularityListMapper implements Func1 {
    private static final PopularityListMapper INSTANCE = new PopularityListMapper();

    private PopularityListMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o1) {
        // This is a raw List cast, so the element types are not checked here.
        return new PopularityPairListHolder((List) o1);
    }
}
