/*
 * Retrofit endpoints for signing in and for server configs. Each returns an RxJava Observable, and
 * the request is made when it is subscribed.
 */
package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.beans.vip.VipConfigBean;

import retrofit2.http.*;
import rx.Observable;

/**
 * Sign-in and the server's configs.
 */
public interface CommonClient {
    /**
     * Sends login and password as form fields, not as JSON.
     */
    @FormUrlEncoded
    @POST("api/v2/auth/login")
    Observable<AuthBean> login(@Field("login") String account, @Field("password") String password);

    @GET("api/v2/bootstrappers")
    Observable<SystemConfigBean> getBootstrappersInfo();

    @GET("api/v2/vip/config")
    Observable<VipConfigBean> getVipConfig();
}
