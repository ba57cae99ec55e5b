/*
 * Fills CycleEditFragment's injected fields from three Providers. create or the constructor stores
 * them. injectMembers sets the inherited analytics field through BaseFragmentMembersInjector, then
 * assigns cycleDao and accountService directly, so those fields must stay non-private and in this
 * package.
 */
package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.backup.CycleDao;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.service.ProgramService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CycleEditFragment_MembersInjector implements MembersInjector<CycleEditFragment> {
  private final Provider<EventReporter> baseServiceProvider;

  private final Provider<CycleDao> cycleDaoProvider;

  private final Provider<ProgramService> accountServiceProvider;

  public CycleEditFragment_MembersInjector(
      Provider<EventReporter> baseServiceProvider,
      Provider<CycleDao> cycleDaoProvider,
      Provider<ProgramService> accountServiceProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, when injectMembers calls get() on it.
    assert baseServiceProvider != null;
    this.baseServiceProvider = baseServiceProvider;
    assert cycleDaoProvider != null;
    this.cycleDaoProvider = cycleDaoProvider;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
  }

  public static MembersInjector<CycleEditFragment> create(
      Provider<EventReporter> baseServiceProvider,
      Provider<CycleDao> cycleDaoProvider,
      Provider<ProgramService> accountServiceProvider) {
    return new CycleEditFragment_MembersInjector(
        baseServiceProvider, cycleDaoProvider, accountServiceProvider);
  }

  @Override
  public void injectMembers(CycleEditFragment instance) {
    // A null target fails at once with a message instead of failing at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectAnalyticsService(instance, baseServiceProvider);
    instance.cycleDao = cycleDaoProvider.get();
    instance.accountService = accountServiceProvider.get();
  }
}
