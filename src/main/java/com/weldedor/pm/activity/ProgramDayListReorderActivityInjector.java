/*
 * Dagger members injector for ProgramDayListReorderActivity, holding four providers fixed at
 * construction. Each injectMembers call first lets BaseActivityMembersInjector fill the inherited
 * reporter and theme-manager fields. It then assigns programStore from the ProgramDao provider and
 * dayGroupStore from the ProgramDayWorkoutGroupDao provider. The provider field names don't follow
 * the DAO types they carry, so go by the types when changing the wiring.
 */
package com.weldedor.pm.activity;

import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.BaseActivityMembersInjector;
import com.weldedor.pm.database.ProgramDao;
import com.weldedor.pm.database.ProgramDayWorkoutGroupDao;

import javax.inject.Provider;

import org.holoeverywhere.ThemeManager;

import dagger.MembersInjector;

public final class ProgramDayListReorderActivityInjector implements MembersInjector<ProgramDayListReorderActivity> {
  private final Provider<EventReporter> serviceProvider;
  private final Provider<ThemeManager> themeManagerProvider;
  private final Provider<ProgramDao> programDayProvider;
  private final Provider<ProgramDayWorkoutGroupDao> programRepositoryProvider;

  /**
   * The asserts run only with JVM assertions enabled; otherwise a null provider is kept and shows
   * up only once injectMembers uses it.
   */
  public ProgramDayListReorderActivityInjector(Provider<EventReporter> serviceProvider, Provider<ThemeManager> themeManagerProvider, Provider<ProgramDao> programDayProvider, Provider<ProgramDayWorkoutGroupDao> programRepositoryProvider) {  
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert themeManagerProvider != null;
    this.themeManagerProvider = themeManagerProvider;
    assert programDayProvider != null;
    this.programDayProvider = programDayProvider;
    assert programRepositoryProvider != null;
    this.programRepositoryProvider = programRepositoryProvider;
  }

  public static MembersInjector<ProgramDayListReorderActivity> create(Provider<EventReporter> serviceProvider, Provider<ThemeManager> themeManagerProvider, Provider<ProgramDao> programDayProvider, Provider<ProgramDayWorkoutGroupDao> programRepositoryProvider) {  
    return new ProgramDayListReorderActivityInjector(serviceProvider, themeManagerProvider, programDayProvider, programRepositoryProvider);
  }

  @Override
  public void injectMembers(ProgramDayListReorderActivity instance) {
    // A null target fails before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectAppService(instance, serviceProvider);
    BaseActivityMembersInjector.injectThemeManager(instance, themeManagerProvider);
    instance.programStore = programDayProvider.get();
    instance.dayGroupStore = programRepositoryProvider.get();
  }
}
