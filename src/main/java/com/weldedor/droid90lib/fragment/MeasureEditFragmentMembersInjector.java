/*
 * Dagger members injector for MeasureEditFragment. It hands the event reporter provider to the
 * base-class injector and sets measureRepository from the other provider, calling get on each once
 * per injectMembers call.
 */
package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90lib.BaseFragmentMembersInjector;
import com.weldedor.droid90lib.backup.MeasureDao;
import com.weldedor.droid90lib.service.EventReporter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MeasureEditFragmentMembersInjector implements MembersInjector<MeasureEditFragment> {
  private final Provider<EventReporter> baseServiceProvider;

  private final Provider<MeasureDao> measureRepositoryProvider;

  public MeasureEditFragmentMembersInjector(
      Provider<EventReporter> baseServiceProvider,
      Provider<MeasureDao> measureRepositoryProvider) {  
    // Checked only when assertions are enabled, so a null provider otherwise surfaces at
    // injection.
    assert baseServiceProvider != null;
    this.baseServiceProvider = baseServiceProvider;
    assert measureRepositoryProvider != null;
    this.measureRepositoryProvider = measureRepositoryProvider;
  }

  public static MembersInjector<MeasureEditFragment> create(
      Provider<EventReporter> baseServiceProvider,
      Provider<MeasureDao> measureRepositoryProvider) {  
    return new MeasureEditFragmentMembersInjector(baseServiceProvider, measureRepositoryProvider);
  }

  @Override
  public void injectMembers(MeasureEditFragment instance) {
    // A null fragment is rejected before either provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentMembersInjector.injectAnalyticsService(instance, baseServiceProvider);
    instance.measureRepository = measureRepositoryProvider.get();
  }

  
}
