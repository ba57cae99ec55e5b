/*
 * Dagger members injector for PostDayNotesService. It holds five providers, and on each
 * injectMembers call it pulls one instance from each and assigns it to a field of the service. The
 * providers are matched to fields by position through create and the constructor, so both must
 * change together when a dependency is added. Fields are assigned in the order shown, so a
 * provider that throws leaves the earlier fields set and the later ones untouched.
 */
package com.weldedor.droid90lib.service;

import javax.inject.Provider;

import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.backup.DayNotesDao;
import com.weldedor.pm.database.ProgramDao;

import dagger.MembersInjector;

public final class PostDayNotesService_MembersInjector implements MembersInjector<PostDayNotesService> {
  private final Provider<EftApi> eftApiProvider;
  private final Provider<ProgramDao> pmProvider;
  private final Provider<DayNotesDao> dayNotesProvider;
  private final Provider<AppPreferences> profileProvider;
  private final Provider<EventReporter> reporterProvider;

  /**
   * Each null check is an assert, so with assertions disabled a null provider is stored and fails
   * only when injectMembers calls get on it.
   */
  public PostDayNotesService_MembersInjector(Provider<EftApi> eftApiProvider, Provider<ProgramDao> pmProvider, Provider<DayNotesDao> dayNotesProvider, Provider<AppPreferences> profileProvider, Provider<EventReporter> reporterProvider) {  assert eftApiProvider != null;
    this.eftApiProvider = eftApiProvider;
    assert pmProvider != null;
    this.pmProvider = pmProvider;
    assert dayNotesProvider != null;
    this.dayNotesProvider = dayNotesProvider;
    assert profileProvider != null;
    this.profileProvider = profileProvider;
    assert reporterProvider != null;
    this.reporterProvider = reporterProvider;  }

  public static MembersInjector<PostDayNotesService> create(Provider<EftApi> eftApiProvider, Provider<ProgramDao> pmProvider, Provider<DayNotesDao> dayNotesProvider, Provider<AppPreferences> profileProvider, Provider<EventReporter> reporterProvider) {
    return new PostDayNotesService_MembersInjector(eftApiProvider, pmProvider, dayNotesProvider, profileProvider, reporterProvider);
  }

  @Override
  public void injectMembers(PostDayNotesService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Provider names do not match field names: profileProvider fills profileStorage with
    // AppPreferences, and reporterProvider fills errorLogger with the EventReporter.
    instance.eftApi = eftApiProvider.get();
    instance.programRepository = pmProvider.get();
    instance.dayNotesRepository = dayNotesProvider.get();
    instance.profileStorage = profileProvider.get();
    instance.errorLogger = reporterProvider.get();
  }
}
