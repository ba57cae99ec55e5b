/*
 * Supplies PushTokenUploader by asking its EventReporter provider for a reporter and passing it to
 * AppModule2.provideGoogleClient. This repeats on every get(), since nothing is cached here. A
 * null return from the module becomes a NullPointerException with the message below.
 */
package com.weldedor.fitxt.di;

import com.weldedor.droid90lib.service.EventReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoogleClientFactory implements Factory<com.weldedor.droid90lib.service.PushTokenUploader> {
  private final AppModule2 module;
  private final Provider<EventReporter> syncServiceProvider;

  public GoogleClientFactory(AppModule2 module, Provider<EventReporter> syncServiceProvider) {
    // These asserts take effect only with assertions enabled; without them a null argument is
    // stored and surfaces as NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert syncServiceProvider != null;
    this.syncServiceProvider = syncServiceProvider;
  }

  @Override
  public com.weldedor.droid90lib.service.PushTokenUploader get() {
    return provide();
  }

  public com.weldedor.droid90lib.service.PushTokenUploader provide() {
    return Preconditions.checkNotNull(
        module.provideGoogleClient(syncServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<com.weldedor.droid90lib.service.PushTokenUploader> create(
      AppModule2 module, Provider<EventReporter> syncServiceProvider) {
    return new GoogleClientFactory(module, syncServiceProvider);
  }
}
