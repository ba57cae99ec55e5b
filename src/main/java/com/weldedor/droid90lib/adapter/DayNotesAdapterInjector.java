/*
 * Implements Dagger's MembersInjector for DayNotesAdapter by setting its four @Inject fields from
 * the providers given at construction. Each injectMembers call asks every provider again through
 * get(), so whether adapters share instances depends on how those providers are scoped.
 */
package com.weldedor.droid90lib.adapter;

import com.squareup.picasso.Picasso;
import com.weldedor.droid90lib.api.request.FeedRequests;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.backup.UserFeedEntryActionDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DayNotesAdapterInjector implements MembersInjector<DayNotesAdapter> {
  private final Provider<AppPreferences> sessionManagerProvider;
  private final Provider<UserFeedEntryActionDao> likeManagerProvider;
  private final Provider<Picasso> picassoProvider;
  private final Provider<FeedRequests> feedApiProvider;

  public DayNotesAdapterInjector(Provider<AppPreferences> sessionManagerProvider, Provider<UserFeedEntryActionDao> likeManagerProvider, Provider<Picasso> picassoProvider, Provider<FeedRequests> feedApiProvider) {
    // These checks run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later inside injectMembers.
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert likeManagerProvider != null;
    this.likeManagerProvider = likeManagerProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert feedApiProvider != null;
    this.feedApiProvider = feedApiProvider;
  }

  public static MembersInjector<DayNotesAdapter> create(Provider<AppPreferences> sessionManagerProvider, Provider<UserFeedEntryActionDao> likeManagerProvider, Provider<Picasso> picassoProvider, Provider<FeedRequests> feedApiProvider) {
    return new DayNotesAdapterInjector(sessionManagerProvider, likeManagerProvider, picassoProvider, feedApiProvider);
  }

  @Override
  public void injectMembers(DayNotesAdapter instance) {
    // A null adapter is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are package-private, so this class in the same package assigns them directly.
    instance.sessionManager = sessionManagerProvider.get();
    instance.likeManager = likeManagerProvider.get();
    instance.picasso = picassoProvider.get();
    instance.feedApi = feedApiProvider.get();
  }
}
