/*
 * Adapts an untyped RxJava Action1 to ResultsPagerFragment.onCommentPosted, so a subscription can
 * deliver its comments result to the owning fragment.
 */
package com.weldedor.droid90lib.fragment;

import com.weldedor.droid90lib.api.payloads.UserFeedActionListHolder;

import rx.functions.Action1;

final class CommentPostedAction implements Action1 {
    private final ResultsPagerFragment owner;

    private CommentPostedAction(ResultsPagerFragment owner) {
        this.owner = owner;
    }

    public static Action1 create(ResultsPagerFragment owner) {
        return new CommentPostedAction(owner);
    }

    @Override
    public void call(Object param) {
        // Every emitted value must be a UserFeedActionListHolder, or the cast throws
        // ClassCastException.
        owner.onCommentPosted((UserFeedActionListHolder)param);
    }
}
