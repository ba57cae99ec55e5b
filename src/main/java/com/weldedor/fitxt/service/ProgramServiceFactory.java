/*
 * Dagger factory that creates a new ProgramService on every get call from an AppPreferences and a
 * ProgramDao drawn from its providers.
 */
package com.weldedor.fitxt.service;

import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.pm.database.ProgramDao;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProgramServiceFactory implements Factory<ProgramService> {
	private final Provider<AppPreferences> settingsProvider;
	private final Provider<ProgramDao> programRepositoryProvider;

	public ProgramServiceFactory(
			Provider<AppPreferences> settingsProvider,
			Provider<ProgramDao> programRepositoryProvider) {
		assert settingsProvider != null;
		this.settingsProvider = settingsProvider;
		assert programRepositoryProvider != null;
		this.programRepositoryProvider = programRepositoryProvider;
	}

	@Override
	public ProgramService get() {
		// Both dependencies are resolved on each call, so sharing depends on the providers given
		// to create; the factory itself keeps none.
		return new ProgramService(settingsProvider.get(), programRepositoryProvider.get());
	}

	public static Factory<ProgramService> create(
			Provider<AppPreferences> settingsProvider,
			Provider<ProgramDao> programRepositoryProvider) {
		return new ProgramServiceFactory(settingsProvider, programRepositoryProvider);
	}
}
