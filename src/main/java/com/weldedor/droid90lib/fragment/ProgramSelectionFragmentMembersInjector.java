/*
 * Sets the injected fields of a ProgramSelectionFragment; the fragment asks for this from the app
 * component in onCreate. The shared base injection sets the analytics service through
 * BaseFragmentMembersInjector, and then programDao and preferencesDao each come from their own
 * provider. This fragment declares no analytics field of its own, so unlike the popularity and
 * feed injectors nothing is assigned twice.
 */
package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.pm.database.ProgramDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramSelectionFragmentMembersInjector implements MembersInjector<ProgramSelectionFragment> {
  private final Provider<EventReporter> serviceProvider;
  private final Provider<ProgramDao> programDaoProvider;
  private final Provider<AppPreferences> preferencesDaoProvider;

  public ProgramSelectionFragmentMembersInjector(Provider<EventReporter> serviceProvider,
      Provider<ProgramDao> programDaoProvider,
      Provider<AppPreferences> preferencesDaoProvider) {  
    // The null checks work only when assertions are enabled; without them, a null provider fails
    // at the first injectMembers call.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert programDaoProvider != null;
    this.programDaoProvider = programDaoProvider;
    assert preferencesDaoProvider != null;
    this.preferencesDaoProvider = preferencesDaoProvider;
  }

  public static MembersInjector<ProgramSelectionFragment> create(Provider<EventReporter> serviceProvider,
      Provider<ProgramDao> programDaoProvider,
      Provider<AppPreferences> preferencesDaoProvider) {
    return new ProgramSelectionFragmentMembersInjector(serviceProvider, programDaoProvider, preferencesDaoProvider);
  }

  @Override
  public void injectMembers(ProgramSelectionFragment instance) {
    // A null target is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base part runs first, so the analytics service the inherited lifecycle code uses is set
    // before the fragment's own fields.
    BaseFragmentMembersInjector.injectAnalyticsService(instance, serviceProvider);
    // Each get() is called once per injection; whether it returns a new object or a shared one
    // depends on how the provider is bound.
    instance.programDao = programDaoProvider.get();
    instance.preferencesDao = preferencesDaoProvider.get();
  }
}
