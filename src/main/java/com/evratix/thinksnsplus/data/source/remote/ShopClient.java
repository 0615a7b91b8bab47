package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.thinksnsplus.data.beans.RealAdvertListBean;
import com.evratix.thinksnsplus.data.beans.shop.BrandBean;
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean;
import com.evratix.thinksnsplus.data.beans.shop.GoodsCategoriesBean;
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartBean;
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartCountBean;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public interface ShopClient {
    /**
     * @param collected 1 for only the goods the signed-in user has collected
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
}
