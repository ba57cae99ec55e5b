/*
 * Injects ImageViewerActivity's fields through Dagger's MembersInjector interface, keeping one
 * Provider for each of the four dependencies. injectMembers fills the two BaseActivity fields
 * through BaseActivityMembersInjector, then writes the program and day-notes DAOs into the
 * activity's package-private fields, which ties this class to the activity's package. create is a
 * static factory equivalent to the constructor.
 */
package com.weldedor.droid90lib.activity;

import com.weldedor.droid90lib.backup.DayNotesDao;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.BaseActivityMembersInjector;
import com.weldedor.pm.database.ProgramDao;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.holoeverywhere.ThemeManager;

public final class ImageViewerActivityMembersInjector implements MembersInjector<ImageViewerActivity> {
  private final Provider<EventReporter> serviceProvider;
  private final Provider<ThemeManager> themeManagerProvider;
  private final Provider<ProgramDao> programRepositoryProvider;
  private final Provider<DayNotesDao> notesRepositoryProvider;

  /**
   * The asserts check the providers only when assertions are enabled; otherwise a null provider
   * surfaces as NullPointerException when injectMembers calls get on it.
   */
  public ImageViewerActivityMembersInjector(
      Provider<EventReporter> serviceProvider,
      Provider<ThemeManager> themeManagerProvider,
      Provider<ProgramDao> programRepositoryProvider,
      Provider<DayNotesDao> notesRepositoryProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert themeManagerProvider != null;
    this.themeManagerProvider = themeManagerProvider;
    assert programRepositoryProvider != null;
    this.programRepositoryProvider = programRepositoryProvider;
    assert notesRepositoryProvider != null;
    this.notesRepositoryProvider = notesRepositoryProvider;
  }

  public static MembersInjector<ImageViewerActivity> create(
      Provider<EventReporter> serviceProvider,
      Provider<ThemeManager> themeManagerProvider,
      Provider<ProgramDao> programRepositoryProvider,
      Provider<DayNotesDao> notesRepositoryProvider) {
    return new ImageViewerActivityMembersInjector(
        serviceProvider,
        themeManagerProvider,
        programRepositoryProvider,
        notesRepositoryProvider);
  }

  /**
   * Each call pulls fresh values from the providers, so sharing between activities depends on the
   * providers' scope; base class fields are set first.
   */
  @Override
  public void injectMembers(ImageViewerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectAppService(instance, serviceProvider);
    BaseActivityMembersInjector.injectThemeManager(instance, themeManagerProvider);
    instance.programRepository = programRepositoryProvider.get();
    instance.notesRepository = notesRepositoryProvider.get();
  }
}
