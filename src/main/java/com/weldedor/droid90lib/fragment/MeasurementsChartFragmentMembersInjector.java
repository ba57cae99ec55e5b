/*
 * Dagger members injector for MeasurementsChartFragment. It rejects a null instance with a
 * NullPointerException, passes the EventReporter provider to the shared
 * BaseFragmentMembersInjector helper, then assigns measureRepository from the MeasureDao provider.
 */
package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.backup.MeasureDao;
import com.weldedor.droid90lib.service.EventReporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeasurementsChartFragmentMembersInjector implements MembersInjector<MeasurementsChartFragment> {
    private final Provider<EventReporter> serviceProvider;
    private final Provider<MeasureDao> measureRepositoryProvider;

    public MeasurementsChartFragmentMembersInjector(Provider<EventReporter> serviceProvider, Provider<MeasureDao> measureRepositoryProvider) {
        // The asserts only take effect when assertions are enabled; without them a null provider
        // fails at its get() call in injectMembers.
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert measureRepositoryProvider != null;
        this.measureRepositoryProvider = measureRepositoryProvider;
    }

    public static MembersInjector<MeasurementsChartFragment> create(Provider<EventReporter> serviceProvider, Provider<MeasureDao> measureRepositoryProvider) {
        return new MeasurementsChartFragmentMembersInjector(serviceProvider, measureRepositoryProvider);
    }

    @Override
    public void injectMembers(MeasurementsChartFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragmentMembersInjector.injectAnalyticsService(instance, serviceProvider);
        // measureRepository is later read by ChartDataLoadTask on a background thread, so it must
        // be set before onCreateView starts the task.
        instance.measureRepository = measureRepositoryProvider.get();
    }
}
