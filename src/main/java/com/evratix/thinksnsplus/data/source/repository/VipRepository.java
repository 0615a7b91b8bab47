/*
 * Forwards the VIP order calls to VipClient on the io scheduler with no observeOn, so subscribers
 * run off the main thread. createVipOrder returns the new order, verifyVipOrder posts a payment
 * result under an order id, and upgradeVip posts with no body.
 */
package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.beans.vip.VipOrderBean;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;
import com.google.gson.JsonObject;

import javax.inject.Inject;

import rx.Observable;
import rx.schedulers.Schedulers;

public class VipRepository {
    private final ServiceManager mServiceManager;

    @Inject
    public VipRepository(ServiceManager serviceManager) {
        mServiceManager = serviceManager;
    }

    public Observable<VipOrderBean> createVipOrder(String level, String duration, String payType) {
        return mServiceManager.getVipClient().createVipOrder(level, duration, payType).subscribeOn(Schedulers.io());
    }

    public Observable<JsonObject> verifyVipOrder(long orderId, String payResult) {
        return mServiceManager.getVipClient().verifyVipOrder(orderId, payResult).subscribeOn(Schedulers.io());
    }

    public Observable<JsonObject> upgradeVip() {
        return mServiceManager.getVipClient().upgradeVip().subscribeOn(Schedulers.io());
    }
}
