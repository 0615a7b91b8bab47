/*
 * Retrofit endpoints for feeds, their comments and one question lookup. Paged calls take after,
 * and a null after is left out of the URL.
 */
package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.thinksnsplus.data.beans.DynamicCommentBean;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.http.*;
import rx.Observable;

/**
 * Dynamics (answers and posts about goods), their comments, and questions.
 */
public interface DynamicClient {
    @GET("api/v2/feeds")
    Observable<List<DynamicDetailBean>> getDynamics(@Query("type") String type, @Query("source") Long source,
                                                    @Query("sort") String sort, @Query("after") Long after);

    /**
     * The caller builds the MultipartBody, so text fields and files go out in one request.
     */
    @POST("api/v2/feeds")
    Observable<DynamicDetailBean> sendDynamic(@Body MultipartBody body);

    @DELETE("api/v2/feeds/{id}")
    Observable<JsonObject> deleteDynamic(@Path("id") long id);

    /**
     * Sends no body; only the feed id in the path says what is adopted.
     */
    @PUT("api/v2/feeds/{id}/adoption")
    Observable<JsonObject> adoptAnswer(@Path("id") long id);

    @GET("api/v2/feeds/{id}/comments")
    Observable<List<DynamicCommentBean>> getComments(@Path("id") long id, @Query("after") Long after);

    /**
     * The comment text goes as a form field named body.
     */
    @FormUrlEncoded
    @POST("api/v2/feeds/{id}/comments")
    Observable<DynamicCommentBean> sendComment(@Path("id") long id, @Field("body") String body);

    /**
     * Returns a raw JsonObject that the caller reads itself.
     */
    @GET("api/v2/questions/{id}")
    Observable<JsonObject> getQuestion(@Path("id") int id);
}
