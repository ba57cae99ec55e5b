/*
 * Fills the injected fields of a ProgramDayListFragment2 from Dagger providers. The base
 * fragment's analytics service goes through BaseFragmentMembersInjector, and each DAO field takes
 * its own Provider.get() result. create returns a new injector over the three given providers.
 */
package com.weldedor.pm.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.pm.database.ProgramDao;
import com.weldedor.pm.database.ProgramDayWorkoutGroupDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramDayListFragmentInjector implements MembersInjector<ProgramDayListFragment2> {
  private final Provider<EventReporter> analyticsServiceProvider;

  private final Provider<ProgramDayWorkoutGroupDao> dayRepositoryProvider;

  private final Provider<ProgramDao> programRepositoryProvider;

  public ProgramDayListFragmentInjector(Provider<EventReporter> analyticsServiceProvider, Provider<ProgramDayWorkoutGroupDao> dayRepositoryProvider, Provider<ProgramDao> programRepositoryProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null provider fails later,
    // inside injectMembers.
    assert analyticsServiceProvider != null;
    this.analyticsServiceProvider = analyticsServiceProvider;
    assert dayRepositoryProvider != null;
    this.dayRepositoryProvider = dayRepositoryProvider;
    assert programRepositoryProvider != null;
    this.programRepositoryProvider = programRepositoryProvider;
  }

  @Override
  public void injectMembers(ProgramDayListFragment2 instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectAnalyticsService(instance, analyticsServiceProvider);
    // Direct assignment works because the @Inject fields are package-private and this class is in
    // the same package.
    instance.dayRepository = dayRepositoryProvider.get();
    instance.programRepository = programRepositoryProvider.get();
  }

  public static MembersInjector<ProgramDayListFragment2> create(Provider<EventReporter> analyticsServiceProvider, Provider<ProgramDayWorkoutGroupDao> dayRepositoryProvider, Provider<ProgramDao> programRepositoryProvider) {  
      return new ProgramDayListFragmentInjector(analyticsServiceProvider, dayRepositoryProvider, programRepositoryProvider);
  }
}
