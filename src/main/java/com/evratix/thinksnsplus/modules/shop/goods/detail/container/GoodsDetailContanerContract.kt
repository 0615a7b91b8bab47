/*
 * Defines the goods detail MVP pair. The view receives goods, buyers, cart counts and state
 * changes from the presenter, and the presenter holds the actions the view triggers. The view also
 * takes the member config calls from VipContract, and the presenter extends the member presenter's
 * contract.
 */
package com.evratix.thinksnsplus.modules.shop.goods.detail.container

import com.evratix.common.mvp.IBaseView
import com.evratix.thinksnsplus.data.beans.UserInfoBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartCountBean
import com.evratix.thinksnsplus.modules.home.mine.vip.VipContract

interface GoodsDetailContanerContract {
    interface View : IBaseView<Presenter>, VipContract.ConfigView {
        fun goodsHasBeDeleted()
        fun updateShoppingCartCount(data: ShoppingCartCountBean)
        /**
         * fullCondition defaults to false for Kotlin callers. Java callers such as the presenter
         * must pass all four arguments, because the default is not visible from Java.
         */
        fun checkBuyConditionSuccess(data: GoodsBean, isFromOrigin: Boolean, isAddShoppingCart: Boolean, fullCondition: Boolean = false)
        fun showBuyVipPopupWindow()
        fun getGoodsBean(): GoodsBean
        /**
         * isNeedRefreshBanner already has the presenter's totalRefresh flag ORed into it.
         */
        fun updateCurrentGoods(data: GoodsBean, isNeedInitViewPager: Boolean, isNeedRefreshBanner: Boolean)
        fun updateCurrentGoodsData(mGoodsBean: GoodsBean)
        fun showGoodsBuedOrderSubtitles(data: List<UserInfoBean>)
        fun updateCollection(b: Boolean)
        fun updateFollowState()
        fun goSendComment()
    }

    interface Presenter : VipContract.Presenter {
        /**
         * totalRefresh is ORed into the banner flag before it reaches the view.
         */
        fun updateCurrentGoods(goods: GoodsBean, isNeedInitViewPager: Boolean, isNeedRefreshBanner: Boolean, totalRefresh: Boolean)
        fun getGoodsOrderSubtitles(goodsId: Long?)
        fun checkBuyCondition(goods: GoodsBean, isFromOrigin: Boolean, isAddShoppingCart: Boolean)
        fun addToShoppingCart(goodsId: Long, count: Int, option: String?)
        fun deleteGoods(goods: GoodsBean, isAdmin: Boolean)
        fun topAllOrCancel(isTop: Boolean, goods: GoodsBean)
        fun topClassifyOrCancel(isTop: Boolean, goods: GoodsBean)
        fun share(goods: GoodsBean)
        fun checkCanComment(goods: GoodsBean)
        fun doCollect(goods: GoodsBean)
        /**
         * Returns 0 when the recharge ratio is not positive.
         */
        fun currency2Fen(gold: Long): Int
        fun getShoppingCartCount()
    }
}
