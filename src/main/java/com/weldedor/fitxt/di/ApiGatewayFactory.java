/*
 * Supplies FeedRequests by reading an EftApi, a Bus, AppPreferences and a string map from their
 * providers and passing them to AppModule.provideFeedRequests each time get() is called. The
 * factory stores no result, so repeated calls rebuild through the module unless the module itself
 * reuses an instance.
 */
package com.weldedor.fitxt.di;

import com.squareup.otto.Bus;
import com.weldedor.droid90lib.api.request.FeedRequests;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.service.EftApi;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiGatewayFactory implements Factory<FeedRequests> {
    private final AppModule module;
    private final Provider<EftApi> eftApiProvider;
    private final Provider<Bus> busProvider;
    private final Provider<AppPreferences> settingsProvider;
    private final Provider<Map<String, String>> paramsProvider;

    public ApiGatewayFactory(AppModule module, Provider<EftApi> eftApiProvider, Provider<Bus> busProvider, Provider<AppPreferences> settingsProvider, Provider<Map<String, String>> paramsProvider) {
        // Null checks here work only with Java assertions enabled; a null provider otherwise fails
        // at the first get().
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

    public FeedRequests provideApiGateway() {
        // The four providers are read left to right, then checkNotNull throws NullPointerException
        // with the message below if the module returned null.
        return Preconditions.checkNotNull(module.provideFeedRequests(eftApiProvider.get(), busProvider.get(), settingsProvider.get(), paramsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FeedRequests get() {
        return provideApiGateway();
    }

    /**
     * Static wrapper around the constructor.
     */
    public static Factory<FeedRequests> create(AppModule module, Provider<EftApi> eftApiProvider, Provider<Bus> busProvider, Provider<AppPreferences> settingsProvider, Provider<Map<String, String>> paramsProvider) {
        return new ApiGatewayFactory(module, eftApiProvider, busProvider, settingsProvider, paramsProvider);
    }
}
