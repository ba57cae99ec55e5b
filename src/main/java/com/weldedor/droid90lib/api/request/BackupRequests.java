/*
 * Builds the backup-related server calls as Observables, each wrapping the EftApi result in a
 * payload holder type. Every method reads the signed-in user from AppPreferences first. With no
 * usable user it returns Observable.error and makes no api call. The shared params map is
 * forwarded unchanged on each call, and a Sentinel is posted on the bus before the token, restore
 * and new-token calls.
 */
package com.weldedor.droid90lib.api.request;

import android.text.TextUtils;

import com.squareup.otto.Bus;
import com.weldedor.droid90lib.analytics.Sentinel;
import com.weldedor.droid90lib.api.payloads.BackupTokenHolder;
import com.weldedor.droid90lib.api.payloads.EmptyPayload;
import com.weldedor.droid90lib.api.payloads.InputStreamHolder;
import com.weldedor.droid90lib.api.payloads.KeyHolder;
import com.weldedor.droid90lib.api.payloads.StringValueHolder;
import com.weldedor.droid90lib.api.payloads.TimedLabelEntry;
import com.weldedor.droid90lib.api.payloads.TokenArrayHolder;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.model.UserProfile;
import com.weldedor.droid90lib.service.EftApi;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class BackupRequests {
    
    private AppPreferences session;
    private Bus bus;
    private EftApi api;
    /**
     * Extra fields sent with every api call; the map given to the constructor is stored by
     * reference, not copied.
     */
    private Map<String, String> params;

    public BackupRequests(EftApi api, Bus bus, AppPreferences session, Map<String, String> params) {
        this.api = api;
        this.bus = bus;
        this.session = session;
        this.params = params;
    }

    public Observable<TokenArrayHolder> getTokens() {
        final String userId = session.getUserId();
        final Observable<TokenArrayHolder> observable;
        // A null or empty user id counts as no profile, and the error Observable then fails at
        // subscription without contacting the server.
        if (!TextUtils.isEmpty(userId)) {
            // The Sentinel is posted when this method is called, before anything subscribes to the
            // returned Observable.
            bus.post(new Sentinel());
            observable = api.getTokenModels(userId, params)
                .map(models -> new TokenArrayHolder((List) models));
        }
        else {
            observable = Observable.error(new Throwable("No Profile"));
        }
        return observable;
    }

    public Observable<InputStreamHolder> restore(final StringValueHolder stringValue) {
        final String userId = session.getUserId();
        final Observable<InputStreamHolder> observable;
        if (!TextUtils.isEmpty(userId)) {
            bus.post(new Sentinel());
            // The response body is passed on as a byte stream rather than read here, so whoever
            // consumes the holder reads the restored data.
            observable = api.restore(userId, stringValue.text, params)
                .map(responseBody -> new InputStreamHolder(responseBody.byteStream()));
        }
        else {
            observable = Observable.error(new Throwable("No Profile"));
        }
        return observable;
    }

    public Observable<KeyHolder> uploadBackup(TimedLabelEntry labelEntry) {
        final UserProfile userProfile = session.getUserProfile();
        final Observable<KeyHolder> observable;
        // Both a profile object and a non-empty id inside it are required before the upload is
        // built.
        if (userProfile != null && !TextUtils.isEmpty(userProfile.getUserId())) {
            // labelEntry.label is used as a file path, and OkHttp opens that file only when the
            // body is written, not at this line.
            RequestBody requestBody = RequestBody.create(MediaType.parse("binary/octet-stream"), new File(labelEntry.label));
            // A null timestamp is sent as null, otherwise as its decimal text, e.g. 42 becomes
            // "42".
            observable = api.uploadBackup(labelEntry.name, labelEntry.timestamp != null ? labelEntry.timestamp + "" : null, params, requestBody)
                .map(statusMessage -> new KeyHolder(statusMessage.message));
        }
        else {
            observable = Observable.error(new Throwable("No User Profile"));
        }
        return observable;
    }

    public Observable<BackupTokenHolder> getNewBackupToken(final EmptyPayload payload) {
        final String userId = session.getUserId();
        final Observable<BackupTokenHolder> observable;
        if (!TextUtils.isEmpty(userId)) {
            bus.post(new Sentinel());
            observable = api.getNewBackupToken(userId, params)
                .map(backupTokenVo -> new BackupTokenHolder(backupTokenVo));
        }
        else {
            observable = Observable.error(new Throwable("No Profile"));
        }
        return observable;
    }
}
