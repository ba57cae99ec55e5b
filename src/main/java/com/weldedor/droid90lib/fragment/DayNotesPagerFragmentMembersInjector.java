/*
 * Dagger members injector that fills the @Inject fields of DayNotesPagerFragment. It holds one
 * provider per dependency, passed in through the constructor or the static create factory, and
 * calls each provider's get once per injectMembers call, so whether instances are shared depends
 * on the providers. The event reporter provider goes to the base-class injector, which sets the
 * analytics field the fragment reads in onCreate. The other four are assigned straight to the
 * fragment's package-level fields.
 */
package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.backup.DayNotesDao;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.service.ProgramService;
import com.weldedor.fitxt.service.ProgramSpinnerController;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class DayNotesPagerFragmentMembersInjector
    implements MembersInjector<DayNotesPagerFragment> {
  private final Provider<EventReporter> baseServiceProvider;

  private final Provider<AppPreferences> sessionProvider;

  private final Provider<ProgramSpinnerController> fitxtServiceProvider;

  private final Provider<ProgramService> dayServiceProvider;

  private final Provider<DayNotesDao> dayNotesRepositoryProvider;

  public DayNotesPagerFragmentMembersInjector(
      Provider<EventReporter> baseServiceProvider,
      Provider<AppPreferences> sessionProvider,
      Provider<ProgramSpinnerController> fitxtServiceProvider,
      Provider<ProgramService> dayServiceProvider,
      Provider<DayNotesDao> dayNotesRepositoryProvider) {
    // These asserts run only when assertions are enabled, so otherwise a null provider passes and
    // fails later in injectMembers.
    assert baseServiceProvider != null;
    this.baseServiceProvider = baseServiceProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert fitxtServiceProvider != null;
    this.fitxtServiceProvider = fitxtServiceProvider;
    assert dayServiceProvider != null;
    this.dayServiceProvider = dayServiceProvider;
    assert dayNotesRepositoryProvider != null;
    this.dayNotesRepositoryProvider = dayNotesRepositoryProvider;
  }

  /**
   * Same as the constructor, but typed as the MembersInjector interface.
   */
  public static MembersInjector<DayNotesPagerFragment> create(
      Provider<EventReporter> baseServiceProvider,
      Provider<AppPreferences> sessionProvider,
      Provider<ProgramSpinnerController> fitxtServiceProvider,
      Provider<ProgramService> dayServiceProvider,
      Provider<DayNotesDao> dayNotesRepositoryProvider) {
    return new DayNotesPagerFragmentMembersInjector(
        baseServiceProvider,
        sessionProvider,
        fitxtServiceProvider,
        dayServiceProvider,
        dayNotesRepositoryProvider);
  }

  @Override
  public void injectMembers(DayNotesPagerFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectAnalyticsService(instance, baseServiceProvider);
    // Field names differ from provider names: sessionProvider fills userSession and
    // fitxtServiceProvider fills pagerService.
    instance.userSession = sessionProvider.get();
    instance.pagerService = fitxtServiceProvider.get();
    instance.dayService = dayServiceProvider.get();
    instance.dayNotesRepository = dayNotesRepositoryProvider.get();
  }
}
