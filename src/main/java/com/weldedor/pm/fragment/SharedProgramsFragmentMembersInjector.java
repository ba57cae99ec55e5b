/*
 * Dagger members injector for SharedProgramsFragment: it stores three providers and, in
 * injectMembers, sets the base analytics service, the share-request API used by fetchPrograms, the
 * event tracker and the program DAO.
 */
package com.weldedor.pm.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.api.request.ProgramShareRequests;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.pm.database.ProgramDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharedProgramsFragmentMembersInjector implements MembersInjector<SharedProgramsFragment> {
  private final Provider<EventReporter> serviceProvider;
  private final Provider<ProgramShareRequests> programApiProvider;
  private final Provider<ProgramDao> programRepositoryProvider;

  public SharedProgramsFragmentMembersInjector(
      Provider<EventReporter> serviceProvider,
      Provider<ProgramShareRequests> programApiProvider,
      Provider<ProgramDao> programRepositoryProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert programApiProvider != null;
    this.programApiProvider = programApiProvider;
    assert programRepositoryProvider != null;
    this.programRepositoryProvider = programRepositoryProvider;
  }

  public static MembersInjector<SharedProgramsFragment> create(
      Provider<EventReporter> serviceProvider,
      Provider<ProgramShareRequests> programApiProvider,
      Provider<ProgramDao> programRepositoryProvider) {
    return new SharedProgramsFragmentMembersInjector(
        serviceProvider,
        programApiProvider,
        programRepositoryProvider);
  }

  @Override
  public void injectMembers(SharedProgramsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
  	BaseFragmentMembersInjector.injectAnalyticsService(instance, serviceProvider);
    instance.programApi = programApiProvider.get();
    // serviceProvider is read a second time here after the base helper used it, so the two fields
    // hold the results of two get() calls, the same object only if that binding is scoped.
    instance.eventTracker = serviceProvider.get();
    // Both eventTracker and programRepository must be set before onCreate and onCreateView, which
    // log a screen view and call refreshProgramList with them.
    instance.programRepository = programRepositoryProvider.get();
  }

}
