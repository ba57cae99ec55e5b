/*
 * Stateless singleton Func1 that delegates each StatusMessage reply to
 * NutritionRequests.mapStatusMessage. The result of that method replaces the message in the
 * observable chain.
 */
package com.weldedor.droid90lib.api.request;

import com.weldedor.droid90lib.api.StatusMessage;

import rx.functions.Func1;

final class StatusMessageMapper implements Func1 {
    private static final StatusMessageMapper INSTANCE = new StatusMessageMapper();

    private StatusMessageMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o1) {
        return NutritionRequests.mapStatusMessage((StatusMessage) o1);
    }
}
