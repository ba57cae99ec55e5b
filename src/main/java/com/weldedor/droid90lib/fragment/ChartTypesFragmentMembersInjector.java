/*
 * Dagger members injector that fills ChartTypesFragment's fields from providers. The analytics
 * service goes through the shared BaseFragmentMembersInjector helper, cleanupService comes from
 * the ProgramSpinnerController provider, and eventReporter comes from the same EventReporter
 * provider the helper uses. The static create factory and the constructor only store the
 * providers.
 */
package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.service.ProgramSpinnerController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChartTypesFragmentMembersInjector implements MembersInjector<ChartTypesFragment> {
    private final Provider<EventReporter> serviceProvider;
    private final Provider<ProgramSpinnerController> preferenceServiceProvider;

    public ChartTypesFragmentMembersInjector(Provider<EventReporter> serviceProvider, Provider<ProgramSpinnerController> preferenceServiceProvider) {
        // These asserts run only when assertions are enabled; otherwise a null provider surfaces
        // as a NullPointerException at its first get() in injectMembers.
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert preferenceServiceProvider != null;
        this.preferenceServiceProvider = preferenceServiceProvider;
    }

    public static MembersInjector<ChartTypesFragment> create(Provider<EventReporter> serviceProvider, Provider<ProgramSpinnerController> preferenceServiceProvider) {
        return new ChartTypesFragmentMembersInjector(serviceProvider, preferenceServiceProvider);
    }

    @Override
    public void injectMembers(ChartTypesFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragmentMembersInjector.injectAnalyticsService(instance, serviceProvider);
        instance.cleanupService = preferenceServiceProvider.get();
        instance.eventReporter = serviceProvider.get();
    }
}
