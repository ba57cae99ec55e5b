/*
 * Dagger members injector for TimerExerciseFragment that takes the same seven provider types, in
 * the same order, as the stopwatch injector and fills the same field names. injectMembers rejects
 * a null fragment and sets the analytics service through the base-fragment helper. It then assigns
 * the preferences, cycle, exercise-modifier and workout stores, the check-in gateway and the theme
 * manager. Providers are queried on each call rather than cached, so the providers decide what
 * repeated injection hands out.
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

import org.holoeverywhere.ThemeManager;

public final class TimerExerciseFragmentInjector implements MembersInjector<TimerExerciseFragment>  {
    /**
     * Each provider feeds one field by type; for example, trackingProvider supplies
     * workoutTrackingDao and checkInProvider supplies programCheckInService.
     */
    private final Provider<EventReporter> adapterProvider;
    private final Provider<AppPreferences> profileProvider;
    private final Provider<CycleDao> cycleProvider;
    private final Provider<ExerciseModifiers> exerciseModProvider;
    private final Provider<WorkoutDao> trackingProvider;
    private final Provider<ProgramActivityGateway> checkInProvider;
    private final Provider<ThemeManager> themeProvider;

    public TimerExerciseFragmentInjector(Provider<EventReporter> adapterProvider, Provider<AppPreferences> profileProvider, Provider<CycleDao> cycleProvider, Provider<ExerciseModifiers> exerciseModProvider, Provider<WorkoutDao> trackingProvider, Provider<ProgramActivityGateway> checkInProvider, Provider<ThemeManager> themeProvider) {
        // These asserts run only when Java assertions are enabled, so a null provider can
        // otherwise slip through to injectMembers.
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
        assert profileProvider != null;
        this.profileProvider = profileProvider;
        assert cycleProvider != null;
        this.cycleProvider = cycleProvider;
        assert exerciseModProvider != null;
        this.exerciseModProvider = exerciseModProvider;
        assert trackingProvider != null;
        this.trackingProvider = trackingProvider;
        assert checkInProvider != null;
        this.checkInProvider = checkInProvider;
        assert themeProvider != null;
        this.themeProvider = themeProvider;
    }

    public static MembersInjector<TimerExerciseFragment> create(Provider<EventReporter> adapterProvider, Provider<AppPreferences> profileProvider, Provider<CycleDao> cycleProvider, Provider<ExerciseModifiers> exerciseModProvider, Provider<WorkoutDao> trackingProvider, Provider<ProgramActivityGateway> checkInProvider, Provider<ThemeManager> themeProvider) {
        return new TimerExerciseFragmentInjector(adapterProvider, profileProvider, cycleProvider, exerciseModProvider, trackingProvider, checkInProvider, themeProvider);
    }

    @Override
    public void injectMembers(TimerExerciseFragment instance) {
        // A null fragment fails immediately with NullPointerException, before any field is
        // assigned.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The analytics service goes through the shared helper first; the six fields below are
            // then filled directly.
            BaseFragmentMembersInjector.injectAnalyticsService(instance, adapterProvider);
            instance.preferencesDao = profileProvider.get();
            instance.cycleDao = cycleProvider.get();
            instance.exerciseModDao = exerciseModProvider.get();
            instance.workoutTrackingDao = trackingProvider.get();
            instance.programCheckInService = checkInProvider.get();
            instance.themeManager = themeProvider.get();
        }
    }
}
