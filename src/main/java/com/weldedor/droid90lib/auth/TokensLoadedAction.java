/*
 * Adapts an Rx success callback to BackupFragment: each emitted value is cast and handed to the
 * fragment's onTokensLoaded, once per emission.
 */
package com.weldedor.droid90lib.auth;

import com.weldedor.droid90lib.api.payloads.TokenArrayHolder;

import rx.functions.Action1;

/**
 * Rx success callback. The emitted value must be a TokenArrayHolder, or the cast throws
 * ClassCastException.
 */
final class TokensLoadedAction implements Action1 {

  private final BackupFragment owner;

  private TokensLoadedAction(BackupFragment owner) {
    this.owner = owner;
  }

  /**
   * The constructor is private, so instances come only from this factory.
   */
  public static Action1 create(BackupFragment owner) {
    return new TokensLoadedAction(owner);
  }

  @Override public void call(Object result) {
    owner.onTokensLoaded((TokenArrayHolder) result);
  }
}
