/*
 * Fills BackupFragment's injected fields from five Dagger providers. create and the constructor
 * only store the providers. injectMembers first lets the base-class injector use the EventReporter
 * provider, then calls get() on each provider and writes the value straight into the fragment's
 * package-private fields, so those fields must stay non-private and in this package.
 */
package com.weldedor.droid90lib.auth;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.api.request.BackupRequests;
import com.weldedor.droid90lib.backup.BackupExporter;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.droid90lib.service.RestoreProgramManager;
import com.weldedor.fitxt.di.fragment.RestoreFromSd;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BackupFragmentMembersInjector implements MembersInjector<BackupFragment> {

  private final Provider<EventReporter> backupServiceProvider;
  private final Provider<BackupRequests> backupApiProvider;
  private final Provider<BackupExporter> backupRepositoryProvider;
  private final Provider<RestoreFromSd> restoreRepositoryProvider;
  private final Provider<RestoreProgramManager> cloudServiceProvider;

  public BackupFragmentMembersInjector(
      Provider<EventReporter> backupServiceProvider,
      Provider<BackupRequests> backupApiProvider,
      Provider<BackupExporter> backupRepositoryProvider,
      Provider<RestoreFromSd> restoreRepositoryProvider,
      Provider<RestoreProgramManager> cloudServiceProvider) {
    // The assert checks run only when assertions are enabled; otherwise a null provider is stored
    // and fails later at get().
    assert backupServiceProvider != null;
    this.backupServiceProvider = backupServiceProvider;
    assert backupApiProvider != null;
    this.backupApiProvider = backupApiProvider;
    assert backupRepositoryProvider != null;
    this.backupRepositoryProvider = backupRepositoryProvider;
    assert restoreRepositoryProvider != null;
    this.restoreRepositoryProvider = restoreRepositoryProvider;
    assert cloudServiceProvider != null;
    this.cloudServiceProvider = cloudServiceProvider;
  }

  public static MembersInjector<BackupFragment> create(
      Provider<EventReporter> backupServiceProvider,
      Provider<BackupRequests> backupApiProvider,
      Provider<BackupExporter> backupRepositoryProvider,
      Provider<RestoreFromSd> restoreRepositoryProvider,
      Provider<RestoreProgramManager> cloudServiceProvider) {
    return new BackupFragmentMembersInjector(
        backupServiceProvider,
        backupApiProvider,
        backupRepositoryProvider,
        restoreRepositoryProvider,
        cloudServiceProvider);
  }

  @Override
  public void injectMembers(BackupFragment instance) {
    // A null instance fails at once with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class's analytics field is filled from the same EventReporter provider as
    // backupService, so both hold one object whenever that provider returns a shared instance.
    BaseFragmentMembersInjector.injectAnalyticsService(instance, backupServiceProvider);
    instance.backupService = backupServiceProvider.get();
    instance.backupApi = backupApiProvider.get();
    instance.backupRepository = backupRepositoryProvider.get();
    instance.restoreRepository = restoreRepositoryProvider.get();
    instance.cloudService = cloudServiceProvider.get();
  }

}
