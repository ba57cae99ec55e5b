/*
 * RxJava success action for ProfileFragment's location request: it casts each emitted item to
 * Location and passes it to setLocationFromFix, which writes a place name into the location field.
 */
package com.weldedor.droid90lib.fragment;

import android.location.Location;

import rx.functions.Action1;

final class ProfileLocationCallback implements Action1{
    private final ProfileFragment profileFragment;

    private ProfileLocationCallback(final ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    public static Action1 create(ProfileFragment profileFragment) {
        return new ProfileLocationCallback(profileFragment);
    }

    @Override
    public void call(final Object o) {
        profileFragment.setLocationFromFix((Location) o);
    }
}
