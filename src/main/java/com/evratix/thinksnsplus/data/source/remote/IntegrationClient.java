/*
 * Retrofit endpoints for the coin bill and for the goods that coins can buy. Both page with after,
 * which Retrofit leaves out of the URL when it is null.
 */
package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.thinksnsplus.data.beans.integration.CoinsBillBean;
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The signed-in user's coins: bill records and the goods coins buy.
 */
public interface IntegrationClient {
    /**
     * type is a plain int, so it is always sent; pass null as after for the first page.
     */
    @GET("api/v2/currency/orders")
    Observable<List<CoinsBillBean>> getBills(@Query("type") int type, @Query("after") Long after);

    @GET("api/v2/shop/exchange-goods")
    Observable<List<GoodsBean>> getExchangeGoods(@Query("after") Long after);
}
