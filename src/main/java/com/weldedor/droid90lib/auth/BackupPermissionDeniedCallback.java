/*
 * Kotlin Function0 that calls BackupFragment.onBackupPermissionDenied and returns that method's
 * result as the function's value.
 */
package com.weldedor.droid90lib.auth;

/**
 * Kotlin no-arg callback that returns the fragment's result for a denied storage permission
 * before a backup.
 */
final class BackupPermissionDeniedCallback implements kotlin.jvm.functions.Function0 {

  private final BackupFragment owner;

  private BackupPermissionDeniedCallback(BackupFragment owner) {
    this.owner = owner;
  }

  /**
   * Each call wraps the given fragment in a new callback.
   */
  public static kotlin.jvm.functions.Function0 create(BackupFragment owner) {
    return new BackupPermissionDeniedCallback(owner);
  }

  @Override public Object invoke() {
    return owner.onBackupPermissionDenied();
  }
}
