/*
 * RxJava Action1 for the cloud restore download: the emitted InputStreamHolder goes to
 * onRestoreStreamReady, which saves it as a zip and restores from it.
 */
package com.weldedor.droid90lib.auth;

import com.weldedor.droid90lib.api.payloads.InputStreamHolder;

import rx.functions.Action1;

final class StreamAction implements Action1 {
    private final BackupFragment fragment;

    private StreamAction(BackupFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(BackupFragment fragment) {
        return new StreamAction(fragment);
    }

    @Override
    public void call(Object o) {
        fragment.onRestoreStreamReady((InputStreamHolder)o);
    }
}
