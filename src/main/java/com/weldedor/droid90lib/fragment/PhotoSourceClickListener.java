/*
 * Dialog item listener tied to one PhotoBaseFragment; it forwards the tapped item index to
 * onPhotoSourceSelected, where 0 opens the gallery and 1 the camera.
 */
package com.weldedor.droid90lib.fragment;

import android.content.DialogInterface;

final class PhotoSourceClickListener implements DialogInterface.OnClickListener{
    private final PhotoBaseFragment fragment;

    private PhotoSourceClickListener(PhotoBaseFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(PhotoBaseFragment fragment) {
        return new PhotoSourceClickListener(fragment);
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        fragment.onPhotoSourceSelected(dialog, which);
    }
}
