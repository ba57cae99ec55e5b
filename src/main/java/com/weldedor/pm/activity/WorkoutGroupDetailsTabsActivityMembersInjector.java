/*
 * Dagger members injector for WorkoutGroupDetailsTabsActivity. It sets the two members that come
 * from the base activity, the app service and the theme manager, through
 * BaseActivityMembersInjector helpers, then sets workoutGroupRepo from its own provider. The three
 * providers are kept for the injector's lifetime and queried on every injectMembers call.
 */
package com.weldedor.pm.activity;

import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.BaseActivityMembersInjector;
import com.weldedor.pm.database.WorkoutGroupDao;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.holoeverywhere.ThemeManager;

public final class WorkoutGroupDetailsTabsActivityMembersInjector implements MembersInjector<WorkoutGroupDetailsTabsActivity> {
  private final Provider<EventReporter> serviceProvider;
  private final Provider<ThemeManager> themeManagerProvider;
  private final Provider<WorkoutGroupDao> groupRepositoryProvider;

  public WorkoutGroupDetailsTabsActivityMembersInjector(
      Provider<EventReporter> serviceProvider,
      Provider<ThemeManager> themeManagerProvider,
      Provider<WorkoutGroupDao> groupRepositoryProvider) {
    // Assertions run only when enabled, so in normal runs a null provider is not caught here.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert themeManagerProvider != null;
    this.themeManagerProvider = themeManagerProvider;
    assert groupRepositoryProvider != null;
    this.groupRepositoryProvider = groupRepositoryProvider;
  }

  public static MembersInjector<WorkoutGroupDetailsTabsActivity> create(
      Provider<EventReporter> serviceProvider,
      Provider<ThemeManager> themeManagerProvider,
      Provider<WorkoutGroupDao> groupRepositoryProvider) {
    return new WorkoutGroupDetailsTabsActivityMembersInjector(serviceProvider, themeManagerProvider, groupRepositoryProvider);
  }

  @Override
  public void injectMembers(WorkoutGroupDetailsTabsActivity instance) {
    if (instance == null) {
      // A null target fails before any provider is asked for a value.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base activity members are filled through the same shared helpers that
    // WorkoutGroupWorkoutListReorderActivityMembersInjector uses.
    BaseActivityMembersInjector.injectAppService(instance, serviceProvider);
    BaseActivityMembersInjector.injectThemeManager(instance, themeManagerProvider);
    // Stores one value from the provider; whether it is shared or new each time depends on the
    // provider's binding.
    instance.workoutGroupRepo = groupRepositoryProvider.get();
  }
}
