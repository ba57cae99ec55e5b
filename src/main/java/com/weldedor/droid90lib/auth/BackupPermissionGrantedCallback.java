/*
 * Kotlin Function0 that calls BackupFragment.onBackupPermissionGranted and returns that method's
 * result as the function's value.
 */
package com.weldedor.droid90lib.auth;

/**
 * Kotlin no-arg callback that forwards a backup request and returns the fragment's result.
 */
final class BackupPermissionGrantedCallback implements kotlin.jvm.functions.Function0 {

  private final BackupFragment owner;

  private BackupPermissionGrantedCallback(BackupFragment owner) {
    this.owner = owner;
  }

  /**
   * Each call wraps the given fragment in a new callback.
   */
  public static kotlin.jvm.functions.Function0 create(BackupFragment owner) {
    return new BackupPermissionGrantedCallback(owner);
  }

  @Override public Object invoke() {
    return owner.onBackupPermissionGranted();
  }
}
