/*
 * Supplies a string-to-string map built by AppModule.provideHeaders from the Resources and the
 * Application read from their providers. Its type matches the Map<String, String> provider taken
 * by every Api factory here except ApiLoginFactory, and nothing is cached, so each get() builds
 * the map again through the module.
 */
package com.weldedor.fitxt.di;

import android.app.Application;
import android.content.res.Resources;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourceMapFactory implements Factory<Map<String, String>> {
    private final AppModule module;
    private final Provider<Resources> resourcesProvider;
    private final Provider<Application> applicationProvider;

    public ResourceMapFactory(AppModule module, Provider<Resources> resourcesProvider, Provider<Application> applicationProvider) {
        // Null checks apply only with Java assertions enabled.
        assert module != null;
        this.module = module;
        assert resourcesProvider != null;
        this.resourcesProvider = resourcesProvider;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    public Map<String, String> provideResourceMap() {
        // Resources is read before Application; a null map from the module makes checkNotNull
        // throw NullPointerException.
        return Preconditions.checkNotNull(module.provideHeaders(resourcesProvider.get(), applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Map<String, String> get() {
        return provideResourceMap();
    }

    public static Factory<Map<String, String>> create(AppModule module, Provider<Resources> resourcesProvider, Provider<Application> applicationProvider) {
        return new ResourceMapFactory(module, resourcesProvider, applicationProvider);
    }
}
