/*
 * Stateless shared Func1 that turns the Integer result of a check-in call into an EmptyRequest
 * through ProgramActivityGateway.mapCheckInResult.
 */
package com.weldedor.droid90lib.api.request;

import rx.functions.Func1;

final class CheckInResultMapper implements Func1 {
    private static final CheckInResultMapper INSTANCE = new CheckInResultMapper();

    private CheckInResultMapper() {
    }

    public static Func1 getInstance() { return INSTANCE; }

    @Override
    public Object call(Object o1) {
        // Any upstream value that is not an Integer fails here with a ClassCastException.
        return ProgramActivityGateway.mapCheckInResult((Integer) o1);
    }
}
