/*
 * Supplies an EftApi, built by AppModule.provideEftApi from the DeviceIdService its provider
 * returns; EftApi is the type the Api request factories in this package take as input. No instance
 * is kept, so each get() calls the module again.
 */
package com.weldedor.fitxt.di;

import com.weldedor.droid90lib.service.EftApi;
import com.weldedor.fitxt.service.DeviceIdService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EftApiFactory implements Factory<EftApi> {
    private final AppModule module;
    private final Provider<DeviceIdService> apiServiceProvider;
    public EftApiFactory(AppModule module, Provider<DeviceIdService> apiServiceProvider) {
        assert module != null;
        this.module = module;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    public EftApi provideEftApi() {
        // Throws NullPointerException with the message below if the module returns null.
        return Preconditions.checkNotNull(
                module.provideEftApi(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EftApi get() {
        return provideEftApi();
    }

    public static Factory<EftApi> create(
            AppModule module, Provider<DeviceIdService> apiServiceProvider) {
        return new EftApiFactory(module, apiServiceProvider);
    }
}
