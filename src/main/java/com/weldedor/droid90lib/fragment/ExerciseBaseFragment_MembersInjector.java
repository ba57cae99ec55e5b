/*
 * Injects ExerciseBaseFragment's five dependency fields, plus its inherited analytics field, from
 * six Providers. create is a static shortcut for the constructor, which keeps the providers. On
 * each call, injectMembers queries every provider once, setting the base-class field first through
 * BaseFragmentMembersInjector. It writes the results straight into the fragment's fields, so those
 * fields must be non-private, and ExerciseBaseFragment, referenced without an import, sits in this
 * package.
 */
package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.api.request.ProgramActivityGateway;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.backup.CycleDao;
import com.weldedor.droid90lib.backup.ExerciseModifiers;
import com.weldedor.droid90lib.backup.WorkoutDao;
import com.weldedor.droid90lib.service.EventReporter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ExerciseBaseFragment_MembersInjector
    implements MembersInjector<ExerciseBaseFragment> {
  /**
   * Feeds the base-class analytics field; each of the other five providers maps onto the fragment
   * field with the same name minus the Provider suffix.
   */
  private final Provider<EventReporter> baseServiceProvider;

  private final Provider<AppPreferences> preferencesDaoProvider;

  private final Provider<CycleDao> cycleDaoProvider;

  private final Provider<ExerciseModifiers> exerciseModDaoProvider;

  private final Provider<WorkoutDao> workoutTrackingDaoProvider;

  private final Provider<ProgramActivityGateway> programCheckInServiceProvider;

  public ExerciseBaseFragment_MembersInjector(
      Provider<EventReporter> baseServiceProvider,
      Provider<AppPreferences> preferencesDaoProvider,
      Provider<CycleDao> cycleDaoProvider,
      Provider<ExerciseModifiers> exerciseModDaoProvider,
      Provider<WorkoutDao> workoutTrackingDaoProvider,
      Provider<ProgramActivityGateway> programCheckInServiceProvider) {
    // Non-null checks apply only when assertions are enabled; otherwise a null provider throws
    // once injectMembers calls get() on it.
    assert baseServiceProvider != null;
    this.baseServiceProvider = baseServiceProvider;
    assert preferencesDaoProvider != null;
    this.preferencesDaoProvider = preferencesDaoProvider;
    assert cycleDaoProvider != null;
    this.cycleDaoProvider = cycleDaoProvider;
    assert exerciseModDaoProvider != null;
    this.exerciseModDaoProvider = exerciseModDaoProvider;
    assert workoutTrackingDaoProvider != null;
    this.workoutTrackingDaoProvider = workoutTrackingDaoProvider;
    assert programCheckInServiceProvider != null;
    this.programCheckInServiceProvider = programCheckInServiceProvider;
  }

  public static MembersInjector<ExerciseBaseFragment> create(
      Provider<EventReporter> baseServiceProvider,
      Provider<AppPreferences> preferencesDaoProvider,
      Provider<CycleDao> cycleDaoProvider,
      Provider<ExerciseModifiers> exerciseModDaoProvider,
      Provider<WorkoutDao> workoutTrackingDaoProvider,
      Provider<ProgramActivityGateway> programCheckInServiceProvider) {
    return new ExerciseBaseFragment_MembersInjector(
        baseServiceProvider,
        preferencesDaoProvider,
        cycleDaoProvider,
        exerciseModDaoProvider,
        workoutTrackingDaoProvider,
        programCheckInServiceProvider);
  }

  @Override
  public void injectMembers(ExerciseBaseFragment instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class field goes first, then the five subclass fields in declaration order; get()
    // is called again on every injectMembers call.
    BaseFragmentMembersInjector.injectAnalyticsService(instance, baseServiceProvider);
    instance.preferencesDao = preferencesDaoProvider.get();
    instance.cycleDao = cycleDaoProvider.get();
    instance.exerciseModDao = exerciseModDaoProvider.get();
    instance.workoutTrackingDao = workoutTrackingDaoProvider.get();
    instance.programCheckInService = programCheckInServiceProvider.get();
  }
}
