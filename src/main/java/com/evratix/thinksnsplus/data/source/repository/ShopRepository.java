/*
 * Adapts ShopClient for callers: each method subscribes on the io scheduler and adds no observeOn,
 * so results come back on an io thread. It also turns boolean flags into the forms the server
 * expects. It chooses between paired endpoints for collect and top, sends collected as 1 or
 * nothing, and reduces the advert list to its first entry.
 */
package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.beans.RealAdvertListBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.beans.shop.*;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;
import com.evratix.thinksnsplus.data.source.remote.ShopClient;

import com.google.gson.JsonObject;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.schedulers.Schedulers;

public class ShopRepository {
    private final ServiceManager mServiceManager;

    @Inject
    public ShopRepository(ServiceManager serviceManager) {
        mServiceManager = serviceManager;
    }

    /**
     * Makes a new proxy per call from ServiceManager's shared Retrofit; nothing is cached here.
     */
    private ShopClient client() {
        return mServiceManager.getShopClient();
    }

    public Observable<List<GoodsBean>> getGoodsList(Long category, Integer brand, String keyword, boolean collected, Long after) {
        // A true collected sends collected=1. False passes null, which drops the parameter, so the
        // list is not filtered by collection.
        return client().getGoodsList(category, brand, keyword, collected ? 1 : null, after).subscribeOn(Schedulers.io());
    }

    public Observable<List<GoodsCategoriesBean>> getGoodsCategories() {
        return client().getGoodsCategories().subscribeOn(Schedulers.io());
    }

    public Observable<List<BrandBean>> getGoodsBrands(Integer limit, Long after) {
        return client().getGoodsBrands(limit, after).subscribeOn(Schedulers.io());
    }

    public Observable<RealAdvertListBean> getShopTopAdvert() {
        // subscribeOn is placed before map, but it still moves the whole chain, map included, onto
        // the io thread.
        return client().getShopAdverts().subscribeOn(Schedulers.io())
                .map(adverts -> adverts.isEmpty() ? null : adverts.get(0));
    }

    public Observable<ShoppingCartCountBean> getShoppingCartCount() {
        return client().getShoppingCartCount().subscribeOn(Schedulers.io());
    }

    public Observable<List<ShoppingCartBean>> getShoppingCart(Long after) {
        return client().getShoppingCart(after).subscribeOn(Schedulers.io());
    }

    public Observable<GoodsBean> getGoodsDetail(long id) {
        return client().getGoodsDetail(id).subscribeOn(Schedulers.io());
    }

    public Observable<GoodsBean> getBuyCondition(long id) {
        return client().getBuyCondition(id).subscribeOn(Schedulers.io());
    }

    public Observable<List<UserInfoBean>> getGoodsBuyers(long id) {
        return client().getGoodsBuyers(id).subscribeOn(Schedulers.io());
    }

    public Observable<JsonObject> checkCanComment(long id) {
        return client().checkCanComment(id).subscribeOn(Schedulers.io());
    }

    public Observable<JsonObject> addToShoppingCart(long goodsId, int count, String option) {
        return client().addToShoppingCart(goodsId, count, option).subscribeOn(Schedulers.io());
    }

    public Observable<JsonObject> collectGoods(long id, boolean collect) {
        // True posts to the collect path and false deletes from it; both answer with a JsonObject.
        return (collect ? client().collectGoods(id) : client().uncollectGoods(id)).subscribeOn(Schedulers.io());
    }

    public Observable<GoodsBean> updateGoods(long id, String title) {
        return client().updateGoods(id, title).subscribeOn(Schedulers.io());
    }

    public Observable<JsonObject> deleteGoods(long id) {
        return client().deleteGoods(id).subscribeOn(Schedulers.io());
    }

    public Observable<GoodsBean> topGoods(long id, String type, boolean top) {
        // Pinning makes the same choice: true puts and false deletes, each with the same type
        // query.
        return (top ? client().topGoods(id, type) : client().cancelTopGoods(id, type)).subscribeOn(Schedulers.io());
    }
}
