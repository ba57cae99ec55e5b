/*
 * Supplies an EventReporter by passing the Application from its provider to
 * AppModule.provideEftService on every get(), with no caching in this class.
 */
package com.weldedor.fitxt.di;

import android.app.Application;

import com.weldedor.droid90lib.service.EventReporter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationServiceFactory implements Factory<EventReporter> {
    private final AppModule module;
    private final Provider<Application> applicationProvider;

    public ApplicationServiceFactory(AppModule module, Provider<Application> applicationProvider) {
        // These asserts only run with Java assertions enabled; otherwise nulls fail later at
        // get().
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    public EventReporter provideService() {
        // A null from provideEftService becomes a NullPointerException via
        // Preconditions.checkNotNull, so get() never returns null.
        return Preconditions.checkNotNull(module.provideEftService(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EventReporter get() {
        return provideService();
    }

    public static Factory<EventReporter> create(AppModule module, Provider<Application> applicationProvider) {
        return new ApplicationServiceFactory(module, applicationProvider);
    }
}
