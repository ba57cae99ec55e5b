/*
 * Dagger members injector for ApplicationPreferencesFragment: it keeps one Provider per injected
 * field and, when injectMembers runs, writes a value obtained from each into the fragment. Every
 * field, the analytics one included, is set directly, as this fragment extends
 * PreferenceFragmentCompat and not BaseFragment.
 */
package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.backup.DayNotesDao;
import com.weldedor.droid90lib.service.EventReporter;

import dagger.MembersInjector;
import javax.inject.Provider;

import org.holoeverywhere.ThemeManager;

/**
 * Fills ApplicationPreferencesFragment's injected fields, in the same order as they are declared.
 */
public final class ApplicationPreferencesFragment_MembersInjector
    implements MembersInjector<ApplicationPreferencesFragment> {
  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<DayNotesDao> dayNotesDaoProvider;

  private final Provider<EventReporter> analyticsServiceProvider;

  private final Provider<ThemeManager> themeManagerProvider;

  /**
   * Arguments are stored in order and nothing is resolved yet; create passes them through
   * unchanged.
   */
  public ApplicationPreferencesFragment_MembersInjector(
      Provider<AppPreferences> preferencesProvider,
      Provider<DayNotesDao> dayNotesDaoProvider,
      Provider<EventReporter> analyticsServiceProvider,
      Provider<ThemeManager> themeManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.dayNotesDaoProvider = dayNotesDaoProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.themeManagerProvider = themeManagerProvider;
  }

  public static MembersInjector<ApplicationPreferencesFragment> create(
      Provider<AppPreferences> preferencesProvider,
      Provider<DayNotesDao> dayNotesDaoProvider,
      Provider<EventReporter> analyticsServiceProvider,
      Provider<ThemeManager> themeManagerProvider) {
    return new ApplicationPreferencesFragment_MembersInjector(
        preferencesProvider, dayNotesDaoProvider, analyticsServiceProvider, themeManagerProvider);
  }

  @Override
  public void injectMembers(ApplicationPreferencesFragment instance) {
    // A null target is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every injection calls each provider's get() again; whether the objects are shared depends on
    // the bindings behind the providers.
    instance.preferences = preferencesProvider.get();
    instance.dayNotesDao = dayNotesDaoProvider.get();
    instance.analyticsService = analyticsServiceProvider.get();
    instance.themeManager = themeManagerProvider.get();
  }
}
