/*
 * Dagger members injector for the export fragment. It is built with six providers, either directly
 * or through create, and asserts that each is non-null. On injectMembers it fills the base
 * fragment's analytics field through BaseFragmentMembersInjector. It then sets the fragment's five
 * own injected fields, each from its provider's get.
 */
package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.backup.WorkoutDao;
import com.weldedor.droid90lib.export.ProgramExporter;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.service.ProgramService;
import com.weldedor.fitxt.service.ProgramSpinnerController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExportProgramResultsFragmentMembersInjector implements
    MembersInjector<ExportProgramResultsFragment> {
  private final Provider<EventReporter> analyticsServiceProvider;

  private final Provider<AppPreferences> fileStorageProvider;

  private final Provider<WorkoutDao> trackingRepositoryProvider;

  private final Provider<ProgramSpinnerController> backupServiceProvider;

  private final Provider<ProgramExporter> backupExporterProvider;

  private final Provider<ProgramService> programNameProvider;

  public ExportProgramResultsFragmentMembersInjector(
      Provider<EventReporter> analyticsServiceProvider,
      Provider<AppPreferences> fileStorageProvider,
      Provider<WorkoutDao> trackingRepositoryProvider,
      Provider<ProgramSpinnerController> backupServiceProvider,
      Provider<ProgramExporter> backupExporterProvider,
      Provider<ProgramService> programNameProvider) {
    // These asserts are checked only when Java assertions are enabled; without them a null
    // provider is stored silently and fails on the first injection.
    assert analyticsServiceProvider != null;
    this.analyticsServiceProvider = analyticsServiceProvider;
    assert fileStorageProvider != null;
    this.fileStorageProvider = fileStorageProvider;
    assert trackingRepositoryProvider != null;
    this.trackingRepositoryProvider = trackingRepositoryProvider;
    assert backupServiceProvider != null;
    this.backupServiceProvider = backupServiceProvider;
    assert backupExporterProvider != null;
    this.backupExporterProvider = backupExporterProvider;
    assert programNameProvider != null;
    this.programNameProvider = programNameProvider;
  }

  /**
   * Static factory that returns the injector as the MembersInjector interface; the argument order
   * must match the constructor's.
   */
  public static MembersInjector<ExportProgramResultsFragment> create(
      Provider<EventReporter> analyticsServiceProvider,
      Provider<AppPreferences> fileStorageProvider,
      Provider<WorkoutDao> trackingRepositoryProvider,
      Provider<ProgramSpinnerController> backupServiceProvider,
      Provider<ProgramExporter> backupExporterProvider,
      Provider<ProgramService> programNameProvider) {
    return new ExportProgramResultsFragmentMembersInjector(
        analyticsServiceProvider,
        fileStorageProvider,
        trackingRepositoryProvider,
        backupServiceProvider,
        backupExporterProvider,
        programNameProvider);
  }

  @Override
  public void injectMembers(ExportProgramResultsFragment instance) {
    // A null target fails fast before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The analytics provider serves only the base fragment's field; this fragment declares no
    // analytics field of its own.
    BaseFragmentMembersInjector.injectAnalyticsService(instance, analyticsServiceProvider);
    // Each provider maps one to one onto a package-visible field, which this injector in the same
    // package can assign directly.
    instance.fileStorage = fileStorageProvider.get();
    instance.trackingRepository = trackingRepositoryProvider.get();
    instance.backupService = backupServiceProvider.get();
    instance.backupExporter = backupExporterProvider.get();
    instance.programNameProvider = programNameProvider.get();
  }

}
