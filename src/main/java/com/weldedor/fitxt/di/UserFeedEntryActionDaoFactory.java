/*
 * Supplies UserFeedEntryActionDao through a method named provideSessionStore on AppModule2,
 * passing it the Application and an EventReporter from two providers.
 */
package com.weldedor.fitxt.di;

import android.app.Application;

import com.weldedor.droid90lib.backup.UserFeedEntryActionDao;
import com.weldedor.droid90lib.service.EventReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserFeedEntryActionDaoFactory implements Factory<UserFeedEntryActionDao> {
  private final AppModule2 module;

  /**
   * Both the Application and the EventReporter are held as providers and resolved only when get()
   * runs.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<EventReporter> serviceProvider;

  /**
   * The asserts catch null arguments only when assertions are enabled; otherwise a null appears as
   * NullPointerException inside get().
   */
  public UserFeedEntryActionDaoFactory(AppModule2 module, Provider<Application> applicationProvider, Provider<EventReporter> serviceProvider) {  
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UserFeedEntryActionDao get() {  
    // The Application is resolved before the EventReporter; a null result from the module throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSessionStore(applicationProvider.get(), serviceProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserFeedEntryActionDao> create(AppModule2 module, Provider<Application> applicationProvider, Provider<EventReporter> serviceProvider) {  
    return new UserFeedEntryActionDaoFactory(module, applicationProvider, serviceProvider);
  }
}
