/*
 * Dagger members injector for ProgramDayReorderFragment that assigns the fragment's
 * programRepository and analyticsService fields straight from the two providers fixed at
 * construction. Both fields are declared on the fragment itself, and no shared helper is used.
 */
package com.weldedor.pm.activity;

import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.pm.database.ProgramDayWorkoutGroupDao;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ProgramDayReorderFragmentInjector implements MembersInjector<ProgramDayReorderFragment> {
  private final Provider<ProgramDayWorkoutGroupDao> programRepositoryProvider;
  private final Provider<EventReporter> serviceProvider;

  public ProgramDayReorderFragmentInjector(Provider<ProgramDayWorkoutGroupDao> programRepositoryProvider, Provider<EventReporter> serviceProvider) {  
    assert programRepositoryProvider != null;
    this.programRepositoryProvider = programRepositoryProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ProgramDayReorderFragment> create(Provider<ProgramDayWorkoutGroupDao> programRepositoryProvider, Provider<EventReporter> serviceProvider) {  
    return new ProgramDayReorderFragmentInjector(programRepositoryProvider, serviceProvider);
  }

  @Override
  public void injectMembers(ProgramDayReorderFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fragment reads analyticsService in onCreate, so this injection must run first, which the
    // fragment's onAttach arranges.
    instance.programRepository = programRepositoryProvider.get();
    instance.analyticsService = serviceProvider.get();
  }
}
