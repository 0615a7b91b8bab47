/*
 * Fetches coin bills and exchangeable goods from IntegrationClient on the io scheduler, passing
 * type and after through unchanged. Neither method adds observeOn, so results arrive off the main
 * thread and callers must switch before touching views.
 */
package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.beans.integration.CoinsBillBean;
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.schedulers.Schedulers;

public class IntegrationRepository {
    private final ServiceManager mServiceManager;

    @Inject
    public IntegrationRepository(ServiceManager serviceManager) {
        mServiceManager = serviceManager;
    }

    public Observable<List<CoinsBillBean>> getBills(int type, Long after) {
        return mServiceManager.getIntegrationClient().getBills(type, after).subscribeOn(Schedulers.io());
    }

    public Observable<List<GoodsBean>> getExchangeGoods(Long after) {
        return mServiceManager.getIntegrationClient().getExchangeGoods(after).subscribeOn(Schedulers.io());
    }
}
