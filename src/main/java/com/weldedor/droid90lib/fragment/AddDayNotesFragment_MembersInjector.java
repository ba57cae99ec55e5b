/*
 * Dagger members injector for AddDayNotesFragment: it holds one Provider per injected field and,
 * when injectMembers runs, asks each provider for a value and writes it into the matching field.
 * The analytics field belongs to the base fragment, so it is filled through
 * BaseFragmentMembersInjector before the fragment's own fields. The constructor and create take
 * the providers in the same order and only store them.
 */
package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.backup.DayNotesDao;
import com.weldedor.droid90lib.backup.WorkoutDao;
import com.weldedor.droid90lib.sequence.PhotoHandler;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.service.ProgramService;
import com.weldedor.pm.database.ProgramDao;
import com.weldedor.pm.database.ProgramDayWorkoutGroupDao;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills AddDayNotesFragment's injected fields, in the same order as they are declared.
 */
public final class AddDayNotesFragment_MembersInjector implements MembersInjector<AddDayNotesFragment> {
  /**
   * Not resolved here; it is handed as a Provider to BaseFragmentMembersInjector.
   */
  private final Provider<EventReporter> analyticsServiceProvider;

  private final Provider<DayNotesDao> dayNotesServiceProvider;

  private final Provider<AppPreferences> storageProvider;

  /**
   * Providers are named after the fragment field they fill, not after their type: this one yields
   * a ProgramDayWorkoutGroupDao for programLengthService, and the next three do the same for
   * dayService, programService and profileService.
   */
  private final Provider<ProgramDayWorkoutGroupDao> programLengthServiceProvider;

  private final Provider<WorkoutDao> dayServiceProvider;

  private final Provider<ProgramDao> programServiceProvider;

  private final Provider<ProgramService> profileServiceProvider;

  private final Provider<PhotoHandler> photoIntentHandlerProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public AddDayNotesFragment_MembersInjector(
      Provider<EventReporter> analyticsServiceProvider,
      Provider<DayNotesDao> dayNotesServiceProvider,
      Provider<AppPreferences> storageProvider,
      Provider<ProgramDayWorkoutGroupDao> programLengthServiceProvider,
      Provider<WorkoutDao> dayServiceProvider,
      Provider<ProgramDao> programServiceProvider,
      Provider<ProgramService> profileServiceProvider,
      Provider<PhotoHandler> photoIntentHandlerProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.dayNotesServiceProvider = dayNotesServiceProvider;
    this.storageProvider = storageProvider;
    this.programLengthServiceProvider = programLengthServiceProvider;
    this.dayServiceProvider = dayServiceProvider;
    this.programServiceProvider = programServiceProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.photoIntentHandlerProvider = photoIntentHandlerProvider;
  }

  /**
   * Delegates to the constructor with the arguments in the same order.
   */
  public static MembersInjector<AddDayNotesFragment> create(
      Provider<EventReporter> analyticsServiceProvider,
      Provider<DayNotesDao> dayNotesServiceProvider,
      Provider<AppPreferences> storageProvider,
      Provider<ProgramDayWorkoutGroupDao> programLengthServiceProvider,
      Provider<WorkoutDao> dayServiceProvider,
      Provider<ProgramDao> programServiceProvider,
      Provider<ProgramService> profileServiceProvider,
      Provider<PhotoHandler> photoIntentHandlerProvider) {
    return new AddDayNotesFragment_MembersInjector(
        analyticsServiceProvider,
        dayNotesServiceProvider,
        storageProvider,
        programLengthServiceProvider,
        dayServiceProvider,
        programServiceProvider,
        profileServiceProvider,
        photoIntentHandlerProvider);
  }

  @Override
  public void injectMembers(AddDayNotesFragment instance) {
    // A null target is rejected before the base injector or any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited field is filled first, then the subclass fields, which is the order Dagger
    // uses for inherited members.
    BaseFragmentMembersInjector.injectAnalyticsService(instance, analyticsServiceProvider);
    // get() is called on every injection, so injecting the same fragment again asks each provider
    // again; whether it returns the same object depends on that provider's binding.
    instance.dayNotesService = dayNotesServiceProvider.get();
    instance.storage = storageProvider.get();
    instance.programLengthService = programLengthServiceProvider.get();
    instance.dayService = dayServiceProvider.get();
    instance.programService = programServiceProvider.get();
    instance.profileService = profileServiceProvider.get();
    instance.photoIntentHandler = photoIntentHandlerProvider.get();
  }
}
