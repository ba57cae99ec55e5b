/*
 * Fills the injected fields of ExerciseGroupPerformanceChartFragment2 from three providers. create
 * and the constructor only keep the providers. injectMembers calls get() on each provider every
 * time it runs, so the fragment receives whatever each provider returns at that moment. Analytics
 * goes through the shared base-fragment helper, and the DAO and session are assigned directly to
 * package-visible fields.
 */
package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.backup.WorkoutDao;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.service.ProgramService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExerciseGroupPerformanceChartFragmentMembersInjector2
        implements MembersInjector<ExerciseGroupPerformanceChartFragment2> {

    private final Provider<EventReporter> service;

    private final Provider<WorkoutDao> repository;

    private final Provider<ProgramService> session;

    public ExerciseGroupPerformanceChartFragmentMembersInjector2(
            Provider<EventReporter> service,
            Provider<WorkoutDao> repository,
            Provider<ProgramService> session) {
        // Checked only when Java assertions are enabled; otherwise a null provider fails later at
        // get().
        assert service != null;
        this.service = service;
        assert repository != null;
        this.repository = repository;
        assert session != null;
        this.session = session;
    }

    public static MembersInjector<ExerciseGroupPerformanceChartFragment2> create(
            Provider<EventReporter> service,
            Provider<WorkoutDao> repository,
            Provider<ProgramService> session) {
        return new ExerciseGroupPerformanceChartFragmentMembersInjector2(service, repository, session);
    }

    @Override
    public void injectMembers(ExerciseGroupPerformanceChartFragment2 instance) {
        // Rejects a null fragment before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragmentMembersInjector.injectAnalyticsService(instance, service);
        instance.performanceRepository = repository.get();
        instance.userSession = session.get();
    }
}
