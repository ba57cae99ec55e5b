/*
 * Click handler for the comment send button that hands each tap to CommentsDialog.postComment,
 * along with the feed action and FeedActions instance fixed when the listener was built.
 */
package com.weldedor.pm.dialog;

import android.view.View;

import com.weldedor.droid90lib.auth.feed.FeedActions;
import com.weldedor.droid90lib.model.UserFeedEntryAction;

final class CommentSendListener implements View.OnClickListener {
  private final CommentsDialog dialog;
  private final UserFeedEntryAction feedAction;
  private final FeedActions feedActions;

  private CommentSendListener(CommentsDialog dialog, UserFeedEntryAction feedAction,
      FeedActions feedActions) {
    this.dialog = dialog;
    this.feedAction = feedAction;
    this.feedActions = feedActions;
  }

  /**
   * Returns the plain View.OnClickListener type, and the constructor is private, so callers only
   * get instances through this factory.
   */
  public static View.OnClickListener create(CommentsDialog dialog,
      UserFeedEntryAction feedAction,
      FeedActions feedActions) {
    return new CommentSendListener(dialog, feedAction, feedActions);
  }

  @Override
  public void onClick(View button) {
    this.dialog.postComment(feedAction, feedActions, button);
  }
}
