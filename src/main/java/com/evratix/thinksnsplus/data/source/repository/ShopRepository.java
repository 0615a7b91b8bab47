package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.beans.RealAdvertListBean;
import com.evratix.thinksnsplus.data.beans.shop.BrandBean;
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean;
import com.evratix.thinksnsplus.data.beans.shop.GoodsCategoriesBean;
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartBean;
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartCountBean;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;
import com.evratix.thinksnsplus.data.source.remote.ShopClient;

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

    private ShopClient client() {
        return mServiceManager.getShopClient();
    }

    public Observable<List<GoodsBean>> getGoodsList(Long category, Integer brand, String keyword, boolean collected, Long after) {
        return client().getGoodsList(category, brand, keyword, collected ? 1 : null, after).subscribeOn(Schedulers.io());
    }

    public Observable<List<GoodsCategoriesBean>> getGoodsCategories() {
        return client().getGoodsCategories().subscribeOn(Schedulers.io());
    }

    public Observable<List<BrandBean>> getGoodsBrands(Integer limit, Long after) {
        return client().getGoodsBrands(limit, after).subscribeOn(Schedulers.io());
    }

    /** @return the shop's first advert, or an empty answer when it has none */
    public Observable<RealAdvertListBean> getShopTopAdvert() {
        return client().getShopAdverts().subscribeOn(Schedulers.io())
                .map(adverts -> adverts.isEmpty() ? null : adverts.get(0));
    }

    public Observable<ShoppingCartCountBean> getShoppingCartCount() {
        return client().getShoppingCartCount().subscribeOn(Schedulers.io());
    }

    public Observable<List<ShoppingCartBean>> getShoppingCart(Long after) {
        return client().getShoppingCart(after).subscribeOn(Schedulers.io());
    }
}
