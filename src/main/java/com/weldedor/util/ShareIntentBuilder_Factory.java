/*
 * Creates ShareIntentBuilder instances for Dagger from four providers. Every get() call goes
 * through newInstance, which asks each provider for one value and passes the four values to the
 * constructor. Each call therefore builds a new builder object. The asserts check the providers
 * only when Java assertions are enabled.
 */
package com.weldedor.util;

import android.app.Application;
import android.content.res.Resources;

import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.service.ProgramService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareIntentBuilder_Factory implements Factory<ShareIntentBuilder> {
    private final Provider<Application> applicationProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<ProgramService> progressServiceProvider;
    private final Provider<EventReporter> eventTrackerProvider;

    public ShareIntentBuilder_Factory(Provider<Application> applicationProvider, Provider<Resources> resourcesProvider, Provider<ProgramService> progressServiceProvider, Provider<EventReporter> eventTrackerProvider) {
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert resourcesProvider != null;
        this.resourcesProvider = resourcesProvider;
        assert progressServiceProvider != null;
        this.progressServiceProvider = progressServiceProvider;
        assert eventTrackerProvider != null;
        this.eventTrackerProvider = eventTrackerProvider;
    }

    public ShareIntentBuilder newInstance() {
        // The argument order matches the constructor: application, resources, program service,
        // then event reporter.
        return new ShareIntentBuilder(applicationProvider.get(), resourcesProvider.get(), progressServiceProvider.get(), eventTrackerProvider.get());
    }

    @Override
    public ShareIntentBuilder get() {
        return newInstance();
    }

    /**
     * Static entry point that does the same as the constructor but returns the instance typed as a
     * Factory, so callers depend only on the Factory interface.
     */
    public static Factory<ShareIntentBuilder> create(Provider<Application> applicationProvider, Provider<Resources> resourcesProvider, Provider<ProgramService> progressServiceProvider, Provider<EventReporter> eventTrackerProvider) {
        return new ShareIntentBuilder_Factory(applicationProvider, resourcesProvider, progressServiceProvider, eventTrackerProvider);
    }
}
