/*
 * Dagger members injector that fills BaseFragment's analyticsService from a provider.
 * injectMembers rejects a null target with a NullPointerException, and the static helper does the
 * same assignment with a provider the caller passes in.
 */
package com.weldedor.droid90lib;

import com.weldedor.droid90lib.service.EventReporter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BaseFragmentMembersInjector implements MembersInjector<BaseFragment> {

    private Provider<EventReporter> analyticsServiceProvider;

    public BaseFragmentMembersInjector(Provider<EventReporter> analyticsServiceProvider){

        this.analyticsServiceProvider = analyticsServiceProvider;
    }

    public static void injectAnalyticsService(BaseFragment instance,
                                                   Provider<EventReporter> analyticsServiceProvider){
        instance.analyticsService = analyticsServiceProvider.get();
    }

    @Override
    public void injectMembers(BaseFragment instance) {
        if (instance == null){
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Asks the provider at each injection, so the provider's scope decides whether fragments
        // share one instance.
        instance.analyticsService = analyticsServiceProvider.get();

    }

}
