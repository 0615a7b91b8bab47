/*
 * Dagger module that keeps the view passed to its constructor and provides it to the presenter's
 * injected constructor.
 */
package com.evratix.thinksnsplus.modules.shop.goods.detail.container;

import dagger.Module;
import dagger.Provides;

@Module
public class GoodsDetailContainerPresenterModule {
    /**
     * Set once per screen, so each component built with this module sees the same view.
     */
    private final GoodsDetailContanerContract.View mView;

    public GoodsDetailContainerPresenterModule(GoodsDetailContanerContract.View view) {
        mView = view;
    }

    @Provides
    GoodsDetailContanerContract.View provideGoodsDetailContanerContractView() {
        return mView;
    }
}
