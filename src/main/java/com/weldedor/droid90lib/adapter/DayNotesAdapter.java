/*
 * Fills a list view with day-note posts, binding each post to a reused row that shows its notes,
 * day, program name, counts, author nickname, thumbnail and photo. The rows change with the
 * current user: when preferences mark the user as a moderator, accept and reject buttons send that
 * decision through feedApi and drop the row at once. A user with no profile sees only a
 * create-profile panel, while a user with a profile gets like, comment, share, photo and profile
 * actions built around one UserFeedEntryAction per row. The injected collaborators are set in the
 * constructor, so they exist before any getView call. The post list is shared state, changed by
 * addNotes, accept, reject and clear.
 */
package com.weldedor.droid90lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.Marker;
import com.weldedor.droid90lib.api.payloads.AcceptRejectPostHolder;
import com.weldedor.droid90lib.api.payloads.UserFeedActionHolder;
import com.weldedor.droid90lib.api.payloads.UserFeedActionListHolder;
import com.weldedor.droid90lib.api.request.FeedRequests;
import com.weldedor.droid90lib.auth.feed.FeedActions;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.backup.UserFeedEntryActionDao;
import com.weldedor.droid90lib.fragment.ResultsFeedListFragment;
import com.weldedor.droid90lib.model.DayNotesPost;
import com.weldedor.droid90lib.model.UserFeedEntryAction;
import com.weldedor.droid90lib.model.UserProfile;
import com.weldedor.droid90lib.sequence.PhotoHandler;
import com.weldedor.droid90lib.sequence.PostTextFormatter;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.fitxt.rx.ErrorActions;
import com.weldedor.fitxt.rx.SchedulerTransformers;
import com.weldedor.pm.dialog.CommentsDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import app.logging.Logger;

import org.holoeverywhere.ThemeManager;

import rx.functions.Actions;

public class DayNotesAdapter extends BaseAdapter {

    private final static String TAG = DayNotesAdapter.class.getSimpleName();
    /**
     * Only used to start profile creation from the create-profile button.
     */
    private ResultsFeedListFragment fragment;
    private BaseActivity activity;

    @Inject
    AppPreferences sessionManager;

    @Inject
    UserFeedEntryActionDao likeManager;

    @Inject
    Picasso picasso;

    @Inject
    FeedRequests feedApi;

    /**
     * The constructor replaces this with the caller's own list object, so addNotes and the
     * removals in accept and reject change that same list.
     */
    private List<DayNotesPost> dayNotes = new ArrayList<DayNotesPost>(0);
    /**
     * Resolved once from the activity theme and used both as the loading placeholder and as the
     * error image for thumbnails.
     */
    private final int noPhotoIconRes;

    /**
     * One instance per adapter, shared by every row's like, unlike and share actions.
     */
    FeedActions actionService;

    public DayNotesAdapter(BaseActivity activity, ResultsFeedListFragment fragment, ArrayList<DayNotesPost> dayNotes) {
        this.fragment = fragment;
        this.dayNotes = dayNotes;
        this.activity = activity;

        // Fills sessionManager, likeManager, picasso and feedApi, which stay null until this runs.
        EFTBaseApp.getComponent().inject(this);

        actionService = new FeedActions();
        noPhotoIconRes = ThemeManager.getThemeResourceId(activity, R.attr.personNoPhotoMenuIcon);

    }

    /**
     * The list handed to the constructor is left as it was; later addNotes calls fill this new
     * empty list instead.
     */
    public void clear() {
        dayNotes = new ArrayList<DayNotesPost>();

    }

    void openMenu(View view) {
        fragment.openProfileCreation(new Marker());
    }

    /**
     * The request's result is ignored and any error is only logged, while the row is removed right
     * away. position must be the post's current index: removing index 2 from five posts moves the
     * old items 3 and 4 to 2 and 3.
     */
    void accept(final DayNotesPost dayNote, int position, View view) {
        feedApi.acceptRejectPost(new AcceptRejectPostHolder("accept", dayNote.getUserId(), dayNote.getPostId()))
                .compose(SchedulerTransformers.schedulersTransformer())
                .subscribe(Actions.empty(), ErrorActions.getLogErrorAction());

        dayNotes.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Opens the post's comments and likes, with the input for a new comment; failures are only
     * logged.
     */
    void sendFeedAction(final UserFeedEntryAction actionEntity, View view) {

        feedApi.getUserFeedEntryComments(new UserFeedActionHolder(actionEntity))
                .compose(SchedulerTransformers.<UserFeedActionListHolder>schedulersTransformer())
                .subscribe(holder -> CommentsDialog.create(activity, holder.extendedActions, holder.action).show(),
                        ErrorActions.getLogErrorAction());

    }

    /**
     * Appends in the given order; posts already in the list are not filtered out.
     */
    public void addNotes(List<DayNotesPost> newNotes) {
        dayNotes.addAll(newNotes);
        notifyDataSetChanged();
    }

    /**
     * Works like accept with "reject" as the decision: the server result is ignored and the row
     * goes immediately.
     */
    void reject(final DayNotesPost dayNote, int position, View view) {
        feedApi.acceptRejectPost(new AcceptRejectPostHolder("reject",dayNote.getUserId(), dayNote.getPostId()))
                .compose(SchedulerTransformers.schedulersTransformer())
                .subscribe(Actions.empty(), ErrorActions.getLogErrorAction());

        dayNotes.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dayNotes.size();
    }

    @Override
    public Object getItem(int i) {
        return dayNotes.get(i);
    }

    /**
     * The id is just the position, so a post's id changes whenever an earlier post is removed.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;

        // A view with no holder tag is inflated again; otherwise the cached holder is reused, so
        // the findViewById lookups run once per inflated row.
        if (convertView == null || convertView.getTag() == null) {
            holder = new ViewHolder();

            final LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false because the list view adds the returned row to its parent
            // itself.
            convertView = vi.inflate(R.layout.results_feed_list_item, viewGroup, false);

            holder.dayNotesText = (TextView) convertView.findViewById(R.id.dayNotes);
            holder.dayNumber = (TextView) convertView.findViewById(R.id.dayNumber);
            holder.dayDate = (TextView) convertView.findViewById(R.id.dayDate);
            holder.moderatorPanel = convertView.findViewById(R.id.expandableModerator);
            holder.noProfilePanel = convertView.findViewById(R.id.expandableNoProfile);
            holder.expandablePanel = convertView.findViewById(R.id.expandable);
            holder.photoFrame = convertView.findViewById(R.id.feed_photo_frame2);
            holder.reportButton = convertView.findViewById(R.id.btn_report);
            holder.acceptButton = convertView.findViewById(R.id.btn_accept);

            holder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail_photo);

            holder.userNickname = (TextView) convertView.findViewById(R.id.user_nickname);

            holder.likeButton = convertView.findViewById(R.id.btn_like);
            holder.commentButton = convertView.findViewById(R.id.btn_comment);
            holder.uploadButton = convertView.findViewById(R.id.btn_upload);

            holder.createProfileButton = convertView.findViewById(R.id.btn_create_profile);

            holder.photo = (ImageView) convertView.findViewById(R.id.feed_photo);
            holder.commentsCount = (TextView) convertView.findViewById(R.id.txt_props_comments_count);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows are recycled, so each state set below must be set on every branch, or a row can
        // keep values from the post it showed earlier.
        final DayNotesPost dayNote = dayNotes.get(position);
        holder.dayNotesText.setText(dayNote.getNotes());
        // getDayId() counts from zero, so a post with dayId 4 is shown as day 5 through the
        // results_day format string.
        holder.dayNumber.setText(activity.getString(R.string.results_day, dayNote.getDayId() + 1));
        holder.dayDate.setText(dayNote.getProgramName());

        final StringBuilder countText = PostTextFormatter.describeCounts(activity, dayNote);
        holder.commentsCount.setText(countText);

        if (dayNote.getUserNickname() != null) {
            holder.userNickname.setVisibility(View.VISIBLE);
            holder.userNickname.setText(dayNote.getUserNickname());
        } else {
            holder.userNickname.setText("");
        }
        // absorb clicks on these areas
        holder.photoFrame.setOnClickListener(v -> {
        });
        holder.expandablePanel.setOnClickListener(v -> {
        });
        // The panel is set to visible or gone on each bind because a recycled row may still show
        // the other state.
        if (sessionManager.isModeratorBeta())
            holder.moderatorPanel.setVisibility(View.VISIBLE);
        else
            holder.moderatorPanel.setVisibility(View.GONE);

        // These listeners capture this row's post and position at bind time; they are only
        // attached when the user is a moderator.
        if (sessionManager.isModeratorBeta())
            holder.reportButton.setOnClickListener(v ->  {

                reject(dayNote,position, v);
            });

        if (sessionManager.isModeratorBeta())
            holder.acceptButton.setOnClickListener(
                    v -> {accept(dayNote,position, v);});

        // The thumbnail is always made visible; noPhotoIconRes shows while loading and when the
        // load fails.
        holder.thumbnail.setVisibility(View.VISIBLE);
        picasso
                .load(PhotoHandler.getThumbnailUrl(dayNote.getUserThumbnailServingUrl()))
                .placeholder(noPhotoIconRes)
                .error(noPhotoIconRes)
                .into(holder.thumbnail);

        // With no profile, only the create-profile panel is shown; with a profile, only the action
        // panel is shown, along with the listeners that use the user id.
        final UserProfile profile = sessionManager.getUserProfile();
        if (profile == null) {
            holder.noProfilePanel.setVisibility(View.VISIBLE);
            holder.expandablePanel.setVisibility(View.GONE);

            holder.createProfileButton.setOnClickListener(v ->  openMenu(v));

        } else {
            holder.noProfilePanel.setVisibility(View.GONE);
            holder.expandablePanel.setVisibility(View.VISIBLE);

            // Keyed by the post owner's id, the post id and the current user's id, with the other
            // two fields left null; the like, comment and share listeners for this row all share
            // this one object.
            final UserFeedEntryAction entryAction = new UserFeedEntryAction(dayNote.getUserId(), dayNote.getPostId(), null,
                profile.getUserId(), null);

            // likeManager's local record decides the button state, so a post this user has already
            // liked gets a disabled like button.
            if (likeManager.isLiked(entryAction)) {

                holder.likeButton.setEnabled(false);
            } else {
                holder.likeButton.setEnabled(true);

            }
            holder.likeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The action time is stamped on each click in milliseconds since the epoch,
                    // before the like or unlike is sent.
                    entryAction.setActionPostTime(new Date().getTime());

                    // toggle the like state locally and on the server
                    if (likeManager.isLiked(entryAction)) {
                        // The local record changes before the server call, so if like throws, the
                        // exception is only logged and the local like stays recorded.
                        likeManager.removeLike(entryAction);
                        actionService.unlike(entryAction);
                    } else {
                        likeManager.addLike(entryAction);
                        try {
                            actionService.like(entryAction);
                        } catch (Exception e) {
                            Logger.d("Can't like", e);
                        }
                    }
                }
            });

            // Opens the comments dialog for this post via sendFeedAction.
            holder.commentButton.setOnClickListener((v) -> sendFeedAction(entryAction, v));

            holder.uploadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PostTextFormatter.sharePost(actionService, entryAction, dayNote, activity);
                }
            });
            holder.photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PostTextFormatter.openImagePager(activity, dayNote);
                }
            });


            // One listener is shared by the nickname and the thumbnail, and opens the post
            // author's profile by user id.
            View.OnClickListener openProfile = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PostTextFormatter.openUserProfile(activity, dayNote.getUserId());
                }
            };

            holder.userNickname.setOnClickListener(openProfile);
            holder.thumbnail.setOnClickListener(openProfile);
        }

        // The main photo loads whether or not there is a profile; fit().centerInside() scales it
        // to lie wholly within the view, keeping its aspect ratio.
        picasso
                .with(activity)
                .load(PostTextFormatter.getImageUrl(dayNote, activity))
                .fit().centerInside()
                .into(holder.photo);


        return convertView;
    }




    /**
     * Caches a row's subviews once per inflated row so that binding does no view lookups.
     */
    private static class ViewHolder {
        public TextView dayNotesText;
        public TextView dayNumber;
        public TextView dayDate;
        public TextView commentsCount;
        public TextView userNickname;
        public ImageView thumbnail;
        public ImageView photo;
        public View likeButton;
        public View commentButton;
        public View uploadButton;
        public View createProfileButton;
        public View photoFrame;
        public View expandablePanel;
        public View noProfilePanel;
        public View reportButton;
        public View acceptButton;
        public View moderatorPanel;
    }
}
