/*
 * Dagger members injector for WorkoutGroupListFragment: the analytics service goes in through the
 * base fragment helper, and the group and group-workout data access objects go straight into their
 * fields. That fragment's onCreateView and list adapter read groupRepository and
 * workoutRepository, so injection must be done before its view is built. Each injectMembers call
 * draws a value from all three providers.
 */
package com.weldedor.pm.activity;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.pm.database.WorkoutGroupDao;
import com.weldedor.pm.database.WorkoutGroupWorkoutDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkoutGroupListFragmentMembersInjector implements MembersInjector<WorkoutGroupListFragment> {
  private final Provider<EventReporter> serviceProvider;
  private final Provider<WorkoutGroupDao> groupRepositoryProvider;
  private final Provider<WorkoutGroupWorkoutDao> workoutRepositoryProvider;

  public WorkoutGroupListFragmentMembersInjector(
      Provider<EventReporter> serviceProvider,
      Provider<WorkoutGroupDao> groupRepositoryProvider,
      Provider<WorkoutGroupWorkoutDao> workoutRepositoryProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider surfaces later as a
    // failure in injectMembers.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert groupRepositoryProvider != null;
    this.groupRepositoryProvider = groupRepositoryProvider;
    assert workoutRepositoryProvider != null;
    this.workoutRepositoryProvider = workoutRepositoryProvider;
  }

  public static MembersInjector<WorkoutGroupListFragment> create(
      Provider<EventReporter> serviceProvider,
      Provider<WorkoutGroupDao> groupRepositoryProvider,
      Provider<WorkoutGroupWorkoutDao> workoutRepositoryProvider) {
    return new WorkoutGroupListFragmentMembersInjector(serviceProvider, groupRepositoryProvider, workoutRepositoryProvider);
  }

  @Override
  public void injectMembers(WorkoutGroupListFragment instance) {
    if (instance == null) {
      // A null target is rejected before any provider is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectAnalyticsService(instance, serviceProvider);
    // groupRepository looks up the group by its id in onCreateView, and workoutRepository loads
    // that group's workouts inside the list adapter.
    instance.groupRepository = groupRepositoryProvider.get();
    instance.workoutRepository = workoutRepositoryProvider.get();
  }
}
