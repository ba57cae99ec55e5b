/*
 * Builds the program-sharing calls as Observables over EftApi. The listing and metadata calls
 * identify the device through DeviceIdService and need no profile. Sharing requires the session
 * user id, and fetching one program uses the user id when present and the device id otherwise.
 * Each call posts a Sentinel and sends a copy of the shared params, and a missing id surfaces as
 * MissingProfileException from the returned Observable.
 */
package com.weldedor.droid90lib.api.request;

import android.text.TextUtils;

import com.squareup.otto.Bus;
import com.weldedor.droid90lib.analytics.NamedFlagHolder;
import com.weldedor.droid90lib.analytics.Sentinel;
import com.weldedor.droid90lib.api.payloads.CodeHolder;
import com.weldedor.droid90lib.api.payloads.LocaleHolder;
import com.weldedor.droid90lib.api.payloads.ProgramFlagHolder;
import com.weldedor.droid90lib.api.payloads.SharedProgramHolder;
import com.weldedor.droid90lib.api.payloads.SharedProgramsHolder;
import com.weldedor.droid90lib.api.payloads.SharedProgramsRequest;
import com.weldedor.droid90lib.api.payloads.SuperProgramNoteHolder;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.service.EftApi;
import com.weldedor.fitxt.exception.MissingProfileException;
import com.weldedor.fitxt.service.DeviceIdService;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ProgramShareRequests {

    private AppPreferences session;
    private Bus bus;
    private EftApi api;
    private Map<String, String> params;
    private DeviceIdService userIdProvider;

    public ProgramShareRequests(EftApi api, Bus bus, AppPreferences session, DeviceIdService provider, Map<String, String> params) {
        this.api = api;
        this.bus = bus;
        this.session = session;
        this.userIdProvider = provider;
        this.params = params;
    }

    public Observable<SharedProgramsHolder> getProgramList(final SharedProgramsRequest sharedProgramsRequest) {
        // The device id, not the session user, keys this list request, so no profile check is
        // done.
        final String keyHash = userIdProvider.getDeviceId();
        bus.post(new Sentinel());
        final Map<String, String> queryFields = new HashMap<>();
        queryFields.putAll(params);
        // Search text is sent only for the "listSearch" action, and only when it is non-null.
        if ("listSearch".equals(sharedProgramsRequest.action) && sharedProgramsRequest.searchText != null) {
            queryFields.put("searchText", sharedProgramsRequest.searchText);
        }
        if (sharedProgramsRequest.cursor != null) {
            queryFields.put("cursor", sharedProgramsRequest.cursor);
        }
        // The action travels as a query field here, whereas NutritionRequests.getNutritionList
        // passes it as its own argument.
        queryFields.put("action", sharedProgramsRequest.action);
        // Removing lastUpdated means a value carried in the shared params is never sent with a
        // listing.
        queryFields.remove("lastUpdated");
        // The response is paired with the request's action so the caller can tell which listing it
        // answers.
        return api.getList(keyHash, queryFields)
            .map(sharedPrograms -> new SharedProgramsHolder(sharedPrograms, sharedProgramsRequest.action));
    }

    public Observable<CodeHolder> shareProgram(final SuperProgramNoteHolder superProgramNoteHolder) {
        final String userId = session.getUserId();
        final Observable<CodeHolder> observable;
        if (!TextUtils.isEmpty(userId)) {
            bus.post(new Sentinel());
            final Map<String, String> queryFields = new HashMap<>();
            queryFields.putAll(params);
            // Of the calls in this class, only the share call stamps lastUpdated with the current
            // epoch milliseconds.
            queryFields.put("lastUpdated", new Date().getTime() + "");
            observable = api.shareProgram(userId, superProgramNoteHolder.note, queryFields, superProgramNoteHolder.program)
                .map(statusMessage -> new CodeHolder(statusMessage.message));
        }
        else {
            observable = Observable.error(new MissingProfileException());
        }
        return observable;
    }

    public Observable<SharedProgramHolder> getSharedProgramMeta(final LocaleHolder localeHolder) {
        final String userId = userIdProvider.getDeviceId();
        bus.post(new Sentinel());
        final Map<String, String> queryFields = new HashMap<>();
        queryFields.putAll(params);
        return api.getMeta(userId, localeHolder.locale, queryFields)
            .map(sharedProgramVo -> new SharedProgramHolder(sharedProgramVo));
    }

    public Observable<ProgramFlagHolder> getSharedProgram(final NamedFlagHolder namedFlagHolder) {
        final String regularUserId = session.getUserId();
        String userId;
        // With no session user and the flag off, the device id is used. With no session user and
        // the flag on, userId becomes null and the call fails below with MissingProfileException.
        // With a session user, that id is used whatever the flag says.
        if (regularUserId == null) {
            // without a profile the device id is used, unless the flag requires the profile
            userId = userIdProvider.getDeviceId();
            if (namedFlagHolder.enabled) {
                userId = regularUserId;
            }
        }
        else {
            userId = regularUserId;
        }

        final Observable<ProgramFlagHolder> observable;
        // Empty ids take the error path as well as null ones.
        if (!TextUtils.isEmpty(userId)) {
            bus.post(new Sentinel());
            final Map<String, String> queryFields = new HashMap<>();
            queryFields.putAll(params);
            // The flag is carried into the result, so the consumer sees the same choice that
            // picked the id.
            observable = api.getSharedProgram(userId, namedFlagHolder.name, queryFields)
                .map(shareProgramVo -> new ProgramFlagHolder(shareProgramVo, namedFlagHolder.enabled));
        }
        else {
            observable = Observable.error(new MissingProfileException());
        }
        return observable;
    }

}
