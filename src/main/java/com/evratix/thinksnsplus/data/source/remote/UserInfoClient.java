/*
 * Declares the signed-in user's endpoints for UserInfoRepository; they depend on the Authorization
 * header that ServiceManager adds to each request.
 */
package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.thinksnsplus.data.beans.UserInfoBean;

import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.http.*;
import rx.Observable;

/**
 * The signed-in user.
 */
public interface UserInfoClient {
    @GET("api/v2/user")
    Observable<UserInfoBean> getCurrentLoginUserInfo();

    @GET("api/v2/user/invited")
    Observable<List<UserInfoBean>> getInvitedUsers();

    /**
     * PATCH with a form body, so type is sent as a form field.
     */
    @FormUrlEncoded
    @PATCH("api/v2/user/counts")
    Observable<JsonObject> clearUserMessageCount(@Field("type") String type);

    @POST("api/v2/user/share-task")
    Observable<JsonObject> doShareTask();
}
