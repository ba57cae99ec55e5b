/*
 * Stateless singleton Func1 that UserProfileGateway.fetchUserProfileActivity uses to wrap the
 * UserProfileActivityTransportVo reply in a UserActivityHolder. Subscribers therefore receive the
 * holder type named in that method's signature.
 */
package com.weldedor.droid90lib.api.request;

import com.weldedor.droid90lib.api.payloads.UserActivityHolder;
import com.weldedor.droid90lib.model.UserProfileActivityTransportVo;

import rx.functions.Func1;

final class UserProfileActivityMapper implements Func1 {
    private static final UserProfileActivityMapper INSTANCE = new UserProfileActivityMapper();

    private UserProfileActivityMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o1) {
        return new UserActivityHolder((UserProfileActivityTransportVo) o1);
    }
}
