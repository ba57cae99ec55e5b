/*
 * Dagger member injector for the reorder activity. The constructor keeps three providers.
 * injectMembers first passes the tracker and theme manager providers to the shared
 * BaseActivityMembersInjector helpers, then assigns the activity's own programRepository, calling
 * get on each provider once per injection.
 */
package com.weldedor.nm.activity;

import com.weldedor.fitxt.BaseActivityMembersInjector;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.nm.data.NutritionProgramDao;

import javax.inject.Provider;

import org.holoeverywhere.ThemeManager;

import dagger.MembersInjector;

public final class NutritionProgramDayListReorderActivityInjector implements MembersInjector<NutritionProgramDayListReorderActivity> {
  private final Provider<EventReporter> trackerProvider;
  private final Provider<ThemeManager> themeManagerProvider;
  private final Provider<NutritionProgramDao> programRepositoryProvider;

  public NutritionProgramDayListReorderActivityInjector(Provider<EventReporter> trackerProvider, Provider<ThemeManager> themeManagerProvider, Provider<NutritionProgramDao> programRepositoryProvider) {  
    // These asserts run only with assertions enabled; otherwise a null provider surfaces as a
    // NullPointerException inside injectMembers.
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert themeManagerProvider != null;
    this.themeManagerProvider = themeManagerProvider;
    assert programRepositoryProvider != null;
    this.programRepositoryProvider = programRepositoryProvider;
  }

  public static MembersInjector<NutritionProgramDayListReorderActivity> create(Provider<EventReporter> trackerProvider, Provider<ThemeManager> themeManagerProvider, Provider<NutritionProgramDao> programRepositoryProvider) {  
      return new NutritionProgramDayListReorderActivityInjector(trackerProvider, themeManagerProvider, programRepositoryProvider);
  }

  @Override
  public void injectMembers(NutritionProgramDayListReorderActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The tracker provider is handed to injectAppService and the theme manager provider to
    // injectThemeManager, before the activity's own field is set.
    BaseActivityMembersInjector.injectAppService(instance, trackerProvider);
    BaseActivityMembersInjector.injectThemeManager(instance, themeManagerProvider);
    instance.programRepository = programRepositoryProvider.get();
  }
}
