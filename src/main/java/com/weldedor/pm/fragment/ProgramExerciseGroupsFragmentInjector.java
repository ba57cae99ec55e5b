/*
 * Fills the injected fields of a ProgramExerciseGroupsFragment2: the base fragment's analytics
 * service through BaseFragmentMembersInjector, and the workout-group DAO from its own provider.
 * create is a static factory that returns a new injector over the two given providers.
 */
package com.weldedor.pm.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.pm.database.WorkoutGroupDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramExerciseGroupsFragmentInjector implements MembersInjector<ProgramExerciseGroupsFragment2> {
  private final Provider<EventReporter> analyticsServiceProvider;

  private final Provider<WorkoutGroupDao> repositoryProvider;

  public ProgramExerciseGroupsFragmentInjector(Provider<EventReporter> analyticsServiceProvider, Provider<WorkoutGroupDao> repositoryProvider) {  
    // Null checks here run only when assertions are enabled.
    assert analyticsServiceProvider != null;
    this.analyticsServiceProvider = analyticsServiceProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(ProgramExerciseGroupsFragment2 instance) {  
    // A null target is rejected with an explicit message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectAnalyticsService(instance, analyticsServiceProvider);
    // Each injection calls get() again, so whether fragments share one DAO depends on the
    // provider's binding.
    instance.exerciseGroupRepository = repositoryProvider.get();
  }

  public static MembersInjector<ProgramExerciseGroupsFragment2> create(Provider<EventReporter> analyticsServiceProvider, Provider<WorkoutGroupDao> repositoryProvider) {  
      return new ProgramExerciseGroupsFragmentInjector(analyticsServiceProvider, repositoryProvider);
  }
}
