/*
 * Dagger factory held as one enum constant; each get() returns a new ProgressPublisher instead of
 * a shared one.
 */
package com.weldedor.droid90lib.service;

import dagger.internal.Factory;

public enum ProgressService_Factory implements Factory<ProgressPublisher> {
  INSTANCE;

  public static Factory<ProgressPublisher> create() {
    return INSTANCE;
  }

  @Override public ProgressPublisher get() {
    return newProgressService();
  }

  public ProgressPublisher newProgressService() {
    return new ProgressPublisher();
  }
}
