package com.weldedor.droid90lib.auth;

import com.weldedor.droid90lib.model.BackupVo;

import rx.functions.Func1;

/**
 * Rx function for flatMap: maps each BackupVo to the Observable returned by
 * BackupFragment.getBackupObservable.
 */
final class BackupForwarder implements Func1 {

  private final BackupFragment owner;

  private BackupForwarder(BackupFragment owner) {
    this.owner = owner;
  }

  public static Func1 create(BackupFragment owner) {
    return new BackupForwarder(owner);
  }

  @Override public Object call(Object backup) {
    return owner.getBackupObservable((BackupVo) backup);
  }
}
