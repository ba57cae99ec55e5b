/*
 * Dagger members injector for WorkoutPreferencesFragment: it keeps the single EventReporter
 * provider and, on each injectMembers call, writes the provider's value into analyticsService. The
 * field is set directly, since the fragment extends PreferenceFragmentCompat rather than
 * BaseFragment.
 */
package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90lib.service.EventReporter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills WorkoutPreferencesFragment's one injected field.
 */
public final class WorkoutPreferencesFragment_MembersInjector
    implements MembersInjector<WorkoutPreferencesFragment> {
  private final Provider<EventReporter> analyticsServiceProvider;

  public WorkoutPreferencesFragment_MembersInjector(Provider<EventReporter> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<WorkoutPreferencesFragment> create(
      Provider<EventReporter> analyticsServiceProvider) {
    return new WorkoutPreferencesFragment_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(WorkoutPreferencesFragment instance) {
    // Null targets fail before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticsService = analyticsServiceProvider.get();
  }
}
