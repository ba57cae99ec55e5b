/*
 * Rx error action bound to one BackupFragment that casts each emitted error to Throwable and hands
 * it to that fragment's `showThrowableError` for display.
 */
package com.weldedor.droid90lib.auth;

import rx.functions.Action1;

final class ThrowableForwarder implements Action1 {

  private final BackupFragment owner;

  private ThrowableForwarder(BackupFragment owner) {
    this.owner = owner;
  }

  public static Action1 create(BackupFragment owner) {
    return new ThrowableForwarder(owner);
  }

  @Override public void call(Object error) {
    owner.showThrowableError((Throwable) error);
  }
}
