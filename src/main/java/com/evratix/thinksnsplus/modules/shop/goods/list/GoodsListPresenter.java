/*
 * Loads goods lists and the shop's side data for a goods list view. A list request first cancels
 * the previous one and builds its filters from the view. It delivers results on the main thread to
 * the view's success or error callback and keeps the subscription so it can be released. Adverts,
 * categories, brands and the cart count go through the shared load helper.
 */
package com.evratix.thinksnsplus.modules.shop.goods.list;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.AppBasePresenter;
import com.evratix.thinksnsplus.data.source.repository.ShopRepository;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class GoodsListPresenter extends AppBasePresenter<GoodsListContract.View> implements GoodsListContract.Presenter {
    /**
     * Number of brands requested for the home brand list.
     */
    private static final int HOME_BRAND_COUNT = 17;
    private static final int PAGE_TYPE_COLLECTED = 2;
    private Subscription mListSubscription;

    @Inject
    public GoodsListPresenter(GoodsListContract.View rootView) {
        super(rootView);
    }

    private ShopRepository shop() {
        return AppApplication.getAppComponent().shopRepository();
    }

    @Override
    public void requestNetData(Long maxId, boolean isLoadMore) {
        // Cancels the previous list request first, so a late response cannot overwrite a newer
        // one.
        releaseRequst();
        Long category = mRootView.getCurrenCategoryId();
        // A category of 0 or null sends null, meaning no filter. maxId is sent only when loading
        // more, so a refresh sends no cursor.
        mListSubscription = shop().getGoodsList(category == null || category == 0 ? null : category, mRootView.getBrandId(),
                mRootView.getSearchKey(), mRootView.getPageType() == PAGE_TYPE_COLLECTED, isLoadMore ? maxId : null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> mRootView.onNetResponseSuccess(data, isLoadMore),
                        throwable -> mRootView.onResponseError(throwable, isLoadMore));
        addSubscribe(mListSubscription);
    }

    @Override
    public void releaseRequst() {
        if (mListSubscription != null) {
            // CompositeSubscription.remove also unsubscribes, which stops the pending request.
            // Clearing the field makes a second release do nothing.
            mCompositeSubscription.remove(mListSubscription);
            mListSubscription = null;
        }
    }

    @Override
    public void getShopTopAdvert() {
        load(shop().getShopTopAdvert(), mRootView::showTopAdvert);
    }

    @Override
    public void getGoodsCategories() {
        load(shop().getGoodsCategories(), mRootView::updateGoodsCategories);
    }

    @Override
    public void getGoodsBrands() {
        load(shop().getGoodsBrands(HOME_BRAND_COUNT, null), mRootView::updateGoodsBrands);
    }

    @Override
    public void getShoppingCartCount() {
        load(shop().getShoppingCartCount(), mRootView::updateShoppingCartCount);
    }
}
