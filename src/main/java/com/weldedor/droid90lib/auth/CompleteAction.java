/*
 * RxJava Action1 ending the cloud backup chain: casts the upload result to KeyHolder and passes it
 * to onBackupComplete, which sets progress to 100.
 */
package com.weldedor.droid90lib.auth;

import com.weldedor.droid90lib.api.payloads.KeyHolder;

import rx.functions.Action1;

final class CompleteAction implements Action1 {
    private final BackupFragment fragment;

    private CompleteAction(BackupFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(BackupFragment fragment) {
        return new CompleteAction(fragment);
    }

    @Override
    public void call(Object o) {
        fragment.onBackupComplete((KeyHolder)o);
    }
}
