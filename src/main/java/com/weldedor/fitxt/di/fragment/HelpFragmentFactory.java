/*
 * Dagger factory that builds a new RestoreFromSd on every get call from a ProgressPublisher and an
 * EventReporter taken from its two providers.
 */
package com.weldedor.fitxt.di.fragment;

import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.droid90lib.service.ProgressPublisher;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class HelpFragmentFactory implements Factory<RestoreFromSd> {
	private final Provider<ProgressPublisher> navProvider;
	private final Provider<EventReporter> serviceProvider;

	public HelpFragmentFactory(
			Provider<ProgressPublisher> navProvider,
			Provider<EventReporter> serviceProvider) {
		assert navProvider != null;
		this.navProvider = navProvider;
		assert serviceProvider != null;
		this.serviceProvider = serviceProvider;
	}

	@Override
	public RestoreFromSd get() {
		// Nothing is cached here, so each call asks both providers once and returns a separate
		// object.
		return new RestoreFromSd(navProvider.get(), serviceProvider.get());
	}

	public static Factory<RestoreFromSd> create(
			Provider<ProgressPublisher> navProvider,
			Provider<EventReporter> serviceProvider) {
		return new HelpFragmentFactory(navProvider, serviceProvider);
	}
}
