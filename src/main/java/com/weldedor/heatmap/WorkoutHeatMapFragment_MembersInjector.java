/*
 * Fills the fragment's injected fields from two providers. The base-class injector runs first with
 * the tracker provider, and then the repository and tracker fields each receive one provider
 * get(). The asserts check the providers only when Java assertions are enabled.
 */
package com.weldedor.heatmap;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.backup.WorkoutDao;
import com.weldedor.droid90lib.service.EventReporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkoutHeatMapFragment_MembersInjector implements MembersInjector<WorkoutHeatMapFragment> {
  private final Provider<EventReporter> trackerProvider;
  private final Provider<WorkoutDao> repositoryProvider;

  public WorkoutHeatMapFragment_MembersInjector(Provider<EventReporter> trackerProvider, Provider<WorkoutDao> repositoryProvider) {
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<WorkoutHeatMapFragment> create(Provider<EventReporter> trackerProvider, Provider<WorkoutDao> repositoryProvider) {  
      return new WorkoutHeatMapFragment_MembersInjector(trackerProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(WorkoutHeatMapFragment instance) {  
    // A null target fails at once with a NullPointerException, before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectAnalyticsService(instance, trackerProvider);
    instance.workoutRepository = repositoryProvider.get();
    instance.tracker = trackerProvider.get();
  }
}
