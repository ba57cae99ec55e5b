/*
 * Dagger members injector for MeasureListFragment that stores three providers and fills the
 * fragment's fields from them in injectMembers. The EventReporter provider is used twice: once
 * through the shared BaseFragmentMembersInjector helper and once directly for eventReporter.
 * listRepository and measureRepository come from the AppPreferences and MeasureDao providers.
 */
package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.backup.MeasureDao;
import com.weldedor.droid90lib.service.EventReporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeasureListFragmentMembersInjector implements MembersInjector<MeasureListFragment> {
    private final Provider<EventReporter> serviceProvider;
    private final Provider<AppPreferences> listRepositoryProvider;
    private final Provider<MeasureDao> measureRepositoryProvider;


    public MeasureListFragmentMembersInjector(Provider<EventReporter> serviceProvider, Provider<AppPreferences> listRepositoryProvider,
                                              Provider<MeasureDao> measureRepositoryProvider) {
        // Assertions are normally disabled at run time, so a null provider would instead throw a
        // NullPointerException on its first get() inside injectMembers.
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert listRepositoryProvider != null;
        this.listRepositoryProvider = listRepositoryProvider;
        assert measureRepositoryProvider != null;
        this.measureRepositoryProvider = measureRepositoryProvider;
    }

    public static MembersInjector<MeasureListFragment> create(Provider<EventReporter> serviceProvider,
                                                              Provider<AppPreferences> listRepositoryProvider, Provider<MeasureDao> measureRepositoryProvider) {
        return new MeasureListFragmentMembersInjector(serviceProvider, listRepositoryProvider, measureRepositoryProvider);
    }

    @Override
    public void injectMembers(MeasureListFragment instance) {
        // A null fragment is rejected before any provider is queried, so no provider's get() runs
        // for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        BaseFragmentMembersInjector.injectAnalyticsService(instance, serviceProvider);
        instance.listRepository = listRepositoryProvider.get();
        instance.measureRepository = measureRepositoryProvider.get();
        instance.eventReporter = serviceProvider.get();
    }
}
