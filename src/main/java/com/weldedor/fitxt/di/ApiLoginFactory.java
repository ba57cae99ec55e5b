/*
 * Supplies a ProgramRankingGateway by passing an EftApi and AppPreferences, read fresh from their
 * providers, to AppModule.provideProgramRankingGateway on every get(). It takes neither a Bus nor
 * a string map.
 */
package com.weldedor.fitxt.di;

import com.weldedor.droid90lib.api.request.ProgramRankingGateway;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.service.EftApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiLoginFactory implements Factory<ProgramRankingGateway> {
    private final AppModule module;
    private final Provider<EftApi> eftApiProvider;
    private final Provider<AppPreferences> settingsProvider;

    public ApiLoginFactory(
            AppModule module,
            Provider<EftApi> eftApiProvider,
            Provider<AppPreferences> settingsProvider) {
        // These asserts check only when Java assertions are on; with them off a null provider
        // fails later inside provideApiLogin.
        assert module != null;
        this.module = module;
        assert eftApiProvider != null;
        this.eftApiProvider = eftApiProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    public ProgramRankingGateway provideApiLogin() {
        // A null module result becomes a NullPointerException from Preconditions.checkNotNull,
        // never a null return.
        return Preconditions.checkNotNull(
                module.provideProgramRankingGateway(eftApiProvider.get(), settingsProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ProgramRankingGateway get() {
        return provideApiLogin();
    }

    public static Factory<ProgramRankingGateway> create(
            AppModule module,
            Provider<EftApi> eftApiProvider,
            Provider<AppPreferences> settingsProvider) {
        // Same as calling the constructor.
        return new ApiLoginFactory(module, eftApiProvider, settingsProvider);
    }
}
