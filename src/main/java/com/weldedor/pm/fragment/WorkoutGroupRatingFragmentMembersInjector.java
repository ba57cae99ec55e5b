/*
 * Fills a WorkoutGroupRatingFragment's injected fields from three providers kept since
 * construction: analytics goes through the shared base injector, userSession is assigned next, and
 * the field workoutGroupDAO receives the value of the provider stored as programRepository. Each
 * injectMembers call fetches fresh values from the providers.
 */
package com.weldedor.pm.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.pm.database.WorkoutGroupDao;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WorkoutGroupRatingFragmentMembersInjector implements MembersInjector<WorkoutGroupRatingFragment> {
  private final Provider<EventReporter> service;
  private final Provider<AppPreferences> userSession;
  private final Provider<WorkoutGroupDao> programRepository;

  public WorkoutGroupRatingFragmentMembersInjector(
      Provider<EventReporter> service,
      Provider<AppPreferences> userSession,
      Provider<WorkoutGroupDao> programRepository) {
    // These asserts run only when assertions are enabled; otherwise a null provider is caught only
    // when injectMembers calls get().
    assert service != null; this.service = service;
    assert userSession != null; this.userSession = userSession;
    assert programRepository != null; this.programRepository = programRepository;
  }

  public static MembersInjector<WorkoutGroupRatingFragment> create(
      Provider<EventReporter> service,
      Provider<AppPreferences> userSession,
      Provider<WorkoutGroupDao> programRepository) {
    return new WorkoutGroupRatingFragmentMembersInjector(service, userSession, programRepository);
  }

  @Override
  public void injectMembers(WorkoutGroupRatingFragment instance) {
    // Rejects a null target before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectAnalyticsService(instance, service);
    instance.userSession = userSession.get();
    instance.workoutGroupDAO = programRepository.get();
  }
}
