/*
 * Dagger member injector for the program details tabs activity. It keeps four providers, sets the
 * base activity fields through BaseActivityMembersInjector, then assigns programRepository and
 * shareHelper directly, calling get once per provider per injection.
 */
package com.weldedor.nm.activity;

import com.weldedor.fitxt.BaseActivityMembersInjector;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.nm.data.NutritionProgramDao;
import com.weldedor.util.ShareIntentBuilder;

import javax.inject.Provider;

import org.holoeverywhere.ThemeManager;

import dagger.MembersInjector;

public final class NutritionProgramDetailsTabsActivityInjector implements MembersInjector<NutritionProgramDetailsTabsActivity> {
  private final Provider<EventReporter> trackerProvider;
  private final Provider<ThemeManager> themeManagerProvider;
  private final Provider<NutritionProgramDao> programRepositoryProvider;
  private final Provider<ShareIntentBuilder> shareHelperProvider;

  public NutritionProgramDetailsTabsActivityInjector(Provider<EventReporter> trackerProvider, Provider<ThemeManager> themeManagerProvider, Provider<NutritionProgramDao> programRepositoryProvider, Provider<ShareIntentBuilder> shareHelperProvider) {  
    // Asserts run only when assertions are enabled, and the share helper provider has no such
    // check, so a null one is accepted here.
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert themeManagerProvider != null;
    this.themeManagerProvider = themeManagerProvider;
    assert programRepositoryProvider != null;
    this.programRepositoryProvider = programRepositoryProvider;
    this.shareHelperProvider = shareHelperProvider;
  }

  /**
   * Static factory that returns the injector as a MembersInjector; the arguments keep the
   * constructor's order.
   */
  public static MembersInjector<NutritionProgramDetailsTabsActivity> create(Provider<EventReporter> trackerProvider, Provider<ThemeManager> themeManagerProvider, Provider<NutritionProgramDao> programRepositoryProvider, Provider<ShareIntentBuilder> shareHelperProvider) {  
      return new NutritionProgramDetailsTabsActivityInjector(trackerProvider, themeManagerProvider, programRepositoryProvider, shareHelperProvider);
  }

  /**
   * The base activity fields are injected first through the shared helper, then programRepository
   * and shareHelper.
   * A null instance throws before anything is set.
   */
  @Override
  public void injectMembers(NutritionProgramDetailsTabsActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectAppService(instance, trackerProvider);
    BaseActivityMembersInjector.injectThemeManager(instance, themeManagerProvider);
    // programRepository and shareHelper are package-visible fields on the activity, so they are
    // assigned directly.
    instance.programRepository = programRepositoryProvider.get();
    // A null share helper provider passed to the constructor fails here with a
    // NullPointerException, after the earlier fields have already been set.
    instance.shareHelper = shareHelperProvider.get();
  }
}
