/*
 * Dagger members injector for WorkoutGroupWorkoutReorderFragment that sets its three fields
 * straight from providers: the group-workout and workout-definition data access objects, and the
 * event reporter as trackingService. Unlike the tab fragments' injectors it does not call the base
 * fragment helper, so analyticsService is not set by this path.
 */
package com.weldedor.pm.activity;

import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.pm.database.WorkoutDefDao;
import com.weldedor.pm.database.WorkoutGroupWorkoutDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkoutGroupWorkoutReorderFragmentMembersInjector implements MembersInjector<WorkoutGroupWorkoutReorderFragment> {
  private final Provider<WorkoutGroupWorkoutDao> workoutRepositoryProvider;
  private final Provider<WorkoutDefDao> defRepositoryProvider;
  private final Provider<EventReporter> serviceProvider;

  public WorkoutGroupWorkoutReorderFragmentMembersInjector(
      Provider<WorkoutGroupWorkoutDao> workoutRepositoryProvider,
      Provider<WorkoutDefDao> defRepositoryProvider,
      Provider<EventReporter> serviceProvider) {
    // Checked only when Java assertions are enabled.
    assert workoutRepositoryProvider != null;
    this.workoutRepositoryProvider = workoutRepositoryProvider;
    assert defRepositoryProvider != null;
    this.defRepositoryProvider = defRepositoryProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<WorkoutGroupWorkoutReorderFragment> create(
      Provider<WorkoutGroupWorkoutDao> workoutRepositoryProvider,
      Provider<WorkoutDefDao> defRepositoryProvider,
      Provider<EventReporter> serviceProvider) {
    return new WorkoutGroupWorkoutReorderFragmentMembersInjector(workoutRepositoryProvider, defRepositoryProvider, serviceProvider);
  }

  @Override
  public void injectMembers(WorkoutGroupWorkoutReorderFragment instance) {
    if (instance == null) {
      // A null target fails before any provider is queried.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.workoutRepository = workoutRepositoryProvider.get();
    instance.defRepository = defRepositoryProvider.get();
    // The reporter lands in trackingService, the field the fragment's onCreate logs through.
    instance.trackingService = serviceProvider.get();
  }
}
