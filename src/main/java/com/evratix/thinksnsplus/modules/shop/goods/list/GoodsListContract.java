/*
 * Defines the goods list MVP pair. The view supplies the filters a list request needs (category,
 * brand, page type and search key) and receives adverts, brands, categories and cart counts. The
 * presenter loads these and can release its pending list request.
 */
package com.evratix.thinksnsplus.modules.shop.goods.list;

import com.evratix.common.mvp.ITSListPresenter;
import com.evratix.common.mvp.ITSListView;
import com.evratix.thinksnsplus.data.beans.RealAdvertListBean;
import com.evratix.thinksnsplus.data.beans.shop.*;

import java.util.List;

public interface GoodsListContract {
    interface View extends ITSListView<GoodsBean, GoodsListPresenter> {
        /**
         * Null or 0 means no category filter.
         */
        Long getCurrenCategoryId();

        Integer getBrandId();

        /**
         * Page type 2 asks for the collected goods.
         */
        int getPageType();

        String getSearchKey();

        void showTopAdvert(RealAdvertListBean data);

        void updateGoodsBrands(List<BrandBean> data);

        void updateGoodsCategories(List<GoodsCategoriesBean> data);

        void updateShoppingCartCount(ShoppingCartCountBean data);
    }

    interface Presenter extends ITSListPresenter<GoodsBean> {
        void getShopTopAdvert();

        void getGoodsCategories();

        void getGoodsBrands();

        /**
         * Cancels the list request still in flight, if there is one.
         */
        void releaseRequst();

        void getShoppingCartCount();
    }
}
