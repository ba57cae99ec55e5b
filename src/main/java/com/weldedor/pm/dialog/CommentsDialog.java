/*
 * Builds an AlertDialog that shows existing comments in a tabbed pager plus an input for a new
 * comment. The constructor injects feedManager, inflates the layout, binds the pager and tab
 * strip, shows or hides the empty-state prompt, and wires the send button to a
 * CommentSendListener. Callers use create and then show, which sets window options before display.
 * postComment is the only path that writes: it stamps time and content on the given feed action,
 * stores it through feedManager, then passes it to FeedActions.
 */
package com.weldedor.pm.dialog;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.samples.apps.iosched.ui.widget.SlidingTabLayout;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.auth.feed.FeedActions;
import com.weldedor.droid90lib.backup.UserFeedEntryActionDao;
import com.weldedor.droid90lib.model.UserFeedEntryAction;
import com.weldedor.droid90lib.model.UserFeedEntryExtendedAction;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.pm.adapter.EntryPagerAdapter;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import app.logging.Logger;

/**
 * Displays a dialog to the screen with comments and a way to submit a new comment.
 */
public class CommentsDialog {
    private AlertDialog dialog;

    public View sendButton;
    public TextView commentInput;

    @Inject
    UserFeedEntryActionDao feedManager;

    private CommentsDialog(BaseActivity activity, List<UserFeedEntryExtendedAction> comments,
                           UserFeedEntryAction feedAction) {
        // Runs first so feedManager is set before any send tap reaches postComment.
        EFTBaseApp.getComponent().inject(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // Inflated with no parent because the builder places the view inside the dialog itself.
        View view = activity.getLayoutInflater().inflate(R.layout.results_entry_comments_dialog, null);
        builder.setView(view);

        // Set up the tabs / paging
        final ViewPager mViewPager = (ViewPager) view.findViewById(R.id.pager);
        mViewPager.setAdapter(new EntryPagerAdapter(activity, comments));

        SlidingTabLayout mSlidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
        mSlidingTabLayout.setDistributeEvenly(true);
        // The tab strip is bound after the pager has its adapter, since its tabs are built from
        // that adapter.
        mSlidingTabLayout.setViewPager(mViewPager);

        TextView beTheFirstView = (TextView) view.findViewById(R.id.txt_be_the_first);
        // A null list counts as no comments, so the prompt shows in both cases.
        if (comments == null || comments.isEmpty()) {
            beTheFirstView.setVisibility(View.VISIBLE);
        } else {
            beTheFirstView.setVisibility(View.GONE);
        }
        sendButton = view.findViewById(R.id.btn_comment_send);
        commentInput = (TextView) view.findViewById(R.id.txt_comment);
        commentInput.setText("");
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so clearing the field after a post also turns the button
                // off again.
                sendButton.setEnabled(s.length() > 0);
            }
        });
        // One FeedActions instance is made per dialog and reused for every send.
        FeedActions feedActions = new FeedActions();
        sendButton.setOnClickListener(CommentSendListener.create(this, feedAction, feedActions));
        dialog = builder.create();
    }

    public static CommentsDialog create(BaseActivity activity, List<UserFeedEntryExtendedAction> comments,
                                        UserFeedEntryAction feedAction) {
        return new CommentsDialog(activity, comments, feedAction);
    }

    public void show() {
        // ADJUST_RESIZE shrinks the window when the keyboard opens so the input stays visible, and
        // STATE_HIDDEN keeps the keyboard closed when the dialog first appears.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Requested before show, because window features cannot be requested once the dialog's
        // content is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    void postComment(UserFeedEntryAction feedAction, FeedActions feedActions, View button) {
        // Only an empty string is skipped; text of just spaces still goes through.
        if (!"".equals(commentInput.getText().toString())) {
            feedAction.setActionPostTime(new Date().getTime());
            feedAction.setContent(commentInput.getText().toString());
            // Stored through feedManager before FeedActions.comment runs, so the stored copy stays
            // even when that call throws; such errors are only logged.
            feedManager.addComment(feedAction);
            try {
                feedActions.comment(feedAction);
            } catch (Exception ex) {
                Logger.debug("Creating comment", ex);
            }
            // Clearing the field fires the text watcher, which disables the send button until new
            // text is typed.
            commentInput.setText("");
        }
    }
}
