/*
 * RxJava Action1 for the downloaded-archive restore: each emitted Integer goes to
 * BackupFragment.onProgressRetry, shown as progress with an empty message.
 */
package com.weldedor.droid90lib.auth;

import rx.functions.Action1;

final class ProgressValueAction implements Action1 {
    private final BackupFragment fragment;

    private ProgressValueAction(BackupFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(BackupFragment fragment) {
        return new ProgressValueAction(fragment);
    }

    @Override
    public void call(Object o) {
        fragment.onProgressRetry((Integer)o);
    }
}
