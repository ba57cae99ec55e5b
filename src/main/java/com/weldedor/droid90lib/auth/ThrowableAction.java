/*
 * RxJava error Action1: casts the error to Throwable and hands it to
 * BackupFragment.onRestoreError, for backup and restore chains alike.
 */
package com.weldedor.droid90lib.auth;

import rx.functions.Action1;

final class ThrowableAction implements Action1 {
    private final BackupFragment fragment;

    private ThrowableAction(BackupFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(BackupFragment fragment) {
        return new ThrowableAction(fragment);
    }

    @Override
    public void call(Object o) {
        fragment.onRestoreError((Throwable)o);
    }
}
