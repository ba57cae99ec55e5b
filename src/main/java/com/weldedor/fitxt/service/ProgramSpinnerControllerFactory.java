/*
 * Dagger factory that builds a ProgramSpinnerController from four providers. The constructor or
 * create stores them, and each get call asks every provider for a value and passes the four to the
 * controller constructor in a fixed order.
 */
package com.weldedor.fitxt.service;

import android.content.res.Resources;

import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.pm.database.ProgramDao;

import dagger.internal.Factory;

public final class ProgramSpinnerControllerFactory implements Factory<ProgramSpinnerController> {
  private final javax.inject.Provider<AppPreferences> settingsProvider;
  private final javax.inject.Provider<ProgramDao> accountProvider;
  private final javax.inject.Provider<ProgramService> repositoryProvider;
  private final javax.inject.Provider<Resources> resourcesProvider;

  public ProgramSpinnerControllerFactory(
      javax.inject.Provider<AppPreferences> settingsProvider,
      javax.inject.Provider<ProgramDao> accountProvider,
      javax.inject.Provider<ProgramService> repositoryProvider,
      javax.inject.Provider<Resources> resourcesProvider) {
    // These assert checks run only when Java assertions are enabled; without them a null provider
    // is stored anyway and the failure appears as a NullPointerException on the first get call.
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ProgramSpinnerController get() {
    // A new controller is built on every call; whether its dependencies are shared instances
    // depends on how each provider is scoped.
    return new ProgramSpinnerController(
        settingsProvider.get(),
        accountProvider.get(),
        repositoryProvider.get(),
        resourcesProvider.get());
  }

  public static Factory<ProgramSpinnerController> create(
      javax.inject.Provider<AppPreferences> settingsProvider,
      javax.inject.Provider<ProgramDao> accountProvider,
      javax.inject.Provider<ProgramService> repositoryProvider,
      javax.inject.Provider<Resources> resourcesProvider) {
    return new ProgramSpinnerControllerFactory(
        settingsProvider, accountProvider, repositoryProvider, resourcesProvider);
  }
}
