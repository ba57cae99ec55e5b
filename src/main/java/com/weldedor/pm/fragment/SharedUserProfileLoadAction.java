/*
 * Wraps SharedUserProfileFragment.onProfileLoaded as an RxJava Action1, used as the success
 * callback of the profile-activity request. It keeps a reference to the fragment while the action
 * is held.
 */
package com.weldedor.pm.fragment;

import com.weldedor.droid90lib.api.payloads.UserActivityHolder;

import rx.functions.Action1;

final class SharedUserProfileLoadAction implements Action1<UserActivityHolder> {

    private final SharedUserProfileFragment fragment;

    private SharedUserProfileLoadAction(SharedUserProfileFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<UserActivityHolder> create(SharedUserProfileFragment fragment) {
        return new SharedUserProfileLoadAction(fragment);
    }

    @Override
    public void call(UserActivityHolder userActivityHolder) {
        fragment.onProfileLoaded(userActivityHolder);
    }
}
