/*
 * Adapts an untyped RxJava Action1 to ResultsPagerFragment.onPostsLoaded, so a feed request's
 * result reaches the owning fragment.
 */
package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90lib.api.payloads.PostsFeedRequest;

import rx.functions.Action1;

final class PostsLoadedAction implements Action1 {
    private final ResultsPagerFragment owner;

    private PostsLoadedAction(ResultsPagerFragment owner) {
        this.owner = owner;
    }

    public static Action1 create(ResultsPagerFragment owner) {
        return new PostsLoadedAction(owner);
    }

    @Override
    public void call(Object param) {
        // Each emitted value must be a PostsFeedRequest, or the cast throws ClassCastException.
        owner.onPostsLoaded((PostsFeedRequest)param);
    }
}
