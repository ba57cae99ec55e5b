/*
 * Supplies ProgramShareRequests by pulling an EftApi, a Bus, AppPreferences, a DeviceIdService and
 * a string map from their providers and passing them to AppModule.provideProgramShareRequests. The
 * factory keeps only the module and the five providers, caches no result, and builds anew through
 * the module on each get(); any single-instance behaviour must come from the module or the
 * providers.
 */
package com.weldedor.fitxt.di;

import com.squareup.otto.Bus;
import com.weldedor.droid90lib.api.request.ProgramShareRequests;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.service.EftApi;
import com.weldedor.fitxt.service.DeviceIdService;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiPaymentFactory implements Factory<ProgramShareRequests> {
    private final AppModule module;
    private final Provider<EftApi> eftApiProvider;
    private final Provider<Bus> busProvider;
    private final Provider<AppPreferences> settingsProvider;
    /**
     * Provides the DeviceIdService given to the module fourth, after the preferences.
     */
    private final Provider<DeviceIdService> apiServiceProvider;
    private final Provider<Map<String, String>> paramsProvider;

    public ApiPaymentFactory(
            AppModule module,
            Provider<EftApi> eftApiProvider,
            Provider<Bus> busProvider,
            Provider<AppPreferences> settingsProvider,
            Provider<DeviceIdService> apiServiceProvider,
            Provider<Map<String, String>> paramsProvider) {
        // Checks hold only when Java assertions are enabled; with them off a null provider goes
        // unnoticed until provideApiPayment reads it.
        assert module != null;
        this.module = module;
        assert eftApiProvider != null;
        this.eftApiProvider = eftApiProvider;
        assert busProvider != null;
        this.busProvider = busProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
        assert paramsProvider != null;
        this.paramsProvider = paramsProvider;
    }

    public ProgramShareRequests provideApiPayment() {
        // Providers are read left to right; Preconditions.checkNotNull throws NullPointerException
        // with the message below if the module returns null, so get() never yields null.
        return Preconditions.checkNotNull(
                module.provideProgramShareRequests(
                        eftApiProvider.get(),
                        busProvider.get(),
                        settingsProvider.get(),
                        apiServiceProvider.get(),
                        paramsProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ProgramShareRequests get() {
        return provideApiPayment();
    }

    /**
     * Static wrapper around the constructor, keeping the same six-argument order.
     */
    public static Factory<ProgramShareRequests> create(
            AppModule module,
            Provider<EftApi> eftApiProvider,
            Provider<Bus> busProvider,
            Provider<AppPreferences> settingsProvider,
            Provider<DeviceIdService> apiServiceProvider,
            Provider<Map<String, String>> paramsProvider) {
        return new ApiPaymentFactory(
                module,
                eftApiProvider,
                busProvider,
                settingsProvider,
                apiServiceProvider,
                paramsProvider);
    }
}
