/*
 * Drives the goods detail screen. Each action sends one shop repository request through load and
 * passes a successful result to the contract view. The view is also cast to a Fragment so that its
 * screen can be captured and shared. Topping and detail refreshes replace the view's goods copy.
 * Collecting sends the opposite of the current liked flag. Currency conversion reads the recharge
 * ratio from the system config.
 */
package com.evratix.thinksnsplus.modules.shop.goods.detail.container;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.evratix.baseproject.impl.share.UmengSharePolicyImpl;
import com.evratix.baseproject.share.OnShareCallbackListener;
import com.evratix.baseproject.share.Share;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.share.TSShareContent;
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean;
import com.evratix.thinksnsplus.data.source.repository.ShopRepository;
import com.evratix.thinksnsplus.modules.home.mine.vip.VipPresenter;
import com.trycatch.mysnackbar.ScreenUtil;

import javax.inject.Inject;


/**
 * The goods detail: the goods, its buyers and buying conditions, the cart, collecting, the
 * owner's and the shop admin's actions, and becoming a member from the goods.
 */
public class GoodsDetailContainerPresenter extends VipPresenter<GoodsDetailContanerContract.View>
        implements GoodsDetailContanerContract.Presenter {

    @Inject
    public GoodsDetailContainerPresenter(GoodsDetailContanerContract.View rootView) {
        super(rootView);
    }

    /**
     * Looked up from the app component on each call rather than injected.
     */
    private ShopRepository shop() {
        return AppApplication.getAppComponent().shopRepository();
    }

    @Override
    public void updateCurrentGoods(GoodsBean goods, boolean isNeedInitViewPager, boolean isNeedRefreshBanner, boolean totalRefresh) {
        load(shop().getGoodsDetail(goods.getId()), data -> {
            // A non-empty deleted_at marks a removed goods. The view gets the data and the deleted
            // notice, and the normal refresh and follow-state update are skipped.
            if (!TextUtils.isEmpty(data.getDeleted_at())) {
                mRootView.updateCurrentGoodsData(data);
                mRootView.goodsHasBeDeleted();
                return;
            }
            // totalRefresh forces the banner refresh: with isNeedRefreshBanner false and
            // totalRefresh true, the view receives true.
            mRootView.updateCurrentGoods(data, isNeedInitViewPager, isNeedRefreshBanner || totalRefresh);
            mRootView.updateFollowState();
        });
    }

    @Override
    public void getGoodsOrderSubtitles(Long goodsId) {
        load(shop().getGoodsBuyers(goodsId), mRootView::showGoodsBuedOrderSubtitles);
    }

    @Override
    public void checkBuyCondition(GoodsBean goods, boolean isFromOrigin, boolean isAddShoppingCart) {
        load(shop().getBuyCondition(goods.getId()), data -> mRootView.checkBuyConditionSuccess(data, isFromOrigin, isAddShoppingCart, false));
    }

    @Override
    public void addToShoppingCart(long goodsId, int count, String option) {
        load(shop().addToShoppingCart(goodsId, count, option), data -> {
            mRootView.showSnackSuccessMessage(mContext.getString(R.string.add_shopping_cart_success));
            // Asks for the cart count again after a successful add, so the count shown matches the
            // server's total.
            getShoppingCartCount();
        });
    }

    @Override
    public void getShoppingCartCount() {
        load(shop().getShoppingCartCount(), mRootView::updateShoppingCartCount);
    }

    @Override
    public void doCollect(GoodsBean goods) {
        // The new state is the opposite of the current liked flag. It is captured before the
        // request, so the view receives the state that was sent.
        boolean collect = !goods.isLiked();
        load(shop().collectGoods(goods.getId(), collect), data -> mRootView.updateCollection(collect));
    }

    @Override
    public void deleteGoods(GoodsBean goods, boolean isAdmin) {
        load(shop().deleteGoods(goods.getId()), data -> mRootView.showSnackSuccessMessage(mContext.getString(R.string.delete_success)));
    }

    @Override
    public void topAllOrCancel(boolean isTop, GoodsBean goods) {
        // isTop is the current state, so the request asks for the opposite: passing true sends a
        // cancel.
        top(goods, "all", !isTop);
    }

    @Override
    public void topClassifyOrCancel(boolean isTop, GoodsBean goods) {
        top(goods, "category", !isTop);
    }

    private void top(GoodsBean goods, String type, boolean top) {
        // The response is the updated goods, which replaces the view's copy before the success
        // message shows.
        load(shop().topGoods(goods.getId(), type, top), data -> {
            mRootView.updateCurrentGoodsData(data);
            mRootView.showSnackSuccessMessage(mContext.getString(R.string.edit_success));
        });
    }

    @Override
    public void checkCanComment(GoodsBean goods) {
        // The comment sender opens only after the check succeeds.
        load(shop().checkCanComment(goods.getId()), data -> mRootView.goSendComment());
    }

    @Override
    public int currency2Fen(long gold) {
        // Converts gold by the recharge ratio: with ratio 10, 250 gold gives 250 * 100 / 10 =
        // 2500. A ratio of zero or less returns 0 and no division happens. A result above the int
        // range wraps when cast.
        int ratio = getSystemConfigBean().getCurrency().getRechargeRatio();
        return ratio > 0 ? (int) (gold * 100 / ratio) : 0;
    }

    @Override
    public void share(GoodsBean goods) {
        // mRootView must be a Fragment, or the cast throws ClassCastException. Its current view is
        // captured as a bitmap and shared to WeChat as an image.
        Fragment fragment = (Fragment) mRootView;
        TSShareContent content = new TSShareContent();
        content.setType(TSShareContent.TYPE_IMAGE);
        content.setBitmap(ScreenUtil.getCacheBitmapFromView(fragment.getView()));
        UmengSharePolicyImpl policy = new UmengSharePolicyImpl(mContext);
        policy.setShareContent(content);
        policy.shareWechat(fragment.getActivity(), new OnShareCallbackListener() {
            @Override
            public void onStart(Share share) {
            }

            @Override
            public void onSuccess(Share share, Long feedId) {
                // Only a successful share runs the share task. The start, cancel and custom
                // callbacks do nothing.
                TSShareContent.doShareTaskWhenShareSuccess(mContext);
            }

            @Override
            public void onError(Share share, Throwable throwable) {
                mRootView.showSnackErrorMessage(mContext.getString(R.string.share_fail));
            }

            @Override
            public void onCancel(Share share) {
            }

            @Override
            public void onCustomCallBack(Share share) {
            }
        });
    }
}
