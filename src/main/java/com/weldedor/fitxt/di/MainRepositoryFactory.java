/*
 * Supplies BackupExporter by querying eleven dependency providers and passing their results to
 * AppModule2.provideMainRepository. Each get() repeats the whole chain: every provider is asked
 * again and the module method runs again, because the factory stores no instance. A null from the
 * module method becomes a NullPointerException with the message given in provide().
 */
package com.weldedor.fitxt.di;

import android.content.res.Resources;

import com.weldedor.droid90lib.backup.BackupExporter;
import com.weldedor.droid90lib.backup.CycleDao;
import com.weldedor.droid90lib.backup.DayNotesDao;
import com.weldedor.droid90lib.backup.MeasureDao;
import com.weldedor.droid90lib.backup.WorkoutDao;
import com.weldedor.nm.data.NutritionEntryDao;
import com.weldedor.pm.database.ProgramDao;
import com.weldedor.pm.database.ProgramDayWorkoutGroupDao;
import com.weldedor.pm.database.WorkoutDefDao;
import com.weldedor.pm.database.WorkoutGroupDao;
import com.weldedor.pm.database.WorkoutGroupWorkoutDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainRepositoryFactory implements Factory<BackupExporter> {
  private final AppModule2 module;
  /**
   * Field names do not match their types, so go by the generic type. For example,
   * programLoaderProvider yields WorkoutGroupDao, programSettingsProvider yields
   * WorkoutGroupWorkoutDao, programStoreProvider yields WorkoutDefDao, syncManagerProvider yields
   * DayNotesDao and cacheProvider yields CycleDao.
   */
  private final Provider<ProgramDao> programRepositoryProvider;
  private final Provider<ProgramDayWorkoutGroupDao> programManagerProvider;
  private final Provider<WorkoutGroupDao> programLoaderProvider;
  private final Provider<WorkoutGroupWorkoutDao> programSettingsProvider;
  private final Provider<WorkoutDefDao> programStoreProvider;
  private final Provider<DayNotesDao> syncManagerProvider;
  private final Provider<WorkoutDao> userStoreProvider;
  private final Provider<MeasureDao> mediaStoreProvider;
  private final Provider<CycleDao> cacheProvider;
  private final Provider<NutritionEntryDao> nutritionCacheProvider;
  private final Provider<Resources> resourcesProvider;

  public MainRepositoryFactory(
      AppModule2 module,
      Provider<ProgramDao> programRepositoryProvider,
      Provider<ProgramDayWorkoutGroupDao> programManagerProvider,
      Provider<WorkoutGroupDao> programLoaderProvider,
      Provider<WorkoutGroupWorkoutDao> programSettingsProvider,
      Provider<WorkoutDefDao> programStoreProvider,
      Provider<DayNotesDao> syncManagerProvider,
      Provider<WorkoutDao> userStoreProvider,
      Provider<MeasureDao> mediaStoreProvider,
      Provider<CycleDao> cacheProvider,
      Provider<NutritionEntryDao> nutritionCacheProvider,
      Provider<Resources> resourcesProvider) {
    // The asserts run only when assertions are enabled. Without them, a null module or provider is
    // stored as is and fails with NullPointerException on the first get(), at the null one's call.
    assert module != null;
    this.module = module;
    assert programRepositoryProvider != null;
    this.programRepositoryProvider = programRepositoryProvider;
    assert programManagerProvider != null;
    this.programManagerProvider = programManagerProvider;
    assert programLoaderProvider != null;
    this.programLoaderProvider = programLoaderProvider;
    assert programSettingsProvider != null;
    this.programSettingsProvider = programSettingsProvider;
    assert programStoreProvider != null;
    this.programStoreProvider = programStoreProvider;
    assert syncManagerProvider != null;
    this.syncManagerProvider = syncManagerProvider;
    assert userStoreProvider != null;
    this.userStoreProvider = userStoreProvider;
    assert mediaStoreProvider != null;
    this.mediaStoreProvider = mediaStoreProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert nutritionCacheProvider != null;
    this.nutritionCacheProvider = nutritionCacheProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public BackupExporter get() {
    // get() is the Provider entry point and simply takes the same path as provide().
    return provide();
  }

  /**
   * Java evaluates arguments left to right, so the providers are asked in the module method's
   * parameter order, from ProgramDao through Resources. If any of them throws, for example while
   * opening a database, the error surfaces here before BackupExporter is built. The argument order
   * must match provideMainRepository position for position.
   */
  public BackupExporter provide() {
    return Preconditions.checkNotNull(
        module.provideMainRepository(
            programRepositoryProvider.get(),
            programManagerProvider.get(),
            programLoaderProvider.get(),
            programSettingsProvider.get(),
            programStoreProvider.get(),
            syncManagerProvider.get(),
            userStoreProvider.get(),
            mediaStoreProvider.get(),
            cacheProvider.get(),
            nutritionCacheProvider.get(),
            resourcesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equal to the constructor, typed as Factory<BackupExporter> so callers
   * depend only on the interface.
   */
  public static Factory<BackupExporter> create(
      AppModule2 module,
      Provider<ProgramDao> programRepositoryProvider,
      Provider<ProgramDayWorkoutGroupDao> programManagerProvider,
      Provider<WorkoutGroupDao> programLoaderProvider,
      Provider<WorkoutGroupWorkoutDao> programSettingsProvider,
      Provider<WorkoutDefDao> programStoreProvider,
      Provider<DayNotesDao> syncManagerProvider,
      Provider<WorkoutDao> userStoreProvider,
      Provider<MeasureDao> mediaStoreProvider,
      Provider<CycleDao> cacheProvider,
      Provider<NutritionEntryDao> nutritionCacheProvider,
      Provider<Resources> resourcesProvider) {
    return new MainRepositoryFactory(
        module,
        programRepositoryProvider,
        programManagerProvider,
        programLoaderProvider,
        programSettingsProvider,
        programStoreProvider,
        syncManagerProvider,
        userStoreProvider,
        mediaStoreProvider,
        cacheProvider,
        nutritionCacheProvider,
        resourcesProvider);
  }
}
