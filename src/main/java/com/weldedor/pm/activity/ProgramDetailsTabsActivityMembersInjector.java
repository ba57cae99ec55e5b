/*
 * Dagger members injector for ProgramDetailsTabsActivity that holds five providers, given through
 * create or the constructor. injectMembers first fills the BaseActivity fields, the app service
 * and then the theme manager, through BaseActivityMembersInjector. It then assigns the activity's
 * export service, program store and share helper. Each field comes from its own get() call, so
 * sharing depends on the scope of each provider.
 */
package com.weldedor.pm.activity;

import com.weldedor.fitxt.BaseActivityMembersInjector;
import com.weldedor.pm.database.ProgramDao;
import com.weldedor.pm.export.ProgramExporter;
import com.weldedor.util.ShareIntentBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.holoeverywhere.ThemeManager;

public final class ProgramDetailsTabsActivityMembersInjector implements
    MembersInjector<ProgramDetailsTabsActivity> {
  private final Provider<com.weldedor.droid90lib.service.EventReporter> serviceProvider;

  private final Provider<ThemeManager> themeProvider;

  private final Provider<ProgramExporter> programServiceProvider;

  private final Provider<ProgramDao> programRepoProvider;

  private final Provider<ShareIntentBuilder> settingsProvider;

  public ProgramDetailsTabsActivityMembersInjector(
      Provider<com.weldedor.droid90lib.service.EventReporter> serviceProvider,
      Provider<ThemeManager> themeProvider,
      Provider<ProgramExporter> programServiceProvider,
      Provider<ProgramDao> programRepoProvider,
      Provider<ShareIntentBuilder> settingsProvider) {
    // These asserts run only with Java assertions enabled; otherwise a null provider is accepted
    // here and only fails when injectMembers calls get().
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert themeProvider != null;
    this.themeProvider = themeProvider;
    assert programServiceProvider != null;
    this.programServiceProvider = programServiceProvider;
    assert programRepoProvider != null;
    this.programRepoProvider = programRepoProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<ProgramDetailsTabsActivity> create(
      Provider<com.weldedor.droid90lib.service.EventReporter> serviceProvider,
      Provider<ThemeManager> themeProvider,
      Provider<ProgramExporter> programServiceProvider,
      Provider<ProgramDao> programRepoProvider,
      Provider<ShareIntentBuilder> settingsProvider) {
    return new ProgramDetailsTabsActivityMembersInjector(serviceProvider, themeProvider, programServiceProvider, programRepoProvider, settingsProvider);
  }

  @Override
  public void injectMembers(ProgramDetailsTabsActivity instance) {
    // Rejects a null target before any provider is touched, so no provider is asked for an
    // instance that would go unused.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base activity fields are injected before the activity's own fields, following the class
    // hierarchy.
    BaseActivityMembersInjector.injectAppService(instance, serviceProvider);
    BaseActivityMembersInjector.injectThemeManager(instance, themeProvider);
    instance.exportService = programServiceProvider.get();
    instance.programStore = programRepoProvider.get();
    // The ShareIntentBuilder comes from the provider field named settingsProvider; the field names
    // here do not match the types they supply.
    instance.shareHelper = settingsProvider.get();
  }
}
