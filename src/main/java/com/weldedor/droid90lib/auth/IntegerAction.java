/*
 * RxJava Action1 for the file-chooser restore: each emitted Integer goes to
 * BackupFragment.onProgressValue as a progress value.
 */
package com.weldedor.droid90lib.auth;

import rx.functions.Action1;

final class IntegerAction implements Action1 {
    private final BackupFragment fragment;

    private IntegerAction(BackupFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(BackupFragment fragment) {
        return new IntegerAction(fragment);
    }

    @Override
    public void call(Object o) {
        fragment.onProgressValue((Integer)o);
    }
}
