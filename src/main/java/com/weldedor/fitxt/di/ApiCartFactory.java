/*
 * Builds a ProgramRatingGateway on demand from five injected sources, an EftApi, a Bus,
 * AppPreferences, a DeviceIdService and a string map, all handed to
 * AppModule.provideProgramRatingGateway. The factory holds only the module and the providers and
 * caches nothing, so each get() asks every provider for a value and calls the module anew.
 */
package com.weldedor.fitxt.di;

import com.squareup.otto.Bus;
import com.weldedor.droid90lib.api.request.ProgramRatingGateway;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.service.EftApi;
import com.weldedor.fitxt.service.DeviceIdService;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiCartFactory implements Factory<ProgramRatingGateway> {
    private final AppModule module;
    private final Provider<EftApi> eftApiProvider;
    private final Provider<Bus> busProvider;
    private final Provider<AppPreferences> settingsProvider;
    /**
     * Supplies the DeviceIdService passed fourth to the module, after the preferences and before
     * the map.
     */
    private final Provider<DeviceIdService> apiServiceProvider;
    private final Provider<Map<String, String>> paramsProvider;

    public ApiCartFactory(
            AppModule module,
            Provider<EftApi> eftApiProvider,
            Provider<Bus> busProvider,
            Provider<AppPreferences> settingsProvider,
            Provider<DeviceIdService> apiServiceProvider,
            Provider<Map<String, String>> paramsProvider) {
        // Each null check depends on Java assertions being enabled; with them off, a missing
        // provider is only discovered when get() dereferences it.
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

    /**
     * Providers are read left to right; a null from the module raises NullPointerException through
     * Preconditions.checkNotNull instead of being handed to callers.
     */
    public ProgramRatingGateway provideApiCart() {
        return Preconditions.checkNotNull(
                module.provideProgramRatingGateway(
                        eftApiProvider.get(),
                        busProvider.get(),
                        settingsProvider.get(),
                        apiServiceProvider.get(),
                        paramsProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ProgramRatingGateway get() {
        return provideApiCart();
    }

    /**
     * Static creation path with the same argument order as the constructor.
     */
    public static Factory<ProgramRatingGateway> create(
            AppModule module,
            Provider<EftApi> eftApiProvider,
            Provider<Bus> busProvider,
            Provider<AppPreferences> settingsProvider,
            Provider<DeviceIdService> apiServiceProvider,
            Provider<Map<String, String>> paramsProvider) {
        return new ApiCartFactory(
                module,
                eftApiProvider,
                busProvider,
                settingsProvider,
                apiServiceProvider,
                paramsProvider);
    }
}
