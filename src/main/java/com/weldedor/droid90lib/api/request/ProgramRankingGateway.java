/*
 * Wraps the ranking and leaderboard calls on EftApi as Rx observables keyed by the stored user id.
 * Both methods check that id first. When it is null, they return an observable that errors with
 * MissingProfileException and the server is not called. Replies are mapped to holder types by
 * singleton mappers, and neither method sends extra headers.
 */
package com.weldedor.droid90lib.api.request;

import com.weldedor.droid90lib.api.payloads.RankingRequest;
import com.weldedor.droid90lib.api.payloads.RankingResultsHolder;
import com.weldedor.droid90lib.api.payloads.RankScoreHolder;
import com.weldedor.droid90lib.api.payloads.TimestampedTextHolder;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.service.EftApi;
import com.weldedor.fitxt.exception.MissingProfileException;

import java.util.HashMap;
import java.util.Map;

import app.logging.Logger;
import rx.Observable;

/**
 * Gateway for program ranking endpoint.
 */
public class ProgramRankingGateway {
    private EftApi api;
    private AppPreferences session;

    public ProgramRankingGateway(EftApi api, AppPreferences session) {
        this.api = api;
        this.session = session;
    }

    public Observable<RankingResultsHolder> rankMe(RankingRequest request) {
        Observable result;
        final String userId = session.getUserId();
        if (userId != null) {
            // The user id goes to rankMeInProgram both as its own argument and inside this query
            // map. Numeric request values are turned into strings with String.valueOf.
            final Map<String, String> query = new HashMap<>();
            query.put("userId", userId);
            query.put("pid", String.valueOf(request.programId));
            query.put("pName", request.programName);
            query.put("score", String.valueOf(request.score));
            // Location entries are added only when present. The other entries are always put.
            if (request.countryCode != null) query.put("countryCode", request.countryCode);
            if (request.countryName != null) query.put("countryName", request.countryName);
            if (request.stateCode != null) query.put("stateCode", request.stateCode);
            query.put("userNickname", request.userNickname);

            result = api.rankMeInProgram(userId, query)
                    .map(RankingResultsMapper.getInstance());

        } else {
            // The error is delivered on subscription rather than thrown from this method.
            result = Observable.error(new MissingProfileException());
        }
        return result;
    }

    public Observable<RankScoreHolder> fetchLeaderboard(TimestampedTextHolder holder) {
        Observable result;
        final String userId = session.getUserId();
        if (userId != null) {
            Logger.warn("making the call");
            // The holder's timestamp and text are passed through unchanged.
            result = api.getLeaderboard(userId, holder.timestamp, holder.text)
                    .map(UserProgramRankScoreMapper.getInstance());
        } else {
            // Same missing-profile path as rankMe, so subscribers see one error type for both
            // calls.
            result = Observable.error(new MissingProfileException());
        }
        return result;
    }
}
