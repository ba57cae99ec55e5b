/*
 * Supplies BackupRequests by passing the current values of four providers, an EftApi, a Bus,
 * AppPreferences and a string map, to AppModule.provideBackupRequests on each get(). No instance
 * is kept, so any sharing of the result is up to the module or the providers.
 */
package com.weldedor.fitxt.di;

import com.squareup.otto.Bus;
import com.weldedor.droid90lib.api.request.BackupRequests;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.service.EftApi;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiClientFactory implements Factory<BackupRequests> {
    private final AppModule module;
    private final Provider<EftApi> eftApiProvider;
    private final Provider<Bus> busProvider;
    private final Provider<AppPreferences> settingsProvider;
    private final Provider<Map<String, String>> paramsProvider;

    public ApiClientFactory(AppModule module, Provider<EftApi> eftApiProvider, Provider<Bus> busProvider, Provider<AppPreferences> settingsProvider, Provider<Map<String, String>> paramsProvider) {
        // Assert-based checks, active only under enabled Java assertions; otherwise a null
        // provider surfaces later as a NullPointerException in provideApiClient.
        assert module != null;
        this.module = module;
        assert eftApiProvider != null;
        this.eftApiProvider = eftApiProvider;
        assert busProvider != null;
        this.busProvider = busProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert paramsProvider != null;
        this.paramsProvider = paramsProvider;
    }

    public BackupRequests provideApiClient() {
        // Preconditions.checkNotNull rejects a null module result with NullPointerException, so
        // callers of get() never receive null.
        return Preconditions.checkNotNull(module.provideBackupRequests(eftApiProvider.get(), busProvider.get(), settingsProvider.get(), paramsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BackupRequests get() {
        return provideApiClient();
    }

    /**
     * Equivalent to the constructor; returns the instance typed as Factory<BackupRequests>.
     */
    public static Factory<BackupRequests> create(AppModule module, Provider<EftApi> eftApiProvider, Provider<Bus> busProvider, Provider<AppPreferences> settingsProvider, Provider<Map<String, String>> paramsProvider) {
        return new ApiClientFactory(module, eftApiProvider, busProvider, settingsProvider, paramsProvider);
    }
}
