/*
 * Supplies DayNotesDao by passing a WorkoutDatabase and an EventReporter from their providers to
 * AppModule2.provideSyncManager on every get(). No instance is kept, so caching, if any, sits
 * outside this factory. A null result becomes a NullPointerException. DayNotesDao from this
 * factory is one of the inputs MainRepositoryFactory passes to BackupExporter.
 */
package com.weldedor.fitxt.di;

import com.weldedor.droid90lib.backup.DayNotesDao;
import com.weldedor.droid90lib.backup.WorkoutDatabase;
import com.weldedor.droid90lib.service.EventReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncManagerFactory implements Factory<DayNotesDao> {
  private final AppModule2 module;
  private final Provider<WorkoutDatabase> databaseProvider;
  private final Provider<EventReporter> syncServiceProvider;

  public SyncManagerFactory(
      AppModule2 module,
      Provider<WorkoutDatabase> databaseProvider,
      Provider<EventReporter> syncServiceProvider) {
    // Effective only with assertions enabled; without them a null module or provider is stored and
    // fails when get() first runs.
    assert module != null;
    this.module = module;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert syncServiceProvider != null;
    this.syncServiceProvider = syncServiceProvider;
  }

  @Override
  public DayNotesDao get() {
    return provide();
  }

  public DayNotesDao provide() {
    // The database provider is queried before the EventReporter provider, following left-to-right
    // argument evaluation.
    return Preconditions.checkNotNull(
        module.provideSyncManager(databaseProvider.get(), syncServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DayNotesDao> create(
      AppModule2 module,
      Provider<WorkoutDatabase> databaseProvider,
      Provider<EventReporter> syncServiceProvider) {
    return new SyncManagerFactory(module, databaseProvider, syncServiceProvider);
  }
}
