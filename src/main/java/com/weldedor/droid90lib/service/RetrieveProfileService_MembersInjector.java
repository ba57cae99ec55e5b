/*
 * Dagger members injector that assigns RetrieveProfileService.errorLogger from an EventReporter
 * provider. The provider is queried on each injectMembers call.
 */
package com.weldedor.droid90lib.service;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class RetrieveProfileService_MembersInjector implements MembersInjector<RetrieveProfileService> {
  private final Provider<EventReporter> reporterProvider;

  public RetrieveProfileService_MembersInjector(Provider<EventReporter> reporterProvider) {
    assert reporterProvider != null;
    this.reporterProvider = reporterProvider;
  }

  public static MembersInjector<RetrieveProfileService> create(Provider<EventReporter> reporterProvider) {
    return new RetrieveProfileService_MembersInjector(reporterProvider);
  }

  @Override
  public void injectMembers(RetrieveProfileService instance) {
    // Rejecting null up front gives a NullPointerException with a fixed message before any
    // provider call is made.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.errorLogger = reporterProvider.get();
  }
}
