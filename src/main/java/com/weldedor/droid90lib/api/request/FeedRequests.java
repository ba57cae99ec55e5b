/*
 * Builds feed-related server calls as Observables and also sends user feed actions that arrive on
 * the Otto bus. The request methods read the signed-in user from AppPreferences and return
 * Observable.error when it is missing. Otherwise they post a Sentinel and call EftApi with a copy
 * of the shared params plus a lastUpdated timestamp. sendFeedAction is the one path that
 * subscribes by itself, and it only receives events once the constructor has registered this
 * instance.
 */
package com.weldedor.droid90lib.api.request;

import android.text.TextUtils;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.weldedor.droid90lib.analytics.Sentinel;
import com.weldedor.droid90lib.api.BusHolder;
import com.weldedor.droid90lib.api.StatusMessage;
import com.weldedor.droid90lib.api.payloads.AcceptRejectPostHolder;
import com.weldedor.droid90lib.api.payloads.DayNotesHolder;
import com.weldedor.droid90lib.api.payloads.PostsFeedRequest;
import com.weldedor.droid90lib.api.payloads.PostsFeedTransportHolder;
import com.weldedor.droid90lib.api.payloads.QueryHolder;
import com.weldedor.droid90lib.api.payloads.UserFeedActionHolder;
import com.weldedor.droid90lib.api.payloads.UserFeedActionListHolder;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.model.UserFeedEntryAction;
import com.weldedor.droid90lib.model.UserProfile;
import com.weldedor.droid90lib.service.EftApi;
import com.weldedor.fitxt.rx.ErrorActions;
import com.weldedor.fitxt.rx.SchedulerTransformers;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Actions;

public class FeedRequests {

    private AppPreferences session;
    private Bus bus;
    private EftApi api;
    private Map<String, String> params;

    public FeedRequests(EftApi api, Bus bus, AppPreferences session, Map<String, String> params) {
        this.api = api;
        this.bus = bus;
        this.session = session;
        this.params = params;
        // Every screen that posts feed actions holds this one instance, which sends them.
        BusHolder.getBus().register(this);
    }

    public Observable<StatusMessage> acceptRejectPost(final AcceptRejectPostHolder holder) {
        final String reviewerId = session.getUserId();
        final Observable<StatusMessage> observable;
        if (!TextUtils.isEmpty(reviewerId)) {
            bus.post(new Sentinel());
            // A fresh map keeps the added lastUpdated entry out of the shared params map that the
            // other calls reuse.
            final Map<String, String> queryFields = new HashMap<>();
            queryFields.putAll(params);
            // lastUpdated is the current time in epoch milliseconds, written as decimal text.
            queryFields.put("lastUpdated", new Date().getTime() + "");
            // The session user is sent as the reviewer, while author and post come from the
            // holder; the StatusMessage is returned without wrapping.
            observable = api.acceptRejectPost(holder.authorId, holder.postId, reviewerId, holder.accepted, queryFields);
        }
        else {
            observable = Observable.error(new Throwable("No reviewerId"));
        }
        return observable;
    }

    /**
     * Sends a like, unlike, comment or share that FeedActions posts on the bus; failures are only
     * logged.
     */
    @Subscribe
    public void sendFeedAction(final UserFeedEntryAction action) {
        // Subscribing here is what starts the request, and Actions.empty() drops the returned
        // StatusMessage.
        api.userFeedEntryAction(action.getUserId(), action.getPostId(), action.getAction(), action.getReviewerId(),
                action.getActionPostTime(), action.getContent(), params)
                .compose(SchedulerTransformers.<StatusMessage>schedulersTransformer())
                .subscribe(Actions.empty(), ErrorActions.getLogErrorAction());
    }

    public Observable<PostsFeedRequest> getUserFeedEntries(final DayNotesHolder dayNotesHolder) {
        final Observable<PostsFeedRequest> observable;
        // The session user id only gates the call; the feed fetched belongs to the user id in
        // dayNotesHolder.dayNotes.
        if (!TextUtils.isEmpty(session.getUserId())) {
            bus.post(new Sentinel());
            final Map<String, String> queryFields = new HashMap<>();
            queryFields.putAll(params);
            queryFields.put("lastUpdated", new Date().getTime() + "");
            observable = api.getUserFeedEntries(dayNotesHolder.dayNotes.getUserId(), dayNotesHolder.text, queryFields)
                .map(vo -> new PostsFeedRequest(vo));
        }
        else {
            // The error texts differ between methods in this class, so callers cannot match on one
            // message.
            observable = Observable.error(new Throwable("no UserId"));
        }
        return observable;
    }

    public Observable<UserFeedActionListHolder> getUserFeedEntryComments(final UserFeedActionHolder holder) {
        final String userId = session.getUserId();
        final Observable<UserFeedActionListHolder> observable;
        if (!TextUtils.isEmpty(userId)) {
            bus.post(new Sentinel());
            final Map<String, String> queryFields = new HashMap<>();
            queryFields.putAll(params);

            queryFields.put("lastUpdated", new Date().getTime() + "");
            // Sends the post owner and post id from the holder's action with the session user as
            // reviewer, and pairs the result with that same action so the comments stay tied to
            // their post.
            observable = api.userFeedEntryCommentsList(holder.action.getUserId(), holder.action.getPostId(), userId, holder.action.getActionPostTime(), holder.action.getContent(), queryFields)
                .map(userFeedEntries -> new UserFeedActionListHolder(holder.action, (List) userFeedEntries));
        }
        else {
            observable = Observable.error(new Throwable("No reviewerid"));
        }
        return observable;
    }

    public Observable<PostsFeedTransportHolder> getFeedEntries(final QueryHolder holder) {
        final UserProfile userProfile = session.getUserProfile();
        final Observable<PostsFeedTransportHolder> observable;
        if (userProfile != null && !TextUtils.isEmpty(userProfile.getUserId())) {
            bus.post(new Sentinel());
            final Map<String, String> queryFields = new HashMap<>();
            queryFields.putAll(params);
            queryFields.put("lastUpdated", new Date().getTime() + "");
            String reviewerId, action;
            // Moderator beta users list new posts with their email as reviewer and their own id.
            // Everyone else gets the plain "list" action with both ids null.
            if (session.isModeratorBeta()) {
                reviewerId = userProfile.getUserEmail();
                action = "listNew";
                observable = api.getFeedEntries(reviewerId, userProfile.getUserId(), action, holder.query, queryFields)
                    .map(vo -> new PostsFeedTransportHolder(vo));
            }
            else {
                reviewerId = null;
                action = "list";
                observable = api.getFeedEntries(reviewerId, null, action, holder.query, queryFields)
                    .map(vo -> new PostsFeedTransportHolder(vo));
            }
        }
        else {
            // This method needs a whole profile object rather than just an id, because the
            // moderator branch reads the email from it.
            observable = Observable.error(new Throwable("No User Profile"));
        }
        return observable;
    }
}
