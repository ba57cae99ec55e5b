/*
 * View click listener bound to one ProfileFragment that hands a tap to onCancelClick, which sets a
 * cancelled result on the host activity and finishes it.
 */
package com.weldedor.droid90lib.fragment;

import android.view.View;

final class ProfileCancelClickListener implements View.OnClickListener{
    private final ProfileFragment profileFragment;

    private ProfileCancelClickListener(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    public static View.OnClickListener create(ProfileFragment profileFragment) {
        return new ProfileCancelClickListener(profileFragment);
    }

    @Override
    public void onClick(final View v) {
        profileFragment.onCancelClick(v);
    }
}
