/*
 * Dagger members injector that sets only groupRepository on WorkoutGroupReorderFragment from its
 * provider; no analytics service is injected by this path.
 */
package com.weldedor.pm.activity;

import com.weldedor.pm.database.WorkoutGroupDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkoutGroupReorderFragmentMembersInjector implements MembersInjector<WorkoutGroupReorderFragment> {
  private final Provider<WorkoutGroupDao> groupRepositoryProvider;

  public WorkoutGroupReorderFragmentMembersInjector(Provider<WorkoutGroupDao> groupRepositoryProvider) {
    // Checked only when Java assertions are enabled.
    assert groupRepositoryProvider != null;
    this.groupRepositoryProvider = groupRepositoryProvider;
  }

  public static MembersInjector<WorkoutGroupReorderFragment> create(Provider<WorkoutGroupDao> groupRepositoryProvider) {
    return new WorkoutGroupReorderFragmentMembersInjector(groupRepositoryProvider);
  }

  @Override
  public void injectMembers(WorkoutGroupReorderFragment instance) {
    if (instance == null) {
      // A null target is rejected before the provider is queried.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.groupRepository = groupRepositoryProvider.get();
  }
}
