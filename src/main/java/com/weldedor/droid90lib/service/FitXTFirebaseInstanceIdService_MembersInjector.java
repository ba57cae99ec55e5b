/*
 * Dagger members injector that fills the tokenUploader field of a FitXTFirebaseInstanceIdService
 * from a PushTokenUploader provider. create only wraps the provider. Each injectMembers call asks
 * the provider for an instance, so whether instances are shared depends on the provider's binding.
 */
package com.weldedor.droid90lib.service;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FitXTFirebaseInstanceIdService_MembersInjector
    implements MembersInjector<FitXTFirebaseInstanceIdService> {
  private final Provider<PushTokenUploader> instanceIdProvider;

  public FitXTFirebaseInstanceIdService_MembersInjector(
      Provider<PushTokenUploader> instanceIdProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider surfaces later,
    // inside injectMembers.
    assert instanceIdProvider != null;
    this.instanceIdProvider = instanceIdProvider;
  }

  public static MembersInjector<FitXTFirebaseInstanceIdService> create(
      Provider<PushTokenUploader> instanceIdProvider) {
    return new FitXTFirebaseInstanceIdService_MembersInjector(instanceIdProvider);
  }

  @Override
  public void injectMembers(FitXTFirebaseInstanceIdService instance) {
    // A null target fails fast, before the provider is asked for an instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tokenUploader = instanceIdProvider.get();
  }
}
