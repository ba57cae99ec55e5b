/*
 * Dagger members injector for WorkoutActivity. injectMembers rejects a null instance, lets
 * BaseActivityMembersInjector set the app service and theme manager, then fills
 * workoutGroupLoader, startupTasks, workoutCountRepository and programSelectionService from the
 * data, session, exercise and event providers in that order, with one get() per field per
 * injection. create only wraps the constructor, which keeps the six providers for every later
 * injection.
 */
package com.weldedor.droid90lib;

import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.backup.WorkoutDao;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.BaseActivityMembersInjector;
import com.weldedor.fitxt.service.ProgramService;
import com.weldedor.pm.database.WorkoutDefDao;

import javax.inject.Provider;

import dagger.MembersInjector;
import org.holoeverywhere.ThemeManager;

public final class WorkoutActivityMembersInjector implements MembersInjector<WorkoutActivity> {
  private final Provider<EventReporter> serviceProvider;
  private final Provider<ThemeManager> themeManagerProvider;
  private final Provider<WorkoutDefDao> dataProvider;
  private final Provider<AppPreferences> sessionProvider;
  private final Provider<WorkoutDao> exerciseProvider;
  private final Provider<ProgramService> eventProvider;

  /**
   * These asserts run only when assertions are enabled; without them a null provider is accepted
   * here and fails at the first injectMembers call.
   */
  public WorkoutActivityMembersInjector(Provider<EventReporter> serviceProvider, Provider<ThemeManager> themeManagerProvider, Provider<WorkoutDefDao> dataProvider, Provider<AppPreferences> sessionProvider, Provider<WorkoutDao> exerciseProvider, Provider<ProgramService> eventProvider) {  
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert themeManagerProvider != null;
    this.themeManagerProvider = themeManagerProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert exerciseProvider != null;
    this.exerciseProvider = exerciseProvider;
    assert eventProvider != null;
    this.eventProvider = eventProvider;
  }

  public static MembersInjector<WorkoutActivity> create(Provider<EventReporter> serviceProvider, Provider<ThemeManager> themeManagerProvider, Provider<WorkoutDefDao> dataProvider, Provider<AppPreferences> sessionProvider, Provider<WorkoutDao> exerciseProvider, Provider<ProgramService> eventProvider) {  
      return new WorkoutActivityMembersInjector(serviceProvider, themeManagerProvider, dataProvider, sessionProvider, exerciseProvider, eventProvider);
  }

  @Override
  public void injectMembers(WorkoutActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected before this activity's own fields.
    BaseActivityMembersInjector.injectAppService(instance, serviceProvider);
    BaseActivityMembersInjector.injectThemeManager(instance, themeManagerProvider);
    // Provider names do not match field names: dataProvider fills workoutGroupLoader,
    // exerciseProvider fills workoutCountRepository and eventProvider fills
    // programSelectionService; keep this mapping when adding or renaming bindings.
    instance.workoutGroupLoader = dataProvider.get();
    instance.startupTasks = sessionProvider.get();
    instance.workoutCountRepository = exerciseProvider.get();
    instance.programSelectionService = eventProvider.get();
  }
}
