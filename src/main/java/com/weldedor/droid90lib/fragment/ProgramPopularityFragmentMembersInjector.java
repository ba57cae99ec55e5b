/*
 * Fills the two injected fields of a ProgramPopularityFragment; the fragment asks for this in
 * onAttach(Context). The shared base injection runs first. analyticsService is then assigned again
 * from the same provider, because the fragment declares its own field with that name, which hides
 * the base class field. popularityApi comes from its own provider.
 */
package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.api.request.ProgramActivityGateway;
import com.weldedor.droid90lib.service.EventReporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramPopularityFragmentMembersInjector implements MembersInjector<ProgramPopularityFragment> {
  private final Provider<EventReporter> serviceProvider;
  private final Provider<ProgramActivityGateway> popularityApiProvider;

  public ProgramPopularityFragmentMembersInjector(Provider<EventReporter> serviceProvider,
      Provider<ProgramActivityGateway> popularityApiProvider) {  
    // These asserts check for null providers only when Java assertions are enabled; otherwise a
    // null provider fails later, at get().
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert popularityApiProvider != null;
    this.popularityApiProvider = popularityApiProvider;
  }

  public static MembersInjector<ProgramPopularityFragment> create(Provider<EventReporter> serviceProvider,
      Provider<ProgramActivityGateway> popularityApiProvider) {
    return new ProgramPopularityFragmentMembersInjector(serviceProvider, popularityApiProvider);
  }

  @Override
  public void injectMembers(ProgramPopularityFragment instance) {
    // A null target fails at once with a descriptive NullPointerException instead of partway
    // through the assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectAnalyticsService(instance, serviceProvider);
    instance.analyticsService = serviceProvider.get();
    instance.popularityApi = popularityApiProvider.get();
  }
}
