/*
 * RxJava Func1 for the file-chooser restore: casts each emitted item to BackupVo and flatMaps it
 * into BackupFragment.getCloudObservable.
 */
package com.weldedor.droid90lib.auth;

import com.weldedor.droid90lib.model.BackupVo;

import rx.functions.Func1;

final class BackupVoFunc implements Func1 {
    private final BackupFragment fragment;

    private BackupVoFunc(BackupFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1 create(BackupFragment fragment) {
        return new BackupVoFunc(fragment);
    }

    @Override
    public Object call(Object o) {
        return fragment.getCloudObservable((BackupVo)o);
    }
}
