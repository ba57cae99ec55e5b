/*
 * Dagger members injector that sets the messageRouter field of a FitXtFirebaseMessagingService to
 * an instance taken from a GcmNotifier provider. The provider is queried on every injectMembers
 * call, not once at construction.
 */
package com.weldedor.droid90lib.service;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FitXtFirebaseMessagingService_MembersInjector
    implements MembersInjector<FitXtFirebaseMessagingService> {
  private final Provider<GcmNotifier> messagingProvider;

  public FitXtFirebaseMessagingService_MembersInjector(
      Provider<GcmNotifier> messagingProvider) {
    assert messagingProvider != null;
    this.messagingProvider = messagingProvider;
  }

  public static MembersInjector<FitXtFirebaseMessagingService> create(
      Provider<GcmNotifier> messagingProvider) {
    return new FitXtFirebaseMessagingService_MembersInjector(messagingProvider);
  }

  @Override
  public void injectMembers(FitXtFirebaseMessagingService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.messageRouter = messagingProvider.get();
  }
}
