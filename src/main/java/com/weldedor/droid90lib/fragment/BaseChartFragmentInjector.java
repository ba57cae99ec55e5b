/*
 * Dagger members injector for BaseChartFragment that holds two providers. On each injectMembers
 * call it sets the inherited analytics service through the shared base-fragment helper, then sets
 * cleanupService from the spinner-controller provider.
 */
package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.service.ProgramSpinnerController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseChartFragmentInjector implements MembersInjector<BaseChartFragment> {
    private final Provider<EventReporter> adapterProvider;
    private final Provider<ProgramSpinnerController> cleanupProvider;

    public BaseChartFragmentInjector(Provider<EventReporter> adapterProvider, Provider<ProgramSpinnerController> cleanupProvider) {
        // These asserts run only when Java assertions are enabled; otherwise the providers are
        // stored without a check.
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
        assert cleanupProvider != null;
        this.cleanupProvider = cleanupProvider;
    }

    public static MembersInjector<BaseChartFragment> create(Provider<EventReporter> adapterProvider, Provider<ProgramSpinnerController> cleanupProvider) {
        return new BaseChartFragmentInjector(adapterProvider, cleanupProvider);
    }

    @Override
    public void injectMembers(BaseChartFragment instance) {
        // A null fragment fails at once with NullPointerException. Each call asks the providers
        // again, so the providers decide whether instances are shared.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseFragmentMembersInjector.injectAnalyticsService(instance, adapterProvider);
            instance.cleanupService = cleanupProvider.get();
        }
    }
}
