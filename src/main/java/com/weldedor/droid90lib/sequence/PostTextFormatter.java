/*
 * Static helpers for the journal feed. getImageUrl builds a size-limited image URL for a post, and
 * describeCounts builds a short summary of its like, comment and share counts. The remaining
 * methods start activities to view a post, share it, or open a user's profile, passing only ids
 * through intent extras. All of them take the Context or Activity from the caller and keep no
 * state.
 */
package com.weldedor.droid90lib.sequence;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.ResultsImagePagerActivity;
import com.weldedor.droid90lib.auth.feed.FeedActions;
import com.weldedor.droid90lib.model.DayNotesPost;
import com.weldedor.droid90lib.model.UserFeedEntryAction;
import com.weldedor.droid90lib.model.UserFeedEntryExtendedAction;
import com.weldedor.pm.activity.SharedUserProfileActivity;

import app.logging.Logger;

import java.util.Date;

public class PostTextFormatter {
    private final static String TAG = PostTextFormatter.class.getSimpleName();

    @SuppressLint("NewApi")
    public static String getImageUrl(DayNotesPost post, Activity activity) {
        String imageUrl;
        // Posts with a serving URL get a sized image; other posts fall back to an endpoint keyed
        // by user id and file id.
        if (post.getServingUrl() != null) {

            int width;
            // Display.getSize is used only above SDK 11; older devices assume a width of 300.
            if (Build.VERSION.SDK_INT > 11) {
                Display display = activity.getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                // The shorter side is used, so the size does not change with rotation.
                width = Math.min(size.x, size.y);
            } else {
                width = 300;
            }

            // Capped at 250, so a 1080x1920 screen gives "=s250" and a 240-wide screen gives
            // "=s240".
            int desiredImageSize = Math.min(250, width);

            imageUrl = post.getServingUrl() + "=s" + desiredImageSize;
        } else {
            // The base URL can be overridden with the "api.base.url" system property.
            imageUrl = System.getProperty("api.base.url", "https://journal-images.example") + "/journal?userId=" + post.getUserId() +
                    "&fileId=" + post.getFileId();
        }
        return imageUrl;
    }

    public static StringBuilder describeCounts(Context context, DayNotesPost post) {
        StringBuilder countText = new StringBuilder();
        // Null or zero counts are skipped, exactly 1 uses the singular string, and more than 1
        // uses the plural string.
        if (post.getLikeCount() != null && post.getLikeCount() != 0) {
            if (post.getLikeCount() > 1) {
                countText.append(context.getString(R.string.results_props_count_plural, post.getLikeCount()));
            } else {
                countText.append(context.getString(R.string.results_props_count, post.getLikeCount()));
            }
        }
        if (post.getCommentCount() != null && post.getCommentCount() != 0) {
            // The separator is added only between parts that are present. For example, 3 likes and
            // 1 comment give "<plural likes>* <single comment>".
            if (countText.length() > 0) {
                countText.append("* ");
            }
            if (post.getCommentCount() > 1) {
                countText.append(context.getString(R.string.results_comment_count_plural, post.getCommentCount()));
            } else {
                countText.append(context.getString(R.string.results_comment_count, post.getCommentCount()));
            }
        }
        if (post.getShareCount() != null && post.getShareCount() != 0) {
            if (countText.length() > 0) {
                countText.append("* ");
            }
            if (post.getShareCount() > 1) {
                countText.append(context.getString(R.string.results_share_count_plural, post.getShareCount()));
            } else {
                countText.append(context.getString(R.string.results_share_count, post.getShareCount()));
            }
        }
        return countText;
    }

    public static void openPost(Context context, UserFeedEntryExtendedAction recentPost) {
        // Only the user and post ids are copied; the pager gets a post with just these two fields
        // set.
        DayNotesPost item = new DayNotesPost();
        item.setUserId(recentPost.getUserId());
        item.setPostId(recentPost.getPostId());
        openImagePager(context, item);
    }

    public static void openUserProfile(Context context, String userId) {
        Intent i = new Intent(context, SharedUserProfileActivity.class);
        // The "userId" key must match what SharedUserProfileActivity reads.
        i.putExtra("userId", userId);
        context.startActivity(i);
    }

    public static void sharePost(FeedActions feedActions, UserFeedEntryAction recentPost, DayNotesPost item, Context context) {
        // The action time is set before share so the recorded action carries it.
        recentPost.setActionPostTime(new Date().getTime());
        // Share-tracking failures are only logged, so the chooser still opens.
        try {
            feedActions.share(recentPost);
        } catch (Exception e) {
            Logger.debug("Error shareIncrement, ignoring", e);
        }
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT,
                context.getString(R.string.results_share_subject));
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                "http://www.fit-journal.example/journal/" + item.getUserId() + "/" + item.getPostId());
        context.startActivity(Intent.createChooser(sendIntent, context
                .getString(R.string.results_share_title)));
    }

    public static void openImagePager(Context context, DayNotesPost item) {
        Intent i = new Intent(context, ResultsImagePagerActivity.class);
        // The post is passed as an extra under "dayNotesPost", so DayNotesPost must be a type that
        // intent extras can carry.
        i.putExtra("dayNotesPost", item);
        context.startActivity(i);
    }
}
