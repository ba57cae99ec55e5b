/*
 * RxJava Func1 used in onBackupInfo: casts the local backup's emitted item to TimedLabelEntry and
 * flatMaps it into getBackupResultObservable, the upload request.
 */
package com.weldedor.droid90lib.auth;

import com.weldedor.droid90lib.api.payloads.TimedLabelEntry;

import rx.functions.Func1;

final class BackupResultFunc implements Func1 {
    private final BackupFragment fragment;

    private BackupResultFunc(BackupFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1 create(BackupFragment fragment) {
        return new BackupResultFunc(fragment);
    }

    @Override
    public Object call(Object o) {
        return fragment.getBackupResultObservable((TimedLabelEntry)o);
    }
}
