/*
 * Dagger factory that creates a new DeviceIdService on each get call, passing the AppPreferences
 * from its single provider; it keeps no instance between calls.
 */
package com.weldedor.fitxt.service;

import com.weldedor.droid90lib.backup.AppPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ServiceFactory implements Factory<DeviceIdService> {
	private final Provider<AppPreferences> settingsProvider;

	public ServiceFactory(Provider<AppPreferences> settingsProvider) {
		assert settingsProvider != null;
		this.settingsProvider = settingsProvider;
	}

	@Override
	public DeviceIdService get() {
		return new DeviceIdService(settingsProvider.get());
	}

	public static Factory<DeviceIdService> create(
			Provider<AppPreferences> settingsProvider) {
		return new ServiceFactory(settingsProvider);
	}
}
