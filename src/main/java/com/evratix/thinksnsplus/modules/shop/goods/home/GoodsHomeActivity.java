package com.evratix.thinksnsplus.modules.shop.goods.home;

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
}
