/*
 * Hosts the goods detail container fragment and is started with the goods as a parcelable extra.
 * The whole extras bundle goes to the fragment. componentInject builds the Dagger component with
 * the container fragment as the contract view, which wires the presenter to it.
 */
package com.evratix.thinksnsplus.modules.shop.goods.detail.container;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean;

public class GoodsDetailActivity extends TSActivity<GoodsDetailContainerPresenter, GoodsDetailContainerFragment> {
    public static final String BUNDLE_DATA_GOODS = "bundle_data_goods";

    public static void start(Activity activity, GoodsBean goods) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_DATA_GOODS, goods);
        activity.startActivity(new Intent(activity, GoodsDetailActivity.class).putExtras(bundle));
    }

    @Override
    protected GoodsDetailContainerFragment getFragment() {
        // Hands over all extras, BUNDLE_DATA_GOODS included, to the fragment factory.
        return GoodsDetailContainerFragment.Companion.newInstance(getIntent().getExtras());
    }

    @Override
    protected void componentInject() {
        // The container fragment is the contract view, so mContanierFragment must already be set
        // when injection runs.
        DaggerGoodsDetailContainerComponent.builder()
                .appComponent(AppApplication.getAppComponent())
                .goodsDetailContainerPresenterModule(new GoodsDetailContainerPresenterModule(mContanierFragment))
                .build()
                .inject(this);
    }
}
