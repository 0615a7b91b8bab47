/*
 * Hosts the goods home fragment, created with true. It forwards activity results to the fragment
 * so that the fragment sees results of activities it started.
 */
package com.evratix.thinksnsplus.modules.shop.goods.home;

import android.content.Intent;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.modules.shop.goods.list.GoodsListPresenter;

public class GoodsHomeActivity extends TSActivity<GoodsListPresenter, GoodsHomeFragment> {

    @Override
    protected GoodsHomeFragment getFragment() {
        return GoodsHomeFragment.Companion.newInstance(true);
    }

    @Override
    protected void componentInject() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed on explicitly after the base handling, so the hosted fragment also receives every
        // result.
        mContanierFragment.onActivityResult(requestCode, resultCode, data);
    }
}
