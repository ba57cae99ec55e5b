/*
 * Dagger members injector for NutritionProgramSharingFragment. injectMembers first sets the base
 * fragment's analytics service, then the fragment's programDao and apiService fields, calling each
 * provider's get on every injection. The static inject methods set one field each from a given
 * provider.
 */
package com.weldedor.nm.sharing;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.api.request.NutritionRequests;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.nm.data.NutritionProgramDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NutritionProgramSharingFragment_MembersInjector
        implements MembersInjector<NutritionProgramSharingFragment> {
    private final Provider<EventReporter> serviceProvider;
    private final Provider<NutritionProgramDao> daoProvider;
    private final Provider<NutritionRequests> apiProvider;

    public NutritionProgramSharingFragment_MembersInjector(
            Provider<EventReporter> serviceProvider,
            Provider<NutritionProgramDao> daoProvider,
            Provider<NutritionRequests> apiProvider) {
        // These checks run only when JVM assertions are enabled.
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert daoProvider != null;
        this.daoProvider = daoProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    public static MembersInjector<NutritionProgramSharingFragment> create(
            Provider<EventReporter> serviceProvider,
            Provider<NutritionProgramDao> daoProvider,
            Provider<NutritionRequests> apiProvider) {
        return new NutritionProgramSharingFragment_MembersInjector(
                serviceProvider, daoProvider, apiProvider);
    }

    @Override
    public void injectMembers(NutritionProgramSharingFragment instance) {
        // A null fragment fails here before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragmentMembersInjector.injectAnalyticsService(instance, serviceProvider);
        instance.programDao = daoProvider.get();
        instance.apiService = apiProvider.get();
    }

    public static void injectDao(
            NutritionProgramSharingFragment instance, Provider<NutritionProgramDao> daoProvider) {
        instance.programDao = daoProvider.get();
    }

    public static void injectApi(
            NutritionProgramSharingFragment instance, Provider<NutritionRequests> apiProvider) {
        instance.apiService = apiProvider.get();
    }
}
