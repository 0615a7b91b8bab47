/*
 * Declares the VIP order endpoints used by VipRepository. createVipOrder posts level, duration and
 * pay type, verifyVipOrder posts a payment result for an order id, and upgradeVip posts with no
 * body.
 */
package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.thinksnsplus.data.beans.vip.VipOrderBean;
import com.google.gson.JsonObject;

import retrofit2.http.*;
import rx.Observable;

/**
 * Buying and upgrading VIP cards.
 */
public interface VipClient {
    @FormUrlEncoded
    @POST("api/v2/vip/orders")
    Observable<VipOrderBean> createVipOrder(@Field("level") String level, @Field("duration") String duration, @Field("pay_type") String payType);

    @FormUrlEncoded
    @POST("api/v2/vip/orders/{id}/verify")
    Observable<JsonObject> verifyVipOrder(@Path("id") long orderId, @Field("result") String payResult);

    @POST("api/v2/vip/upgrade")
    Observable<JsonObject> upgradeVip();
}
