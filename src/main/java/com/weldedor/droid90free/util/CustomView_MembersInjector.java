/*
 * Injects CustomView's single field. The field is package-private and this class is in the same
 * package, so it is set directly instead of through a helper. A null view throws a
 * NullPointerException.
 */
package com.weldedor.droid90free.util;

import com.weldedor.droid90lib.service.EventReporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomView_MembersInjector implements MembersInjector<CustomView> {
  private final Provider<EventReporter> eventReporterProvider;

  public CustomView_MembersInjector(Provider<EventReporter> eventReporterProvider) {
    this.eventReporterProvider = eventReporterProvider;
  }

  public static MembersInjector<CustomView> create(Provider<EventReporter> eventReporterProvider) {
    return new CustomView_MembersInjector(eventReporterProvider);
  }

  @Override
  public void injectMembers(CustomView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked once for each view injected, so every view holds whatever instance the
    // provider returns at that moment.
    instance.eventReporter = eventReporterProvider.get();
  }
}
