/*
 * Declares the Retrofit HTTP endpoints the app calls, each returning an RxJava Observable that,
 * under Retrofit's call adapter, performs its request only when subscribed. Two calling styles
 * coexist. The /user-api/v1 routes send the user id as a userId header and put identifiers in the
 * path. The journal, userProfile, backupV2, rateProgramV2 and sharedProgramV3 routes send userId
 * as a query value and select the operation with an action value, either fixed in the URL or
 * passed in. Most methods also take a QueryMap of extra fields appended to the query string, and
 * the multipart methods carry request bodies or converter-serialized objects as parts.
 */
package com.weldedor.droid90lib.service;

import com.weldedor.droid90lib.api.StatusMessage;
import com.weldedor.droid90lib.api.model.PopularityPairVo;
import com.weldedor.droid90lib.api.model.RankingResults;
import com.weldedor.droid90lib.model.PostsFeedTransportVo;
import com.weldedor.droid90lib.model.RequestBackupTokenVo;
import com.weldedor.droid90lib.model.SharedNutritionProgramsTransportVo;
import com.weldedor.droid90lib.model.SharedProgramsTransportVo;
import com.weldedor.droid90lib.model.SuperNutritionProgramVo;
import com.weldedor.droid90lib.model.SuperProgramVo;
import com.weldedor.droid90lib.model.TokenModel;
import com.weldedor.droid90lib.model.UserFeedEntryExtendedAction;
import com.weldedor.droid90lib.model.UserProfileActivityTransportVo;
import com.weldedor.droid90lib.transport.UserProgramRankScoreTransportVo;
import com.weldedor.nm.model.SharedNutritionProgramVo;
import com.weldedor.pm.model.ProgramReviewsVo;
import com.weldedor.pm.model.RatingReviewsVo;
import com.weldedor.pm.model.SharedProgramVo;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * API EFT Service interface
 */
public interface EftApi {
    /**
     * Multipart profile upload: the ids and email go in the query string, while the uploaded and
     * profile parts are sent as the RequestBody objects the caller built, with whatever media type
     * it gave them.
     */
    @Multipart
    @POST("/userProfile/")
    Observable<StatusMessage> upload(@Query("userId") String userId,
                                     @Query("fileId") String fileId,
                                     @Query("userEmail") String userEmail,
                                     @Part("uploaded") RequestBody uploaded,
                                     @Part("profile") RequestBody profile);

    /**
     * The response body is converted to an Integer by the client's converter, so the reply is read
     * as a bare number rather than a StatusMessage.
     */
    @POST("/user-api/v1/programs/{pid}/checkIn")
    Observable<Integer> checkIn(@Header("userId") String userId,
                                @Path("pid") String pid,
                                @QueryMap Map<String, String> fields);

    /**
     * The last30 path segment fixes the window, so no range parameter is sent; the reply is a list
     * of PopularityPairVo.
     */
    @GET("/user-api/v1/programs/{pid}/popularity/last30")
    Observable<List<PopularityPairVo>> programPopularityLast30(@Header("userId") String userId,
                                                               @Path("pid") String pid,
                                                               @QueryMap Map<String, String> fields);

    /**
     * PUT with no body parameter, so everything identifying this ranking request travels in the
     * fields map.
     */
    @PUT("/user-api/v1/ranking/")
    Observable<RankingResults> rankMeInProgram(@Header("userId") String userId,
                                                 @QueryMap Map<String, String> fields);

    /**
     * Retrofit omits null query values, so a null cursor sends no cursor parameter; a non-null
     * value is passed through to fetch a further page.
     */
    @GET("/user-api/v1/ranking/leaderboard/{pid}")
    Observable<UserProgramRankScoreTransportVo> getLeaderboard(@Header("userId") String userId,
                                                         @Path("pid") Long programId,
                                                         @Query("cursor") String cursor);

    /**
     * The order value becomes a path segment, and Retrofit rejects a null path value, so it must
     * be non-null.
     */
    @GET("/user-api/v1/share/nutrition/program/list/{order}")
    Observable<SharedNutritionProgramsTransportVo> getNutritionList(@Header("userId") String userId,
                                                     @Path("order") String order,
                                                     @QueryMap Map<String, String> fields);

    /**
     * Same npid route shape as getNutritionMeta, but /get maps to the full SuperNutritionProgramVo
     * while /meta maps to SharedNutritionProgramVo.
     */
    @GET("/user-api/v1/share/nutrition/program/{npid}/get")
    Observable<SuperNutritionProgramVo> getSharedNutritionProgram(@Header("userId") String userId,
                                                            @Path("npid") String npid,
                                                            @QueryMap Map<String, String> fields);

    @GET("/user-api/v1/share/nutrition/program/{npid}/meta")
    Observable<SharedNutritionProgramVo> getNutritionMeta(@Header("userId") String userId,
                                                           @Path("npid") String npid,
                                                           @QueryMap Map<String, String> fields);

    /**
     * Maps to the same ProgramReviewsVo type that getList returns for training program reviews.
     */
    @GET("/user-api/v1/rating/nutrition/program/{npid}/list")
    Observable<com.weldedor.pm.model.ProgramReviewsVo> getNutritionProgramList(@Header("userId") String userId,
                                                                @Path("npid") String npid,
                                                                @QueryMap Map<String, String> fields);

    /**
     * The review object goes as the data part and is serialized by the converter the Retrofit
     * instance is built with; email and nickname ride in the query string.
     */
    @Multipart
    @POST("/user-api/v1/rating/nutrition/program/{npid}")
    Observable<StatusMessage> rateNutritionProgram(@Header("userId") String userId,
                                                    @Path("npid") String npid,
                                                    @Query("userEmail") String userEmail,
                                                    @Query("userNickName") String userNickName,
                                                    @Part("data") RatingReviewsVo report);

    /**
     * Shares a whole nutrition program: the full SuperNutritionProgramVo is the data part and the
     * id is the npid query value.
     */
    @Multipart
    @POST("/user-api/v1/share/nutrition/program/share")
    Observable<StatusMessage> shareNutritionProgram(@Header("userId") String userId,
                                                     @Query("npid") String npid,
                                                     @QueryMap Map<String, String> fields,
                                                     @Part("data") SuperNutritionProgramVo data);

    /**
     * Called by PostDayNotesService: fileId gets the encoded photo path, uploaded the JPEG bytes,
     * and notes the JSON note. When uploaded is null, Retrofit skips that part and the post goes
     * without a photo.
     */
    @Multipart
    @POST("/journal/")
    Observable<StatusMessage> uploadJournal(@Query("userId") String userId,
                    @Query("fileId") String fileId,
                    @Query("postId") String postId,
                    @Part("uploaded") RequestBody uploaded,
                    @Part("notes") RequestBody notes
    );


    /**
     * The action value chooses the journal operation; a null cursor is omitted from the query.
     */
    @GET("/journal/")
    Observable<PostsFeedTransportVo> getFeedEntries(@Query("userEmail") String userEmail,
                                                    @Query("userId") String userId,
                                                    @Query("action") String action,
                                                    @Query("cursor") String cursor,
                                                    @QueryMap Map<String, String> fields
    );

    /**
     * Retrofit keeps the action=listUserPosts query written in the URL and appends userId, cursor
     * and the fields map after it.
     */
    @GET("/journal/?action=listUserPosts")
    Observable<PostsFeedTransportVo> getUserFeedEntries(@Query("userId") String userId,
                                                    @Query("cursor") String cursor,
                                                    @QueryMap Map<String, String> fields
    );



    /**
     * reviewerId, actionPostTime and content are passed straight through as query values, and any
     * left null are omitted.
     */
    @GET("/journal/?action=getCommentsList")
    Observable<List<UserFeedEntryExtendedAction>> userFeedEntryCommentsList(@Query("userId") String userId,
                                                                                    @Query("postId") String postId,
                                                                                  @Query("reviewerId") String reviewerId,
                                                                                  @Query("actionPostTime") Long actionPostTime,
                                                                                  @Query("content") String content,
                                                                                  @QueryMap Map<String, String> fields);

    /**
     * Same endpoint as getFeedEntries but mapped to a StatusMessage; any content text is
     * URL-encoded into the query string.
     */
    @GET("/journal/")
    Observable<StatusMessage> userFeedEntryAction(@Query("userId") String userId,
                                                  @Query("postId") String postId,
                                                  @Query("action") String action,
                                                  @Query("reviewerId") String reviewerId,
                                                  @Query("actionPostTime") Long actionPostTime,
                                                  @Query("content") String content,
                                                  @QueryMap Map<String, String> fields);



    /**
     * Same endpoint as userFeedEntryAction without time or content; the action value is what tells
     * the requests apart.
     */
    @GET("/journal/")
    Observable<StatusMessage> acceptRejectPost(@Query("userId") String userId,
                                               @Query("postId") String postId,
                                                  @Query("reviewerId") String reviewerId,
                                                  @Query("action") String action,
                                                  @QueryMap Map<String, String> fields);


    @GET("/userProfile/?action=get")
    Observable<UserProfileActivityTransportVo> userProfileActivity(@Query("userId") String userId,
                                                                   @QueryMap Map<String, String> fields);

    @GET("/backupV2/?action=getTokens")
    Observable<List<TokenModel>> getTokenModels(@Query("userId") String userId,
                                                @QueryMap Map<String, String> fields);

    @GET("/backupV2/?action=backup")
    Observable<RequestBackupTokenVo> getNewBackupToken(@Query("userId") String userId,
                                               @QueryMap Map<String, String> fields);

    /**
     * Returns the raw ResponseBody so the subscriber can stream the restored data itself; the
     * subscriber has to read or close it to release the connection.
     */
    @GET("/backupV2/?action=restore")
    Observable<ResponseBody> restore(@Query("userId") String userId,
                                     @Query("selectedToken") String selectedToken,
                                     @QueryMap Map<String, String> fields);

    /**
     * The part name embeds a closing quote and a filename attribute, so the generated
     * Content-Disposition header also carries filename="backupData" and the part arrives as a file
     * upload.
     */
    @Multipart
    @POST("/backupV2/")
    Observable<StatusMessage> uploadBackup(@Query("token") String token,
                                           @Query("lastUpdated") String lastUpdated,
                                           @QueryMap Map<String, String> fields,
                                           @Part("backupData\"; filename=\"backupData\" ") RequestBody body
    );

    /**
     * Same data part as rateNutritionProgram, but userId is a query value instead of a header and
     * pid names the program.
     */
    @Multipart
    @POST("/rateProgramV2/")
    Observable<StatusMessage> rateProgram(@Query("userId") String userId,
                                          @Query("pid") String pid,
                                          @Query("userEmail") String userEmail,
                                          @Query("userNickName") String userNickName,
                                          @Part("data") RatingReviewsVo report
    );

    /**
     * Overloaded with the sharedProgramV3 getList below; this one takes a pid and returns that
     * program's reviews.
     */
    @GET("/rateProgramV2/")
    Observable<ProgramReviewsVo> getList(@Query("userId") String userId,
                                         @Query("pid") String pid,
                                         @QueryMap Map<String, String> fields);


    /**
     * Fixed action=get maps to the full SuperProgramVo; getMeta below uses action=getMeta on the
     * same endpoint and maps to SharedProgramVo.
     */
    @GET("/sharedProgramV3/?action=get")
    Observable<SuperProgramVo> getSharedProgram(@Query("userId") String userId,
                                                @Query("pid") String pid,
                                                @QueryMap Map<String, String> fields);

    @GET("/sharedProgramV3/?action=getMeta")
    Observable<SharedProgramVo> getMeta(@Query("userId") String userId,
                                        @Query("pid") String pid,
                                        @QueryMap Map<String, String> fields);


    /**
     * No action is fixed in this URL, so any action or paging values come from the fields map.
     */
    @GET("/sharedProgramV3/")
    Observable<SharedProgramsTransportVo> getList(@Query("userId") String userId,
                                                  @QueryMap Map<String, String> fields);

    /**
     * Counterpart of shareNutritionProgram for training programs: the full SuperProgramVo is the
     * data part and pid is a query value.
     */
    @Multipart
    @POST("/sharedProgramV3/")
    Observable<StatusMessage> shareProgram(@Query("userId") String userId,
                                           @Query("pid") String pid,
                                           @QueryMap Map<String, String> fields,
                                           @Part("data") SuperProgramVo data);

}
