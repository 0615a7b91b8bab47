/*
 * Declares the shop endpoints as Retrofit methods that return RxJava 1 Observables, called by
 * ShopRepository through ServiceManager. The paths are relative, so they resolve against the base
 * URL set in ServiceManager. Retrofit leaves null values for the boxed @Query parameters out of
 * the URL, and that is how optional filters and a missing after are expressed.
 */
package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.thinksnsplus.data.beans.RealAdvertListBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.beans.shop.*;

import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.http.*;
import rx.Observable;

public interface ShopClient {
    /**
     * ShopRepository passes collected as 1 or null, so a false flag leaves the parameter out.
     */
    @GET("api/v2/shop/goods")
    Observable<List<GoodsBean>> getGoodsList(@Query("category") Long category, @Query("brand") Integer brand,
                                             @Query("keyword") String keyword, @Query("collected") Integer collected,
                                             @Query("after") Long after);

    @GET("api/v2/shop/categories")
    Observable<List<GoodsCategoriesBean>> getGoodsCategories();

    @GET("api/v2/shop/brands")
    Observable<List<BrandBean>> getGoodsBrands(@Query("limit") Integer limit, @Query("after") Long after);

    @GET("api/v2/advertisingspace/shop")
    Observable<List<RealAdvertListBean>> getShopAdverts();

    @GET("api/v2/shop/cart/count")
    Observable<ShoppingCartCountBean> getShoppingCartCount();

    @GET("api/v2/shop/cart")
    Observable<List<ShoppingCartBean>> getShoppingCart(@Query("after") Long after);

    @GET("api/v2/shop/goods/{id}")
    Observable<GoodsBean> getGoodsDetail(@Path("id") long id);

    @GET("api/v2/shop/goods/{id}/buy-condition")
    Observable<GoodsBean> getBuyCondition(@Path("id") long id);

    @GET("api/v2/shop/goods/{id}/buyers")
    Observable<List<UserInfoBean>> getGoodsBuyers(@Path("id") long id);

    @GET("api/v2/shop/goods/{id}/can-comment")
    Observable<JsonObject> checkCanComment(@Path("id") long id);

    @FormUrlEncoded
    @POST("api/v2/shop/cart")
    Observable<JsonObject> addToShoppingCart(@Field("goods_id") long goodsId, @Field("count") int count, @Field("option") String option);

    /**
     * Collecting and uncollecting share one path and differ only in method, POST versus DELETE;
     * ShopRepository.collectGoods picks between them.
     */
    @POST("api/v2/shop/goods/{id}/collect")
    Observable<JsonObject> collectGoods(@Path("id") long id);

    @DELETE("api/v2/shop/goods/{id}/collect")
    Observable<JsonObject> uncollectGoods(@Path("id") long id);

    @FormUrlEncoded
    @PATCH("api/v2/shop/goods/{id}")
    Observable<GoodsBean> updateGoods(@Path("id") long id, @Field("title") String title);

    @DELETE("api/v2/shop/goods/{id}")
    Observable<JsonObject> deleteGoods(@Path("id") long id);

    /**
     * Pinning works the same way with PUT and DELETE on the top path, and type travels as a query
     * parameter in both.
     */
    @PUT("api/v2/shop/goods/{id}/top")
    Observable<GoodsBean> topGoods(@Path("id") long id, @Query("type") String type);

    @DELETE("api/v2/shop/goods/{id}/top")
    Observable<GoodsBean> cancelTopGoods(@Path("id") long id, @Query("type") String type);
}
