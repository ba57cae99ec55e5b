/*
 * Supplies a ProgramActivityGateway by reading an EftApi, AppPreferences, a DeviceIdService and a
 * string map from their providers and handing them to AppModule.provideProgramActivityGateway. It
 * takes no Bus. Nothing is cached, so every get() reads each provider and calls the module again.
 */
package com.weldedor.fitxt.di;

import com.weldedor.droid90lib.api.request.ProgramActivityGateway;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.service.EftApi;
import com.weldedor.fitxt.service.DeviceIdService;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiOrderFactory implements Factory<ProgramActivityGateway> {
    private final AppModule module;
    private final Provider<EftApi> eftApiProvider;
    private final Provider<AppPreferences> settingsProvider;
    /**
     * Source of the DeviceIdService passed third to the module, between the preferences and the
     * map.
     */
    private final Provider<DeviceIdService> apiServiceProvider;
    private final Provider<Map<String, String>> paramsProvider;

    public ApiOrderFactory(
            AppModule module,
            Provider<EftApi> eftApiProvider,
            Provider<AppPreferences> settingsProvider,
            Provider<DeviceIdService> apiServiceProvider,
            Provider<Map<String, String>> paramsProvider) {
        // Each assert runs only when Java assertions are enabled; otherwise a null provider is
        // kept and fails on the first get().
        assert module != null;
        this.module = module;
        assert eftApiProvider != null;
        this.eftApiProvider = eftApiProvider;
        assert settingsProvider != null;

        this.settingsProvider = settingsProvider;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
        assert paramsProvider != null;
        this.paramsProvider = paramsProvider;
    }

    public ProgramActivityGateway provideApiOrder() {
        // Arguments are evaluated in the order written, so the EftApi provider is asked first; a
        // null result from the module makes checkNotNull throw NullPointerException.
        return Preconditions.checkNotNull(
                module.provideProgramActivityGateway(
                        eftApiProvider.get(),
                        settingsProvider.get(),
                        apiServiceProvider.get(),
                        paramsProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ProgramActivityGateway get() {
        return provideApiOrder();
    }

    public static Factory<ProgramActivityGateway> create(
            AppModule module,
            Provider<EftApi> eftApiProvider,
            Provider<AppPreferences> settingsProvider,
            Provider<DeviceIdService> apiServiceProvider,
            Provider<Map<String, String>> paramsProvider) {
        // Passes arguments through in constructor order.
        return new ApiOrderFactory(
                module, eftApiProvider, settingsProvider, apiServiceProvider, paramsProvider);
    }
}
