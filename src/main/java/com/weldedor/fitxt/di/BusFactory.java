/*
 * Supplies the Bus binding: each get() calls AppModule2.provideBus, and a null result is turned
 * into a NullPointerException carrying the message shown.
 */
package com.weldedor.fitxt.di;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BusFactory implements Factory<Bus> {
  private final AppModule2 module;

  public BusFactory(AppModule2 module) {
    // The assert runs only when assertions are enabled; otherwise a null module fails at the first
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Bus get() {
    return provide();
  }

  public Bus provide() {
    return Preconditions.checkNotNull(
        module.provideBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Bus> create(AppModule2 module) {
    return new BusFactory(module);
  }
}
