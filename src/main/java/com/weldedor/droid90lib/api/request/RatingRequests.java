/*
 * Builds the program rating calls as Observables over EftApi. Both use the signed-in user from
 * AppPreferences and return Observable.error with "No Profile" when that user is missing.
 * rateProgram submits a review with the user's id, email and nickname, and getRatingList fetches
 * the reviews at a given URL.
 */
package com.weldedor.droid90lib.api.request;

import android.text.TextUtils;

import com.squareup.otto.Bus;
import com.weldedor.droid90lib.analytics.Sentinel;
import com.weldedor.droid90lib.api.payloads.NameHolder;
import com.weldedor.droid90lib.api.payloads.ProgramReviewsHolder;
import com.weldedor.droid90lib.api.payloads.RatingReviewsWithNoteHolder;
import com.weldedor.droid90lib.api.payloads.UrlHolder;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.model.UserProfile;
import com.weldedor.droid90lib.service.EftApi;

import java.util.Map;

import rx.Observable;

public class RatingRequests {

    private AppPreferences session;
    private Bus bus;
    private EftApi api;
    private Map<String, String> params;

    public RatingRequests(EftApi eftApi, Bus bus, AppPreferences appPreferences, Map<String, String> apiParams) {
        api = eftApi;
        this.bus = bus;
        session = appPreferences;
        params = apiParams;
    }

    public Observable<NameHolder> rateProgram(final RatingReviewsWithNoteHolder ratingReviewsWithNoteHolder) {
        final UserProfile userProfile = session.getUserProfile();
        final Observable<NameHolder> observable;
        // Both a profile object and a non-empty id are needed, because email and nickname are read
        // from the same profile.
        if (userProfile != null && !TextUtils.isEmpty(userProfile.getUserId())) {
            // The server's message text becomes the NameHolder value, and no shared params are
            // sent with this call.
            observable = api.rateNutritionProgram(userProfile.getUserId(), ratingReviewsWithNoteHolder.note, userProfile.getUserEmail(), userProfile.getUserNickname(), ratingReviewsWithNoteHolder.reviews)
                .map(statusMessage -> new NameHolder(statusMessage.message));
        }
        else {
            observable = Observable.error(new Exception("No Profile"));
        }
        return observable;
    }

    public Observable<ProgramReviewsHolder> getRatingList(final UrlHolder urlHolder) {
        final String userId = session.getUserId();
        final Observable<ProgramReviewsHolder> observable;
        // Only a null id takes the error path here; an empty id does not.
        if (userId != null) {
            bus.post(new Sentinel());
            // The URL from the holder is passed on as given, together with the shared params.
            observable = api.getNutritionProgramList(userId, urlHolder.url, params)
                .map(programReviewsVo -> new ProgramReviewsHolder(programReviewsVo));
        }
        else {
            observable = Observable.error(new Exception("No Profile"));
        }
        return observable;
    }
}
