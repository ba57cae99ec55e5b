/*
 * Dagger factory that produces a GcmNotifier on each get call by passing an EventReporter from the
 * provider to the module's provideSyncService method. A null result from the module is turned into
 * an exception instead of being returned.
 */
package com.weldedor.fitxt.di;

import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.droid90lib.service.GcmNotifier;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideServiceFactory implements Factory<GcmNotifier> {
	private final AppModule2 module;
	private final Provider<EventReporter> serviceProvider;

	public ProvideServiceFactory(AppModule2 module,
			Provider<EventReporter> serviceProvider) {
		assert module != null;
		this.module = module;
		assert serviceProvider != null;
		this.serviceProvider = serviceProvider;
	}

	@Override
	public GcmNotifier get() {
		// A fresh EventReporter is requested for every call, so whether instances are shared
		// depends only on the provider handed to create.
		return Preconditions.checkNotNull(module.provideSyncService(serviceProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<GcmNotifier> create(AppModule2 module,
			Provider<EventReporter> serviceProvider) {
		return new ProvideServiceFactory(module, serviceProvider);
	}
}
