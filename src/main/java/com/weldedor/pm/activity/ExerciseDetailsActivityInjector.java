/*
 * Dagger members injector for ExerciseDetailsActivity that keeps four providers fixed at
 * construction and applies them on each injectMembers call. The reporter and theme-manager
 * providers go to BaseActivityMembersInjector helpers, which fill the activity's inherited fields.
 * userSettings and workoutStore are then assigned directly from the preferences and
 * workout-definition DAO providers. The static create factory only wraps the constructor.
 */
package com.weldedor.pm.activity;

import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.BaseActivityMembersInjector;
import com.weldedor.pm.database.WorkoutDefDao;

import javax.inject.Provider;

import org.holoeverywhere.ThemeManager;

import dagger.MembersInjector;

public final class ExerciseDetailsActivityInjector implements MembersInjector<ExerciseDetailsActivity> {
  private final Provider<EventReporter> serviceProvider;
  private final Provider<ThemeManager> themeManagerProvider;
  private final Provider<AppPreferences> repositoryProvider;
  private final Provider<WorkoutDefDao> programRepositoryProvider;

  /**
   * The asserts run only when the JVM has assertions enabled; without them a null provider is
   * stored and shows up only when injectMembers uses it.
   */
  public ExerciseDetailsActivityInjector(Provider<EventReporter> serviceProvider, Provider<ThemeManager> themeManagerProvider, Provider<AppPreferences> repositoryProvider, Provider<WorkoutDefDao> programRepositoryProvider) {  
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert themeManagerProvider != null;
    this.themeManagerProvider = themeManagerProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert programRepositoryProvider != null;
    this.programRepositoryProvider = programRepositoryProvider;
  }

  public static MembersInjector<ExerciseDetailsActivity> create(Provider<EventReporter> serviceProvider, Provider<ThemeManager> themeManagerProvider, Provider<AppPreferences> repositoryProvider, Provider<WorkoutDefDao> programRepositoryProvider) {  
    return new ExerciseDetailsActivityInjector(serviceProvider, themeManagerProvider, repositoryProvider, programRepositoryProvider);
  }

  @Override
  public void injectMembers(ExerciseDetailsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled before the activity's own. get is called on every injection, so
    // whether instances are shared depends on each provider's scope.
    BaseActivityMembersInjector.injectAppService(instance, serviceProvider);
    BaseActivityMembersInjector.injectThemeManager(instance, themeManagerProvider);
    instance.userSettings = repositoryProvider.get();
    instance.workoutStore = programRepositoryProvider.get();
  }
}
