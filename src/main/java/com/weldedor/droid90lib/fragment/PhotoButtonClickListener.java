/*
 * Click listener tied to one PhotoBaseFragment that sends a tap into the fragment's storage
 * permission check, the first step toward the photo source dialog.
 */
package com.weldedor.droid90lib.fragment;

import android.view.View;

final class PhotoButtonClickListener implements View.OnClickListener{
    private final PhotoBaseFragment fragment;

    private PhotoButtonClickListener(final PhotoBaseFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(PhotoBaseFragment fragment) {
        return new PhotoButtonClickListener(fragment);
    }

    @Override
    public void onClick(final View view) {
        fragment.checkStoragePermission(view);

    }
}
