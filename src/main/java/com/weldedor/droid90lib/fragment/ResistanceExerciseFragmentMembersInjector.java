/*
 * Fills six dependencies into a ResistanceExerciseFragment when injection runs on it. The
 * constructor keeps one provider per dependency. injectMembers first applies the shared base
 * injection for the analytics service, then sets each remaining field from its provider. The
 * ProgramActivityGateway provider, named popularityApiProvider here, fills a field called
 * programCheckInService, so a search by provider name will not find the field it sets.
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

public final class ResistanceExerciseFragmentMembersInjector implements MembersInjector<ResistanceExerciseFragment> {
  private final Provider<EventReporter> serviceProvider;
  private final Provider<AppPreferences> preferencesDaoProvider;
  private final Provider<CycleDao> cycleDaoProvider;
  private final Provider<ExerciseModifiers> exerciseModDaoProvider;
  private final Provider<WorkoutDao> workoutTrackingDaoProvider;
  private final Provider<ProgramActivityGateway> popularityApiProvider;

  /**
   * Takes the providers in a fixed order, which create repeats. Each parameter has a distinct
   * type, so swapped arguments fail to compile.
   */
  public ResistanceExerciseFragmentMembersInjector(Provider<EventReporter> serviceProvider,
      Provider<AppPreferences> preferencesDaoProvider,
      Provider<CycleDao> cycleDaoProvider,
      Provider<ExerciseModifiers> exerciseModDaoProvider,
      Provider<WorkoutDao> workoutTrackingDaoProvider,
      Provider<ProgramActivityGateway> popularityApiProvider) {  
    // All six null checks run only when Java assertions are enabled.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert preferencesDaoProvider != null;
    this.preferencesDaoProvider = preferencesDaoProvider;
    assert cycleDaoProvider != null;
    this.cycleDaoProvider = cycleDaoProvider;
    assert exerciseModDaoProvider != null;
    this.exerciseModDaoProvider = exerciseModDaoProvider;
    assert workoutTrackingDaoProvider != null;
    this.workoutTrackingDaoProvider = workoutTrackingDaoProvider;
    assert popularityApiProvider != null;
    this.popularityApiProvider = popularityApiProvider;
  }

  /**
   * A static factory that forwards its arguments unchanged to the constructor.
   */
  public static MembersInjector<ResistanceExerciseFragment> create(Provider<EventReporter> serviceProvider,
      Provider<AppPreferences> preferencesDaoProvider,
      Provider<CycleDao> cycleDaoProvider,
      Provider<ExerciseModifiers> exerciseModDaoProvider,
      Provider<WorkoutDao> workoutTrackingDaoProvider,
      Provider<ProgramActivityGateway> popularityApiProvider) {
    return new ResistanceExerciseFragmentMembersInjector(serviceProvider, preferencesDaoProvider, cycleDaoProvider, exerciseModDaoProvider, workoutTrackingDaoProvider, popularityApiProvider);
  }

  @Override
  public void injectMembers(ResistanceExerciseFragment instance) {
    // Fails fast on a null target before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The analytics service is set through the shared base injector rather than directly, because
    // the field is declared in the base class.
    BaseFragmentMembersInjector.injectAnalyticsService(instance, serviceProvider);
    // Each get() is called once per injection; whether repeated injections share objects depends
    // on the provider bindings.
    instance.preferencesDao = preferencesDaoProvider.get();
    instance.cycleDao = cycleDaoProvider.get();
    instance.exerciseModDao = exerciseModDaoProvider.get();
    instance.workoutTrackingDao = workoutTrackingDaoProvider.get();
    // This is the same gateway type that the popularity fragment stores as popularityApi; here it
    // goes into programCheckInService.
    instance.programCheckInService = popularityApiProvider.get();
  }
}
