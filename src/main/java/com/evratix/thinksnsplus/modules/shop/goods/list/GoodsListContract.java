package com.evratix.thinksnsplus.modules.shop.goods.list;

import com.evratix.common.mvp.ITSListPresenter;
import com.evratix.common.mvp.ITSListView;
import com.evratix.thinksnsplus.data.beans.RealAdvertListBean;
import com.evratix.thinksnsplus.data.beans.shop.*;

import java.util.List;

public interface GoodsListContract {
    interface View extends ITSListView<GoodsBean, GoodsListPresenter> {
        /** @return the category the list shows, null (or 0, "recommend") for all */
        Long getCurrenCategoryId();

        /** @return the brand the list shows, null for all */
        Integer getBrandId();

        /** @return 2 for the signed-in user's collected goods; any other type lists the shop's */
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

        /** Drops the list request that is running, whose answer is no longer wanted. */
        void releaseRequst();

        void getShoppingCartCount();
    }
}
