/*
 * Dagger members injector that sets RatingDialog.service from a provider when the fragment calls
 * inject in onAttach(Context).
 */
package com.weldedor.pm.dialog;

import com.weldedor.droid90lib.service.EventReporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RatingDialog_MembersInjector implements MembersInjector<RatingDialog> {
  private final Provider<EventReporter> serviceProvider;

  public RatingDialog_MembersInjector(Provider<EventReporter> serviceProvider) {  
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<RatingDialog> create(Provider<EventReporter> serviceProvider) {  
      return new RatingDialog_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(RatingDialog instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is read on each injection, so a recreated fragment gets whatever instance the
    // binding supplies.
    instance.service = serviceProvider.get();
  }

  
}
