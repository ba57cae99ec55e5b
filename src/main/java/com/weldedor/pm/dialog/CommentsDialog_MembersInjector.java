/*
 * Dagger members injector that sets CommentsDialog.feedManager from a provider when the dialog's
 * constructor calls inject on the app component.
 */
package com.weldedor.pm.dialog;

import com.weldedor.droid90lib.backup.UserFeedEntryActionDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentsDialog_MembersInjector implements MembersInjector<CommentsDialog> {
  private final Provider<UserFeedEntryActionDao> feedManagerProvider;

  public CommentsDialog_MembersInjector(Provider<UserFeedEntryActionDao> feedManagerProvider) {  
    assert feedManagerProvider != null;
    this.feedManagerProvider = feedManagerProvider;
  }

  public static MembersInjector<CommentsDialog> create(Provider<UserFeedEntryActionDao> feedManagerProvider) {  
      return new CommentsDialog_MembersInjector(feedManagerProvider);
  }

  @Override
  public void injectMembers(CommentsDialog instance) {  
    // A null instance fails at once with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is read on each injection, so whether dialogs share one DAO depends on its
    // binding.
    instance.feedManager = feedManagerProvider.get();
  }

  
}
