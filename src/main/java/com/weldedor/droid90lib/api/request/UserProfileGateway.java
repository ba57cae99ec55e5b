/*
 * Fetches a subject's profile activity from EftApi as an Rx observable, but only while a user id
 * is stored in the session. When one is stored, it posts a Sentinel event on the bus and sends a
 * copy of the shared headers with a lastUpdated timestamp. The reply is wrapped through
 * UserProfileActivityMapper.
 */
package com.weldedor.droid90lib.api.request;

import android.text.TextUtils;

import com.squareup.otto.Bus;
import com.weldedor.droid90lib.analytics.Sentinel;
import com.weldedor.droid90lib.api.payloads.SubjectHolder;
import com.weldedor.droid90lib.api.payloads.UserActivityHolder;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.service.EftApi;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class UserProfileGateway {
    private EftApi api;
    private Bus bus;
    private AppPreferences session;
    private Map<String, String> headers;

    public UserProfileGateway(EftApi api, Bus bus, AppPreferences session,
            Map<String, String> headers) {
        this.api = api;
        this.bus = bus;
        this.session = session;
        this.headers = headers;
    }

    public Observable<UserActivityHolder> fetchUserProfileActivity(SubjectHolder subject) {
        Observable result;
        String userId = session.getUserId();
        // A null or empty stored id yields an observable that errors with a plain Exception rather
        // than MissingProfileException, and nothing is posted to the bus.
        if (!TextUtils.isEmpty(userId)) {
            bus.post(new Sentinel());

            Map<String, String> headers = new HashMap<>();
            // The map is copied so the per-call timestamp stays out of the shared headers.
            headers.putAll(this.headers);
            headers.put("lastUpdated", "" + new Date().getTime());

            // The request is keyed by the subject, not by the stored user id, which only acts as a
            // precondition.
            result = api.userProfileActivity(subject.subject, headers)
                    .map(UserProfileActivityMapper.getInstance());
        } else {
            result = Observable.error(new Exception("No User Profile"));
        }
        return result;
    }
}
