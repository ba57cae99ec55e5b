/*
 * RxJava Action1 for the retry backup: casts the emitted item to TimedLabelEntry and passes it to
 * onBackupResult, which sets progress to 100.
 */
package com.weldedor.droid90lib.auth;

import com.weldedor.droid90lib.api.payloads.TimedLabelEntry;

import rx.functions.Action1;

final class ResultAction implements Action1 {
    private final BackupFragment fragment;

    private ResultAction(BackupFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(BackupFragment fragment) {
        return new ResultAction(fragment);
    }

    @Override
    public void call(Object o) {
        fragment.onBackupResult((TimedLabelEntry)o);
    }
}
