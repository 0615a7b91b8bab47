/*
 * Dagger module that hands the goods-list view given at construction to anything in the graph
 * needing a GoodsListContract.View.
 */
package com.evratix.thinksnsplus.modules.shop.goods.list;

import dagger.Module;
import dagger.Provides;

@Module
public class GoodsListPresenterModule {
    private final GoodsListContract.View mView;

    public GoodsListPresenterModule(GoodsListContract.View view) {
        mView = view;
    }

    @Provides
    GoodsListContract.View provideGoodsListContractView() {
        return mView;
    }
}
