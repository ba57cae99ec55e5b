/*
 * Assigns an ExerciseListFragment's injected fields from three stored providers. The analytics
 * provider goes through the shared base injector, then storage and workoutRepository each get a
 * fresh get() result on every injectMembers call. The constructor and create take the providers in
 * the order service, userSession, workoutRepository.
 */
package com.weldedor.pm.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.pm.database.WorkoutDefDao;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ExerciseListFragmentMembersInjector implements MembersInjector<ExerciseListFragment> {
  private final Provider<EventReporter> service;
  private final Provider<AppPreferences> userSession;
  private final Provider<WorkoutDefDao> workoutRepository;

  public ExerciseListFragmentMembersInjector(
      Provider<EventReporter> service,
      Provider<AppPreferences> userSession,
      Provider<WorkoutDefDao> workoutRepository) {
    // Asserts run only with assertions enabled; otherwise a null provider fails only when
    // injectMembers calls get() on it.
    assert service != null; this.service = service;
    assert userSession != null; this.userSession = userSession;
    assert workoutRepository != null; this.workoutRepository = workoutRepository;
  }

  public static MembersInjector<ExerciseListFragment> create(
      Provider<EventReporter> service,
      Provider<AppPreferences> userSession,
      Provider<WorkoutDefDao> workoutRepository) {
    return new ExerciseListFragmentMembersInjector(service, userSession, workoutRepository);
  }

  @Override
  public void injectMembers(ExerciseListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectAnalyticsService(instance, service);
    instance.storage = userSession.get();
    instance.workoutRepository = workoutRepository.get();
  }
}
