/*
 * Rx success callback that passes the emitted token holder on to BackupFragment.onBackupInfo.
 */
package com.weldedor.droid90lib.auth;

import com.weldedor.droid90lib.api.payloads.BackupTokenHolder;

import rx.functions.Action1;

/**
 * Rx success callback. The emitted value must be a BackupTokenHolder, or the cast throws
 * ClassCastException.
 */
final class BackupInfoAction implements Action1 {

  /**
   * Held strongly, so the fragment stays reachable for as long as this callback is subscribed.
   */
  private final BackupFragment owner;

  private BackupInfoAction(BackupFragment owner) {
    this.owner = owner;
  }

  public static Action1 create(BackupFragment owner) {
    return new BackupInfoAction(owner);
  }

  @Override public void call(Object result) {
    owner.onBackupInfo((BackupTokenHolder) result);
  }
}
