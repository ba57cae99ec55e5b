/*
 * Dagger members injector for UpdateProfileService that assigns eftApi and eventReporter from
 * their providers on each injectMembers call. onHandleIntent uses both fields without null checks,
 * so injection must happen before an intent is handled.
 */
package com.weldedor.droid90lib.service;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class UpdateProfileService_MembersInjector implements MembersInjector<UpdateProfileService> {
  private final Provider<EftApi> eftApiProvider;
  private final Provider<EventReporter> reporterProvider;

  /**
   * Both null checks are asserts, so with assertions disabled a null provider is stored and fails
   * only at injection time.
   */
  public UpdateProfileService_MembersInjector(Provider<EftApi> eftApiProvider, Provider<EventReporter> reporterProvider) {  assert eftApiProvider != null;
    this.eftApiProvider = eftApiProvider;
    assert reporterProvider != null;
    this.reporterProvider = reporterProvider;  }

  public static MembersInjector<UpdateProfileService> create(Provider<EftApi> eftApiProvider, Provider<EventReporter> reporterProvider) {
    return new UpdateProfileService_MembersInjector(eftApiProvider, reporterProvider);
  }

  @Override
  public void injectMembers(UpdateProfileService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eftApi = eftApiProvider.get();
    instance.eventReporter = reporterProvider.get();
  }
}
