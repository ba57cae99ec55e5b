/*
 * Fills the injected fields of an ExerciseDetailsFragment from three providers: create or the
 * constructor stores them, and injectMembers later pulls a value from each and assigns it. The
 * analytics provider is handed to the shared base injector rather than assigned here, and each
 * injectMembers call asks every provider again instead of caching a value.
 */
package com.weldedor.pm.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.pm.database.WorkoutDefDao;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ExerciseDetailsFragmentMembersInjector implements MembersInjector<ExerciseDetailsFragment> {
  private final Provider<EventReporter> service;
  private final Provider<WorkoutDefDao> workoutRepository;
  private final Provider<AppPreferences> userSession;

  public ExerciseDetailsFragmentMembersInjector(
      Provider<EventReporter> service,
      Provider<WorkoutDefDao> workoutRepository,
      Provider<AppPreferences> userSession) {
    // These assert checks run only when Java assertions are enabled; otherwise a null provider
    // goes unchecked until injectMembers calls get() on it and throws.
    assert service != null; this.service = service;
    assert workoutRepository != null; this.workoutRepository = workoutRepository;
    assert userSession != null; this.userSession = userSession;
  }

  public static MembersInjector<ExerciseDetailsFragment> create(
      Provider<EventReporter> service,
      Provider<WorkoutDefDao> workoutRepository,
      Provider<AppPreferences> userSession) {
    return new ExerciseDetailsFragmentMembersInjector(service, workoutRepository, userSession);
  }

  @Override
  public void injectMembers(ExerciseDetailsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectAnalyticsService(instance, service);
    instance.workoutDAO = workoutRepository.get();
    instance.profileService = userSession.get();
  }
}
