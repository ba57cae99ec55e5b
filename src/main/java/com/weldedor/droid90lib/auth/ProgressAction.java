/*
 * RxJava Action1 on the exporter's progressSubject: each Progress is cast and passed to
 * BackupFragment.onProgress, which shows either progress or an error.
 */
package com.weldedor.droid90lib.auth;

import com.weldedor.droid90lib.model.Progress;

import rx.functions.Action1;

final class ProgressAction implements Action1 {
    private final BackupFragment fragment;

    private ProgressAction(BackupFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(BackupFragment fragment) {
        return new ProgressAction(fragment);
    }

    @Override
    public void call(Object o) {
        fragment.onProgress((Progress)o);
    }
}
