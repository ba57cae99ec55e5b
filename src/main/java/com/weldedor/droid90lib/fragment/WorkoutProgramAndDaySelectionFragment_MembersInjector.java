/*
 * Dagger members injector for WorkoutProgramAndDaySelectionFragment. It keeps one Provider per
 * injected field; injectMembers first passes the analytics provider to BaseFragmentMembersInjector
 * for the field inherited from BaseFragment, then obtains a value from each remaining provider and
 * assigns it to the fragment's own field. The constructor and create take the providers in the
 * same order and store them without resolving any.
 */
package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.service.ProgramService;
import com.weldedor.fitxt.service.ProgramSpinnerController;
import com.weldedor.fitxt.service.WorkoutProgramService;
import com.weldedor.util.ShareIntentBuilder;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills WorkoutProgramAndDaySelectionFragment's injected fields, in the same order as they are
 * declared.
 */
public final class WorkoutProgramAndDaySelectionFragment_MembersInjector
    implements MembersInjector<WorkoutProgramAndDaySelectionFragment> {
  /**
   * Not resolved here; it is handed as a Provider to the base-class injector.
   */
  private final Provider<EventReporter> analyticsServiceProvider;

  private final Provider<WorkoutProgramService> workoutProgramServiceProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<ProgramSpinnerController> programSpinnerControllerProvider;

  private final Provider<ShareIntentBuilder> shareIntentBuilderProvider;

  private final Provider<ProgramService> programServiceProvider;

  /**
   * Positional: each argument is stored into the field of the same type, and since all types
   * differ a swap would not compile.
   */
  public WorkoutProgramAndDaySelectionFragment_MembersInjector(
      Provider<EventReporter> analyticsServiceProvider,
      Provider<WorkoutProgramService> workoutProgramServiceProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<ProgramSpinnerController> programSpinnerControllerProvider,
      Provider<ShareIntentBuilder> shareIntentBuilderProvider,
      Provider<ProgramService> programServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.workoutProgramServiceProvider = workoutProgramServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.programSpinnerControllerProvider = programSpinnerControllerProvider;
    this.shareIntentBuilderProvider = shareIntentBuilderProvider;
    this.programServiceProvider = programServiceProvider;
  }

  public static MembersInjector<WorkoutProgramAndDaySelectionFragment> create(
      Provider<EventReporter> analyticsServiceProvider,
      Provider<WorkoutProgramService> workoutProgramServiceProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<ProgramSpinnerController> programSpinnerControllerProvider,
      Provider<ShareIntentBuilder> shareIntentBuilderProvider,
      Provider<ProgramService> programServiceProvider) {
    return new WorkoutProgramAndDaySelectionFragment_MembersInjector(
        analyticsServiceProvider,
        workoutProgramServiceProvider,
        preferencesProvider,
        programSpinnerControllerProvider,
        shareIntentBuilderProvider,
        programServiceProvider);
  }

  @Override
  public void injectMembers(WorkoutProgramAndDaySelectionFragment instance) {
    // Null is rejected before the base injector or any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class field first, then the subclass fields, the order Dagger uses for inherited
    // members.
    BaseFragmentMembersInjector.injectAnalyticsService(instance, analyticsServiceProvider);
    // get() is called on every injectMembers, so injecting the same fragment again asks each
    // provider again.
    instance.workoutProgramService = workoutProgramServiceProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.programSpinnerController = programSpinnerControllerProvider.get();
    instance.shareIntentBuilder = shareIntentBuilderProvider.get();
    instance.programService = programServiceProvider.get();
  }
}
