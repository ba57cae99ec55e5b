/*
 * Wraps the program rating and review-list calls on EftApi. rateProgram needs a stored UserProfile
 * with a non-empty user id. It sends that id, the email and the nickname along with the note and
 * reviews, and maps the reply to a TokenHolder. fetchProgramList identifies the caller by device
 * id, posts a Sentinel event on the bus, and then requests the list with the shared headers.
 */
package com.weldedor.droid90lib.api.request;

import android.text.TextUtils;

import com.squareup.otto.Bus;
import com.weldedor.droid90lib.analytics.Sentinel;
import com.weldedor.droid90lib.api.StatusMessage;
import com.weldedor.droid90lib.api.payloads.IdentifierHolder;
import com.weldedor.droid90lib.api.payloads.RatingReviewsTextHolder;
import com.weldedor.droid90lib.api.payloads.ReviewsHolder;
import com.weldedor.droid90lib.api.payloads.TokenHolder;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.model.UserProfile;
import com.weldedor.droid90lib.service.EftApi;
import com.weldedor.fitxt.exception.MissingProfileException;
import com.weldedor.fitxt.service.DeviceIdService;

import java.util.Map;

import rx.Observable;

public class ProgramRatingGateway {
    private EftApi api;
    private Map<String, String> headers;
    private AppPreferences session;
    private DeviceIdService userIdProvider;
    private Bus bus;

    public ProgramRatingGateway(EftApi api, Bus bus, AppPreferences session,
                                DeviceIdService userIdProvider, Map<String, String> headers) {
        this.api = api;
        this.bus = bus;
        this.session = session;
        this.userIdProvider = userIdProvider;
        this.headers = headers;
    }

    /**
     * Keeps only the message text of the status reply as the token.
     */
    static TokenHolder mapRatingResult(StatusMessage message) {
        return new TokenHolder(message.message);
    }

    public Observable<TokenHolder> rateProgram(RatingReviewsTextHolder textHolder) {
        Observable result;

        UserProfile profile = session.getUserProfile();
        // TextUtils.isEmpty treats null and "" alike, so a blank id fails the same way as a
        // missing profile.
        if (profile == null || TextUtils.isEmpty(profile.getUserId())) {
            result = Observable.error(new MissingProfileException());
        } else {
            result = api.rateProgram(profile.getUserId(), textHolder.note,
                    profile.getUserEmail(), profile.getUserNickname(), textHolder.reviews)
                    .map(RatingResultMapper.getInstance());
        }

        return result;
    }

    public Observable<ReviewsHolder> fetchProgramList(IdentifierHolder identifierHolder) {
        String userId = userIdProvider.getDeviceId();
        // Otto posts synchronously, so subscribers run before the request observable is even
        // built, whether or not anyone later subscribes to it.
        bus.post(new Sentinel());

        // The shared header map is passed as is, with no lastUpdated entry added.
        return api.getList(userId, identifierHolder.identifier, headers)
                .map(ProgramReviewsMapper.getInstance());
    }
}
