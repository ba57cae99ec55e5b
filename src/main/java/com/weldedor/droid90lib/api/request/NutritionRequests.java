/*
 * Builds the calls for sharing nutrition programs as Observables over EftApi, converting each
 * response with a mapper from this package. Each method needs a non-empty session user id; without
 * one it returns Observable.error with an Exception and contacts nothing. With an id it posts a
 * Sentinel and sends a copy of the shared params. Only shareNutritionProgram adds a lastUpdated
 * time, and getNutritionList also turns the request's list action and paging cursor into query
 * fields.
 */
package com.weldedor.droid90lib.api.request;

import android.text.TextUtils;

import com.squareup.otto.Bus;
import com.weldedor.droid90lib.analytics.Sentinel;
import com.weldedor.droid90lib.analytics.TextHolder;
import com.weldedor.droid90lib.api.StatusMessage;
import com.weldedor.droid90lib.api.payloads.DescriptionHolder;
import com.weldedor.droid90lib.api.payloads.NameTextHolder;
import com.weldedor.droid90lib.api.payloads.NutritionListRequest;
import com.weldedor.droid90lib.api.payloads.SharedNutritionHolder;
import com.weldedor.droid90lib.api.payloads.SharedNutritionListHolder;
import com.weldedor.droid90lib.api.payloads.SuperNutritionHolder;
import com.weldedor.droid90lib.api.payloads.SuperNutritionProgramNoteHolder;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.model.SharedNutritionProgramsTransportVo;
import com.weldedor.droid90lib.service.EftApi;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class NutritionRequests {
    private AppPreferences session;
    private Bus bus;
    private EftApi api;
    private Map<String, String> params;

    public NutritionRequests(EftApi api, Bus bus, AppPreferences session, Map<String, String> params) {
        this.api = api;
        this.bus = bus;
        this.session = session;
        this.params = params;
    }

    /**
     * Keeps the message text of the StatusMessage as the description.
     */
    static DescriptionHolder mapStatusMessage(StatusMessage statusMessage) {
        return new DescriptionHolder(statusMessage.message);
    }

    /**
     * Pairs the response with the action of the request that produced it, so a list result can be
     * matched to the listing it came from.
     */
    static SharedNutritionListHolder mapSharedNutritionPrograms(NutritionListRequest request, SharedNutritionProgramsTransportVo vo) {
        return new SharedNutritionListHolder(vo, request.action);
    }
    
    public Observable<DescriptionHolder> shareNutritionProgram(final SuperNutritionProgramNoteHolder holder) {

        final String userId = session.getUserId();
        final Observable<DescriptionHolder> observable;
        if (!TextUtils.isEmpty(userId)) {
            bus.post(new Sentinel());
            // Copying params keeps the lastUpdated entry below out of the shared map used by the
            // other calls.
            final Map<String, String> queryFields = new HashMap<>();
            queryFields.putAll(params);
            queryFields.put("lastUpdated", new Date().getTime() + "");
            observable = api.shareNutritionProgram(userId, holder.note, queryFields, holder.program)
                .map(StatusMessageMapper.getInstance());
        }
        else {
            observable = Observable.error(new Exception("No User Profile"));
        }
        return observable;
    }

    public Observable<SharedNutritionHolder> getNutritionMeta(final NameTextHolder holder) {
        final String userId = session.getUserId();
        final Observable<SharedNutritionHolder> observable;
        if (!TextUtils.isEmpty(userId)) {
            bus.post(new Sentinel());
            final Map<String, String> queryFields = new HashMap<>();
            queryFields.putAll(params);
            // No lastUpdated is added here, unlike shareNutritionProgram.
            observable = api.getNutritionMeta(userId, holder.name, queryFields)
                .map(SharedNutritionProgramMapper.getInstance());
        }
        else {
            observable = Observable.error(new Exception("No User Profile"));
        }
        return observable;
    }

    public Observable<SharedNutritionListHolder> getNutritionList(final NutritionListRequest request) {
        final String userId = session.getUserId();
        final Observable<SharedNutritionListHolder> observable;
        if (!TextUtils.isEmpty(userId)) {
            bus.post(new Sentinel());
            final Map<String, String> queryFields = new HashMap<>();
            queryFields.putAll(params);
            // Request actions are mapped to the shorter form sent to the api, e.g. "listRating"
            // becomes "rating". Any unknown action, and "listSearch" without search text, leave
            // the action as an empty string.
            String action = "";
            switch (request.action) {
            case "listDate":
                action = "date";
                break;
            case "listInstalls":
                action = "installs";
                break;
            case "listRating":
                action = "rating";
                break;
            case "listSearch":
                if (request.searchText != null) {
                    action = "search";
                    // searchText is added only together with the "search" action, so a search
                    // request with null text is not sent as a search.
                    queryFields.put("searchText", request.searchText);
                }
                break;
            default:
                break;
            }
            // A null cursor leaves the key out entirely rather than sending an empty value.
            if (request.cursor != null) {
                queryFields.put("cursor", request.cursor);
            }
            // Any lastUpdated entry coming from the shared params is stripped, so listing requests
            // never carry it.
            queryFields.remove("lastUpdated");
            observable = api.getNutritionList(userId, action, queryFields)
                .map(SharedNutritionProgramsMapper.of(request));
        }
        else {
            observable = Observable.error(new Exception("No User Profile"));
        }
        return observable;
    }

    public Observable<SuperNutritionHolder> getSharedNutritionProgram(final TextHolder holder) {
        final String userId = session.getUserId();
        final Observable<SuperNutritionHolder> observable;
        if (!TextUtils.isEmpty(userId)) {
            bus.post(new Sentinel());
            final Map<String, String> queryFields = new HashMap<>();
            queryFields.putAll(params);
            observable = api.getSharedNutritionProgram(userId, holder.text, queryFields)
                .map(SuperNutritionProgramMapper.getInstance());
        }
        else {
            observable = Observable.error(new Exception("No User Profile"));
        }
        return observable;
    }
}
