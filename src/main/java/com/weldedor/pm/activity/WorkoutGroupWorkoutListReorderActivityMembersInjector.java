/*
 * Dagger members injector for WorkoutGroupWorkoutListReorderActivity. It first sets the app
 * service and theme manager through BaseActivityMembersInjector, then fills the activity's own
 * workoutGroupRepo and workoutGroupExerciseService fields. Four providers are kept, and each is
 * asked for a value on every injectMembers call, so whether the objects are shared or new is
 * decided by the providers' bindings.
 */
package com.weldedor.pm.activity;

import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.BaseActivityMembersInjector;
import com.weldedor.pm.database.WorkoutGroupDao;
import com.weldedor.pm.database.WorkoutGroupWorkoutDao;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.holoeverywhere.ThemeManager;

public final class WorkoutGroupWorkoutListReorderActivityMembersInjector implements MembersInjector<WorkoutGroupWorkoutListReorderActivity> {
  private final Provider<EventReporter> serviceProvider;
  private final Provider<ThemeManager> themeManagerProvider;
  private final Provider<WorkoutGroupDao> groupRepositoryProvider;
  private final Provider<WorkoutGroupWorkoutDao> workoutRepositoryProvider;

  public WorkoutGroupWorkoutListReorderActivityMembersInjector(
      Provider<EventReporter> serviceProvider,
      Provider<ThemeManager> themeManagerProvider,
      Provider<WorkoutGroupDao> groupRepositoryProvider,
      Provider<WorkoutGroupWorkoutDao> workoutRepositoryProvider) {
    // These assertions run only when enabled; otherwise a null provider is stored as is.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert themeManagerProvider != null;
    this.themeManagerProvider = themeManagerProvider;
    assert groupRepositoryProvider != null;
    this.groupRepositoryProvider = groupRepositoryProvider;
    assert workoutRepositoryProvider != null;
    this.workoutRepositoryProvider = workoutRepositoryProvider;
  }

  public static MembersInjector<WorkoutGroupWorkoutListReorderActivity> create(
      Provider<EventReporter> serviceProvider,
      Provider<ThemeManager> themeManagerProvider,
      Provider<WorkoutGroupDao> groupRepositoryProvider,
      Provider<WorkoutGroupWorkoutDao> workoutRepositoryProvider) {
    return new WorkoutGroupWorkoutListReorderActivityMembersInjector(serviceProvider, themeManagerProvider, groupRepositoryProvider, workoutRepositoryProvider);
  }

  @Override
  public void injectMembers(WorkoutGroupWorkoutListReorderActivity instance) {
    if (instance == null) {
      // A null target is rejected before any provider is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectAppService(instance, serviceProvider);
    BaseActivityMembersInjector.injectThemeManager(instance, themeManagerProvider);
    instance.workoutGroupRepo = groupRepositoryProvider.get();
    // The WorkoutGroupWorkoutDao provider fills the field named workoutGroupExerciseService; the
    // name differs, but the type is the group-workout data access object.
    instance.workoutGroupExerciseService = workoutRepositoryProvider.get();
  }
}
