/*
 * RxJava Func1 used in onRestoreStreamReady: casts each emitted item to BackupVo and flatMaps it
 * into getBackupObservable, the cloud service's restore observable.
 */
package com.weldedor.droid90lib.auth;

import com.weldedor.droid90lib.model.BackupVo;

import rx.functions.Func1;

final class BackupObservableFunc implements Func1 {
    private final BackupFragment fragment;

    private BackupObservableFunc(BackupFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1 create(BackupFragment fragment) {
        return new BackupObservableFunc(fragment);
    }

    @Override
    public Object call(Object o) {
        return fragment.getBackupObservable((BackupVo)o);
    }
}
