/*
 * Builds Rx observables for two program-activity calls on EftApi. The popularity fetch identifies
 * the caller by device id. The check-in uses the stored user id and fails with
 * MissingProfileException when none is stored. Both calls send a copy of the shared headers plus a
 * lastUpdated timestamp, and both map the reply through a singleton mapper.
 */
package com.weldedor.droid90lib.api.request;

import com.weldedor.droid90lib.api.payloads.EmptyRequest;
import com.weldedor.droid90lib.api.payloads.NoteHolder;
import com.weldedor.droid90lib.api.payloads.PopularityPairListHolder;
import com.weldedor.droid90lib.api.payloads.TextHolder;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.service.EftApi;
import com.weldedor.fitxt.exception.MissingProfileException;
import com.weldedor.fitxt.service.DeviceIdService;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ProgramActivityGateway {
    private EftApi api;
    private AppPreferences session;
    /**
     * Base headers shared by every call. They are copied and never modified here.
     */
    private Map<String, String> headers;
    private DeviceIdService userIdProvider;

    public ProgramActivityGateway(EftApi api, AppPreferences session,
            DeviceIdService userIdProvider, Map<String, String> headers) {
        this.api = api;
        this.session = session;
        this.userIdProvider = userIdProvider;
        this.headers = headers;
    }

    /**
     * Package-visible so CheckInResultMapper can call it. The integer result is discarded, so
     * callers learn success or failure only through the observable.
     */
    static EmptyRequest mapCheckInResult(Integer result) {
        return new EmptyRequest();
    }

    public Observable<PopularityPairListHolder> fetchPopularityLast30(TextHolder textHolder) {
        String userId = userIdProvider.getDeviceId();

        // The map is copied so the per-call timestamp, epoch milliseconds as a decimal string,
        // never ends up in the shared map.
        Map<String, String> headers = new HashMap<>();
        headers.putAll(this.headers);
        headers.put("lastUpdated", "" + new Date().getTime());

        return api.programPopularityLast30(userId, textHolder.text, headers)
                .map(PopularityListMapper.getInstance());
    }

    public Observable<EmptyRequest> checkIn(final NoteHolder noteHolder) {
        Observable result;

        String userId = session.getUserId();
        // Only a null id is rejected here, so an empty stored id still reaches the API.
        if (userId != null) {
            Map<String, String> headers = new HashMap<>();
            headers.putAll(this.headers);
            headers.put("lastUpdated", "" + new Date().getTime());

            result = api.checkIn(userId, noteHolder.note, headers)
                    .map(CheckInResultMapper.getInstance());
        } else {
            // The error is delivered on subscription instead of being thrown, so callers handle a
            // missing profile in onError.
            result = Observable.error(new MissingProfileException());
        }
        return result;
    }
}
