/*
 * A Dagger members injector for WorkoutGroupListFragment. It keeps the providers for the event
 * reporter, the app preferences and the workout group DAO. injectMembers sends the reporter
 * through BaseFragmentMembersInjector and assigns the preferences and the DAO directly. Each
 * injection asks every provider for an instance again.
 */
package com.weldedor.pm.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.pm.database.WorkoutGroupDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkoutGroupListFragmentMembersInjector implements MembersInjector<WorkoutGroupListFragment> {
  private final Provider<EventReporter> serviceProvider;
  private final Provider<AppPreferences> profileServiceProvider;
  private final Provider<WorkoutGroupDao> workoutGroupDAOProvider;

  /**
   * The null checks are asserts and only fire when assertions are enabled.
   */
  public WorkoutGroupListFragmentMembersInjector(Provider<EventReporter> serviceProvider,
      Provider<AppPreferences> profileServiceProvider, Provider<WorkoutGroupDao> workoutGroupDAOProvider) { 
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert profileServiceProvider != null;
    this.profileServiceProvider = profileServiceProvider;
    assert workoutGroupDAOProvider != null;
    this.workoutGroupDAOProvider = workoutGroupDAOProvider;
  }

  public static MembersInjector<WorkoutGroupListFragment> create(Provider<EventReporter> serviceProvider,
      Provider<AppPreferences> profileServiceProvider, Provider<WorkoutGroupDao> workoutGroupDAOProvider) { 
    return new WorkoutGroupListFragmentMembersInjector(serviceProvider, profileServiceProvider, workoutGroupDAOProvider);
  }

  @Override
  public void injectMembers(WorkoutGroupListFragment instance) { 
    // A null fragment fails before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectAnalyticsService(instance, serviceProvider);
    // storage is not declared in WorkoutGroupListFragment, so this sets a field inherited from its
    // superclass.
    instance.storage = profileServiceProvider.get();
    instance.workoutGroupDAO = workoutGroupDAOProvider.get();
  }
}
