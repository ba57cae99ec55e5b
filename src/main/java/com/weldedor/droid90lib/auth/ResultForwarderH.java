package com.weldedor.droid90lib.auth;

/**
 * Kotlin no-arg callback for retrying after a denied storage permission; returns the fragment's
 * result.
 */
final class ResultForwarderH implements kotlin.jvm.functions.Function0 {

  private final BackupFragment owner;

  private ResultForwarderH(BackupFragment owner) {
    this.owner = owner;
  }

  public static kotlin.jvm.functions.Function0 create(BackupFragment owner) {
    return new ResultForwarderH(owner);
  }

  @Override public Object invoke() {
    return owner.onBackupPermissionDenied();
  }
}
