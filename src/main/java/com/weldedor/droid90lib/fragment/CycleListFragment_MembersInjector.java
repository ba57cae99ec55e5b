/*
 * Supplies CycleListFragment's injected fields from four Providers. The constructor or create
 * stores them. injectMembers sets the inherited analytics field through
 * BaseFragmentMembersInjector first, then writes cycleListService, cycleDao and accountService
 * directly, so those fields must stay non-private and in this package.
 */
package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.backup.CycleDao;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.service.ProgramService;
import com.weldedor.fitxt.service.ProgramSpinnerController;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CycleListFragment_MembersInjector implements MembersInjector<CycleListFragment> {
  private final Provider<EventReporter> baseServiceProvider;

  private final Provider<ProgramSpinnerController> cycleListServiceProvider;

  private final Provider<CycleDao> cycleDaoProvider;

  private final Provider<ProgramService> accountServiceProvider;

  public CycleListFragment_MembersInjector(
      Provider<EventReporter> baseServiceProvider,
      Provider<ProgramSpinnerController> cycleListServiceProvider,
      Provider<CycleDao> cycleDaoProvider,
      Provider<ProgramService> accountServiceProvider) {
    // Assertion checks are active only with assertions enabled; otherwise a null provider surfaces
    // as a NullPointerException when injectMembers calls get().
    assert baseServiceProvider != null;
    this.baseServiceProvider = baseServiceProvider;
    assert cycleListServiceProvider != null;
    this.cycleListServiceProvider = cycleListServiceProvider;
    assert cycleDaoProvider != null;
    this.cycleDaoProvider = cycleDaoProvider;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
  }

  public static MembersInjector<CycleListFragment> create(
      Provider<EventReporter> baseServiceProvider,
      Provider<ProgramSpinnerController> cycleListServiceProvider,
      Provider<CycleDao> cycleDaoProvider,
      Provider<ProgramService> accountServiceProvider) {
    return new CycleListFragment_MembersInjector(
        baseServiceProvider, cycleListServiceProvider, cycleDaoProvider, accountServiceProvider);
  }

  @Override
  public void injectMembers(CycleListFragment instance) {
    // Rejects a null fragment before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectAnalyticsService(instance, baseServiceProvider);
    // Each get() result is assigned as it comes; whether fragments share an instance depends on
    // how each provider is bound.
    instance.cycleListService = cycleListServiceProvider.get();
    instance.cycleDao = cycleDaoProvider.get();
    instance.accountService = accountServiceProvider.get();
  }
}
