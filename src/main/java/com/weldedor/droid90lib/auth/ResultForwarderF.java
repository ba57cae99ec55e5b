package com.weldedor.droid90lib.auth;

/**
 * Kotlin no-arg callback that returns the fragment's result for a denied storage permission.
 */
final class ResultForwarderF implements kotlin.jvm.functions.Function0 {

  private final BackupFragment owner;

  private ResultForwarderF(BackupFragment owner) {
    this.owner = owner;
  }

  public static kotlin.jvm.functions.Function0 create(BackupFragment owner) {
    return new ResultForwarderF(owner);
  }

  @Override public Object invoke() {
    return owner.onRestorePermissionDenied();
  }
}
