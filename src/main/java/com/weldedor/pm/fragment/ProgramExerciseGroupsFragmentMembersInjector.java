/*
 * Fills the two @Inject fields of ProgramExerciseGroupsFragment from providers. The base class's
 * analytics service is injected first, through BaseFragmentMembersInjector. get() is called on
 * each provider on every injection. A null instance throws NullPointerException. The null checks
 * on providers are asserts, so they are active only when assertions are enabled.
 */
package com.weldedor.pm.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.api.request.ProgramShareRequests;
import com.weldedor.droid90lib.service.EventReporter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ProgramExerciseGroupsFragmentMembersInjector implements MembersInjector<ProgramExerciseGroupsFragment> {
    private final Provider<EventReporter> analyticsServiceProvider;
    private final Provider<ProgramShareRequests> programApiProvider;

    public ProgramExerciseGroupsFragmentMembersInjector(
            Provider<EventReporter> analyticsServiceProvider,
            Provider<ProgramShareRequests> programApiProvider) {
        // Runs only with assertions enabled; otherwise a null provider fails later, at its get()
        // call.
        assert analyticsServiceProvider != null;
        this.analyticsServiceProvider = analyticsServiceProvider;
        assert programApiProvider != null;
        this.programApiProvider = programApiProvider;
    }

    public static MembersInjector<ProgramExerciseGroupsFragment> create(
            Provider<EventReporter> analyticsServiceProvider,
            Provider<ProgramShareRequests> programApiProvider) {
        return new ProgramExerciseGroupsFragmentMembersInjector(
                analyticsServiceProvider, programApiProvider);
    }

    @Override
    public void injectMembers(ProgramExerciseGroupsFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base class is injected first, using the same analytics provider as this class's own
        // field.
        BaseFragmentMembersInjector.injectAnalyticsService(instance, analyticsServiceProvider);
        instance.analyticsService = analyticsServiceProvider.get();
        instance.programApi = programApiProvider.get();
    }
}
