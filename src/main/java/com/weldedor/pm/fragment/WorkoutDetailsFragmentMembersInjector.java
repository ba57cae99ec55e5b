/*
 * A Dagger members injector for WorkoutDetailsFragment. injectMembers hands the event reporter
 * provider to BaseFragmentMembersInjector for the inherited analytics field and puts one workout
 * definition DAO into workoutDAO. Each injection calls both providers again.
 */
package com.weldedor.pm.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.pm.database.WorkoutDefDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkoutDetailsFragmentMembersInjector implements MembersInjector<WorkoutDetailsFragment> {
  private final Provider<EventReporter> serviceProvider;
  private final Provider<WorkoutDefDao> workoutGroupDAOProvider;

  /**
   * The null checks are asserts, which only take effect when assertions are enabled.
   */
  public WorkoutDetailsFragmentMembersInjector(Provider<EventReporter> serviceProvider,
      Provider<WorkoutDefDao> workoutGroupDAOProvider) { 
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert workoutGroupDAOProvider != null;
    this.workoutGroupDAOProvider = workoutGroupDAOProvider;
  }

  public static MembersInjector<WorkoutDetailsFragment> create(Provider<EventReporter> serviceProvider,
      Provider<WorkoutDefDao> workoutGroupDAOProvider) { 
    return new WorkoutDetailsFragmentMembersInjector(serviceProvider, workoutGroupDAOProvider);
  }

  @Override
  public void injectMembers(WorkoutDetailsFragment instance) { 
    // A null fragment fails here, before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectAnalyticsService(instance, serviceProvider);
    instance.workoutDAO = workoutGroupDAOProvider.get();
  }
}
