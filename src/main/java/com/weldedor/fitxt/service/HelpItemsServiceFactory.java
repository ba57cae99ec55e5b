/*
 * Dagger factory that creates a new HelpItemsService on each get call from a Resources and an
 * Application taken from its two providers.
 */
package com.weldedor.fitxt.service;

import android.app.Application;
import android.content.res.Resources;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class HelpItemsServiceFactory implements Factory<HelpItemsService> {
	private final Provider<Resources> resourcesProvider;
	private final Provider<Application> applicationProvider;

	public HelpItemsServiceFactory(
			Provider<Resources> resourcesProvider,
			Provider<Application> applicationProvider) {
		assert resourcesProvider != null;
		this.resourcesProvider = resourcesProvider;
		assert applicationProvider != null;
		this.applicationProvider = applicationProvider;
	}

	@Override
	public HelpItemsService get() {
		// Resources is fetched before Application to match the constructor's parameter order; the
		// factory keeps no instance, so each call yields a separate service.
		return new HelpItemsService(resourcesProvider.get(), applicationProvider.get());
	}

	public static Factory<HelpItemsService> create(
			Provider<Resources> resourcesProvider,
			Provider<Application> applicationProvider) {
		return new HelpItemsServiceFactory(resourcesProvider, applicationProvider);
	}
}
