/*
 * Fills the injected fields of a ProgramExercisesFragment2 from Dagger providers. The single
 * EventReporter provider serves two fields: the base fragment's analytics service and the
 * fragment's own eventReporter. create returns a new injector over the given providers.
 */
package com.weldedor.pm.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.pm.database.WorkoutDefDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramExercisesFragmentInjector implements MembersInjector<ProgramExercisesFragment2> {
  private final Provider<EventReporter> analyticsServiceProvider;

  private final Provider<WorkoutDefDao> workoutDefRepositoryProvider;

  public ProgramExercisesFragmentInjector(Provider<EventReporter> analyticsServiceProvider, Provider<WorkoutDefDao> workoutDefRepositoryProvider) {  
    // These checks apply only with assertions enabled.
    assert analyticsServiceProvider != null;
    this.analyticsServiceProvider = analyticsServiceProvider;
    assert workoutDefRepositoryProvider != null;
    this.workoutDefRepositoryProvider = workoutDefRepositoryProvider;
  }

  @Override
  public void injectMembers(ProgramExercisesFragment2 instance) {  
    // Rejects a null fragment before touching any field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectAnalyticsService(instance, analyticsServiceProvider);
    // A second get() on the same provider fills eventReporter; whether it is the same object as
    // analyticsService depends on that provider's binding.
    instance.eventReporter = analyticsServiceProvider.get();
    // The assignment relies on the field being package-private in the same package.
    instance.workoutDefRepository = workoutDefRepositoryProvider.get();
  }

  public static MembersInjector<ProgramExercisesFragment2> create(Provider<EventReporter> analyticsServiceProvider, Provider<WorkoutDefDao> workoutDefRepositoryProvider) {  
      return new ProgramExercisesFragmentInjector(analyticsServiceProvider, workoutDefRepositoryProvider);
  }
}
