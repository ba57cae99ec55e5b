/*
 * Shared stateless Rx error action that casts each emitted error to Throwable and passes it to
 * BackupFragment's static backup error logger.
 */
package com.weldedor.droid90lib.auth;

import rx.functions.Action1;

final class ErrorLogger implements Action1 {

  private static final ErrorLogger INSTANCE = new ErrorLogger();

  private ErrorLogger() {
  }

  public static Action1 instance() {
    return INSTANCE;
  }

  @Override public void call(Object error) {
    BackupFragment.logBackupError((Throwable) error);
  }
}
