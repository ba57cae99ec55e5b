/*
 * RxJava error action for ProfileFragment's location request: it casts the error to Throwable and
 * passes it to onLocationError, which logs it and shows the empty-location snackbar.
 */
package com.weldedor.droid90lib.fragment;

import rx.functions.Action1;

final class ProfileLocationErrorCallback implements Action1{
    private final ProfileFragment profileFragment;

    private ProfileLocationErrorCallback(final ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    public static Action1 create(ProfileFragment profileFragment) {
        return new ProfileLocationErrorCallback(profileFragment);
    }

    @Override
    public void call(final Object throwable) {
        profileFragment.onLocationError((Throwable) throwable);
    }
}
