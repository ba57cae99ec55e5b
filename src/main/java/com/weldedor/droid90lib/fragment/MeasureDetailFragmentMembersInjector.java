/*
 * Dagger members injector for MeasureDetailFragment. After rejecting a null instance, it hands the
 * EventReporter provider to the shared BaseFragmentMembersInjector helper and assigns
 * measureRepository from the MeasureDao provider.
 */
package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.backup.MeasureDao;
import com.weldedor.droid90lib.service.EventReporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeasureDetailFragmentMembersInjector implements MembersInjector<MeasureDetailFragment> {
    private final Provider<EventReporter> serviceProvider;
    private final Provider<MeasureDao> measureRepositoryProvider;

    public MeasureDetailFragmentMembersInjector(Provider<EventReporter> serviceProvider, Provider<MeasureDao> measureRepositoryProvider) {
        // Asserts fire only with assertions enabled; otherwise a null provider fails with a
        // NullPointerException at get() during injectMembers.
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert measureRepositoryProvider != null;
        this.measureRepositoryProvider = measureRepositoryProvider;
    }

    public static MembersInjector<MeasureDetailFragment> create(Provider<EventReporter> serviceProvider, Provider<MeasureDao> measureRepositoryProvider) {
        return new MeasureDetailFragmentMembersInjector(serviceProvider, measureRepositoryProvider);
    }

    @Override
    public void injectMembers(MeasureDetailFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragmentMembersInjector.injectAnalyticsService(instance, serviceProvider);
        instance.measureRepository = measureRepositoryProvider.get();
    }
}
