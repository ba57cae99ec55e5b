/*
 * Fills the injected fields of ExerciseGroupChartTypeListFragment from four providers. create and
 * the constructor only store the providers. injectMembers calls get() on each provider every time,
 * so whether the fragment receives a shared or a fresh object depends on the provider. The
 * analytics field is set through the shared base-fragment helper, and the other three are assigned
 * directly. Direct assignment works only because those fields are visible from this package.
 */
package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.service.ProgramService;
import com.weldedor.fitxt.service.ProgramSpinnerController;
import com.weldedor.pm.database.WorkoutGroupDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExerciseGroupChartTypeListFragmentMembersInjector
        implements MembersInjector<ExerciseGroupChartTypeListFragment> {

    private final Provider<EventReporter> service;

    /**
     * Despite its name, this provider feeds the fragment's cleanupService field.
     */
    private final Provider<ProgramSpinnerController> settings;

    private final Provider<WorkoutGroupDao> repository;

    private final Provider<ProgramService> session;

    public ExerciseGroupChartTypeListFragmentMembersInjector(
            Provider<EventReporter> service,
            Provider<ProgramSpinnerController> settings,
            Provider<WorkoutGroupDao> repository,
            Provider<ProgramService> session) {
        // Java checks these asserts only when assertions are enabled; otherwise a null provider is
        // stored and fails later at get().
        assert service != null;
        this.service = service;
        assert settings != null;
        this.settings = settings;
        assert repository != null;
        this.repository = repository;
        assert session != null;
        this.session = session;
    }

    public static MembersInjector<ExerciseGroupChartTypeListFragment> create(
            Provider<EventReporter> service,
            Provider<ProgramSpinnerController> settings,
            Provider<WorkoutGroupDao> repository,
            Provider<ProgramService> session) {
        return new ExerciseGroupChartTypeListFragmentMembersInjector(service, settings, repository, session);
    }

    @Override
    public void injectMembers(ExerciseGroupChartTypeListFragment instance) {
        // Rejects null explicitly, so the failure is reported here rather than inside one of the
        // assignments.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base-class analytics field goes through the helper shared by all fragments, not a
        // direct assignment.
        BaseFragmentMembersInjector.injectAnalyticsService(instance, service);
        instance.cleanupService = settings.get();
        instance.workoutGroupRepository = repository.get();
        instance.session = session.get();
    }
}
