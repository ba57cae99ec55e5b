/*
 * Supplies RatingRequests by reading an EftApi, a Bus, AppPreferences and a string map from their
 * providers and passing them to AppModule.provideRatingRequests each time get() runs. No result is
 * stored, so reuse of one instance depends on the module or the providers.
 */
package com.weldedor.fitxt.di;

import com.squareup.otto.Bus;
import com.weldedor.droid90lib.api.request.RatingRequests;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.service.EftApi;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiSessionFactory implements Factory<RatingRequests> {
    private final AppModule module;
    private final Provider<EftApi> eftApiProvider;
    private final Provider<Bus> busProvider;
    private final Provider<AppPreferences> settingsProvider;
    private final Provider<Map<String, String>> paramsProvider;

    public ApiSessionFactory(
            AppModule module,
            Provider<EftApi> eftApiProvider,
            Provider<Bus> busProvider,
            Provider<AppPreferences> settingsProvider,
            Provider<Map<String, String>> paramsProvider) {
        // These asserts take effect only when Java assertions are enabled; with them off a null
        // provider surfaces as a NullPointerException in provideApiSession.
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

    public RatingRequests provideApiSession() {
        // The module call runs after all four providers are read; Preconditions.checkNotNull turns
        // a null return into NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideRatingRequests(
                        eftApiProvider.get(),
                        busProvider.get(),
                        settingsProvider.get(),
                        paramsProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Delegating keeps get() and provideApiSession behind the same null check.
     */
    @Override
    public RatingRequests get() {
        return provideApiSession();
    }

    /**
     * Static wrapper around the constructor with the same argument order.
     */
    public static Factory<RatingRequests> create(
            AppModule module,
            Provider<EftApi> eftApiProvider,
            Provider<Bus> busProvider,
            Provider<AppPreferences> settingsProvider,
            Provider<Map<String, String>> paramsProvider) {
        return new ApiSessionFactory(
                module, eftApiProvider, busProvider, settingsProvider, paramsProvider);
    }
}
