/*
 * A Dagger members injector for WorkoutGroupDetailsFragment. It stores the providers for the event
 * reporter, the app preferences and the workout group DAO, and injectMembers fills the fragment's
 * injected fields from them. The event reporter provider is asked twice per injection: once
 * through BaseFragmentMembersInjector for the inherited analytics field and once for
 * analyticsTracker. Unless that provider is scoped, the two fields can hold different reporter
 * instances.
 */
package com.weldedor.pm.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.pm.database.WorkoutGroupDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkoutGroupDetailsFragmentMembersInjector implements MembersInjector<WorkoutGroupDetailsFragment> {
  private final Provider<EventReporter> serviceProvider;
  private final Provider<AppPreferences> profileServiceProvider;
  private final Provider<WorkoutGroupDao> workoutGroupDAOProvider;

  /**
   * The null checks are asserts and only fire when assertions are enabled.
   */
  public WorkoutGroupDetailsFragmentMembersInjector(Provider<EventReporter> serviceProvider,
      Provider<AppPreferences> profileServiceProvider, Provider<WorkoutGroupDao> workoutGroupDAOProvider) { 
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert profileServiceProvider != null;
    this.profileServiceProvider = profileServiceProvider;
    assert workoutGroupDAOProvider != null;
    this.workoutGroupDAOProvider = workoutGroupDAOProvider;
  }

  public static MembersInjector<WorkoutGroupDetailsFragment> create(Provider<EventReporter> serviceProvider,
      Provider<AppPreferences> profileServiceProvider, Provider<WorkoutGroupDao> workoutGroupDAOProvider) { 
    return new WorkoutGroupDetailsFragmentMembersInjector(serviceProvider, profileServiceProvider, workoutGroupDAOProvider);
  }

  @Override
  public void injectMembers(WorkoutGroupDetailsFragment instance) { 
    // A null fragment is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectAnalyticsService(instance, serviceProvider);
    // A second get() on the same provider, separate from the one made for the inherited field
    // above.
    instance.analyticsTracker = serviceProvider.get();
    instance.profileService = profileServiceProvider.get();
    instance.workoutGroupDAO = workoutGroupDAOProvider.get();
  }
}
