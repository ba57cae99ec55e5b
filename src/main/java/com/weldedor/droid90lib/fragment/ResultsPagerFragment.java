/*
 * Shows posts in a swipeable pager, starting from the post passed in the launching intent under
 * "dayNotesPost". reloadPages requests feed entries for that post through the shared scheduler
 * transformer. PostsLoadedAction hands the result to onPostsLoaded, which installs a
 * PostsPagerAdapter and moves to the selected post. The menu items and each page's comments label
 * act on the shown post: they share it, fetch its comments into a CommentsDialog, or open the
 * author's profile. Comment and share are disabled in the menu when no user profile is stored.
 */
package com.weldedor.droid90lib.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.auth.feed.FeedActions;
import com.weldedor.droid90lib.api.payloads.DayNotesHolder;
import com.weldedor.droid90lib.api.payloads.PostsFeedRequest;
import com.weldedor.droid90lib.api.payloads.UserFeedActionHolder;
import com.weldedor.droid90lib.api.payloads.UserFeedActionListHolder;
import com.weldedor.droid90lib.api.request.FeedRequests;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.backup.UserFeedEntryActionDao;
import com.weldedor.droid90lib.model.DayNotes;
import com.weldedor.droid90lib.model.DayNotesPost;
import com.weldedor.droid90lib.model.UserFeedEntryAction;
import com.weldedor.droid90lib.model.UserProfile;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.droid90lib.sequence.PostTextFormatter;
import com.weldedor.fitxt.rx.ErrorActions;
import com.weldedor.fitxt.rx.SchedulerTransformers;
import com.weldedor.pm.activity.SharedUserProfileActivity;
import com.weldedor.pm.dialog.CommentsDialog;

import java.util.List;

import javax.inject.Inject;

/***
 * Class provides pager fragment for viewing attached posts.
 */
public class ResultsPagerFragment extends DayNotesPagerFragment {

    /**
     * Read from the intent extras in onCreate and stays null when none is given. It drives
     * reloadPages and the initial pager position, and supplies the user id for the profile item.
     */
    private DayNotesPost selectedPost;

    @Inject
    FeedRequests apiService;
    @Inject
    UserFeedEntryActionDao postActionService;
    @Inject
    EventReporter eventReporter;


    /**
     * Builds an action from the post's user and post id and requests its comments.
     * CommentPostedAction passes the result to onCommentPosted, and errors go only to the shared
     * log-error action.
     */
    private void postComment(final DayNotesPost notes) {
        final UserFeedEntryAction action = new UserFeedEntryAction(notes.getUserId(), notes.getPostId(), null);
        apiService.getUserFeedEntryComments(new UserFeedActionHolder(action))
                .compose(SchedulerTransformers.<UserFeedActionListHolder>schedulersTransformer())
                .subscribe(CommentPostedAction.create(this), ErrorActions.getLogErrorAction());
    }


    public void onPostsLoaded(final PostsFeedRequest feed) {
        // A response without a feed leaves the pager as it was, but the menu state is still
        // updated below.
        if (feed.feed != null) {
            pager.setAdapter(new PostsPagerAdapter(feed.feed.getUserPosts()));
            // Finds the index of the post whose id equals selectedPost's id. For example, with ids
            // x, y, z and y selected, savedPosition becomes 1. When nothing matches, savedPosition
            // keeps its previous value.
            int i = 0;
            for (DayNotesPost note : feed.feed.getUserPosts()) {
                if (note != null && (note.getPostId() != null && selectedPost != null && note.getPostId() != null && note.getPostId().equals(selectedPost.getPostId()))) {
                    savedPosition = i;
                    break;
                }
                i++;
            }
            pager.setCurrentItem(savedPosition);
        }
        updateMenuVisibility();
    }

    @Override
    protected boolean isServiceEnabled() {
        return false;
    }

    @Override
    protected ViewPager.OnPageChangeListener createPageChangeListener() {
        // Page changes need no handling here, so every callback is empty; the menu is updated
        // after loading instead.
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
    }

    @Override
    protected void reloadPages() {
        showShareMenu = false;
        app.logging.Logger.debug("Refresh Pager Results Fragment");

        // Without a selectedPost there is no feed to request, so the pager keeps its current
        // content.
        if (selectedPost != null) {
            apiService.getUserFeedEntries(new DayNotesHolder(selectedPost, null))
                    .compose(SchedulerTransformers.<PostsFeedRequest>schedulersTransformer())
                    .subscribe(PostsLoadedAction.create(this), ErrorActions.getLogErrorAction());
        }
    }


    @Override
    void updateMenuVisibility() {
        // Nothing to update until onCreateOptionsMenu has stored the menu.
        if (optionsMenu != null) {
            MenuItem commentMenuItem = optionsMenu.findItem(R.id.menu_comment);
            MenuItem shareMenuItem = optionsMenu.findItem(R.id.menu_share);

            UserProfile profile = new AppPreferences(activity).getUserProfile();
            // Without a stored user profile, comment and share are both disabled.
            if (profile == null) {
                commentMenuItem.setEnabled(false);
                shareMenuItem.setEnabled(false);
            } else {
                if (pager != null && pager.getAdapter() != null) {
                    final UserFeedEntryAction action = new UserFeedEntryAction();
                    final DayNotesPost currentPost = (DayNotesPost) ((PostsPagerAdapter) pager.getAdapter()).getCurrentNotes();
                    // When the adapter has no current post, the items keep their current state.
                    if (currentPost == null) {
                        return;
                    }
                    action.setPostId(currentPost.getPostId());
                    action.setUserId(currentPost.getUserId());
                    action.setReviewerId(profile.getUserId());

                    if (postActionService.isLiked(action)) {
                    }
                }
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The post comes from the host activity's intent, and the activity title becomes the
        // author's nickname.
        final Bundle extras = activity.getIntent().getExtras();
        if (extras != null && extras.getSerializable("dayNotesPost") != null) {
            app.logging.Logger.debug("Extras not null");
            selectedPost = (DayNotesPost) extras.getSerializable("dayNotesPost");
            activity.setTitle(selectedPost.getUserNickname());
        }

        // Logs a screen view each time the fragment is created.
        eventReporter.logSelectContent(new ScreenView("ResultsImagePagerFragment"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // handled becomes true only for the share item, even when a missing profile or post
        // prevents the share from happening.
        boolean handled = false;
        app.logging.Logger.info("On options" + menuItem.getItemId());
        if (menuItem.getItemId() == R.id.menu_share) {
            final UserProfile profile = new AppPreferences(activity).getUserProfile();
            if (profile != null && pager.getAdapter() != null) {
                final DayNotesPost userPost = (DayNotesPost) ((PostsPagerAdapter) pager.getAdapter()).getCurrentNotes();
                if (userPost != null) {
                    PostTextFormatter.sharePost(new FeedActions(), new UserFeedEntryAction(userPost.getUserId(), userPost.getPostId(), null, profile.getUserId(), null), userPost, activity);
                }
            }
            handled = true;
        } else if (menuItem.getItemId() == R.id.menu_comment && pager.getAdapter() != null) {
            final DayNotesPost userPost = (DayNotesPost) ((PostsPagerAdapter) pager.getAdapter()).getCurrentNotes();
            if (userPost != null) {
                postComment(userPost);
            }
        } else if (menuItem.getItemId() == R.id.menu_profile) {
            // Opens the shared profile screen for the author of selectedPost, passed as the
            // "userId" extra.
            final Intent intent = new Intent(activity, SharedUserProfileActivity.class);
            intent.putExtra("userId", selectedPost.getUserId());
            startActivity(intent);
        }
        return handled;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.results_pager_actionbar, menu);
        // Kept so that updateMenuVisibility can look up the comment and share items later.
        optionsMenu = menu;
    }


    public void onCommentPosted(final UserFeedActionListHolder holder) {
        // Shows the fetched extended actions together with the original action in a comments
        // dialog.
        CommentsDialog.create(activity, holder.extendedActions, holder.action).show();
    }


    /**
     * Pager adapter over DayNotesPost entries that adds image URLs and a tappable comments-count
     * label to the base pages.
     */
    class PostsPagerAdapter extends DayNotesPagerAdapter {

        PostsPagerAdapter(final List<? extends DayNotes> posts) {
            super(posts);
        }

        @Override
        protected String getPhotoUrl(int position) {
            return PostTextFormatter.getImageUrl((DayNotesPost) notes.get(position), activity);
        }

        @Override
        public float getPageWidth(int position) {
            // With two or more posts, each page takes 96 percent of the width, so the edge of the
            // next page stays visible; a single post fills the pager.
            return notes != null && notes.size() >= 2 ? 0.96f : 1f;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ViewGroup item = (ViewGroup) super.instantiateItem(container, position);

            final DayNotesPost post = (DayNotesPost) notes.get(position);

            // The counts label is made visible on each page. Tapping it fetches comments for that
            // page's post, but only when a user profile is stored.
            TextView commentsView = (TextView) item.findViewById(R.id.txt_props_comments_count);
            commentsView.setVisibility(View.VISIBLE);
            commentsView.setText(PostTextFormatter.describeCounts(activity, post));
            commentsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final UserProfile profile = new AppPreferences(activity).getUserProfile();
                    if (profile != null) {
                        postComment(post);
                    }
                }
            });
            return item;
        }
    }

}
