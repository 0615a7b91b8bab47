/*
 * Hands its whole Intent extras bundle to MineCircleContainerViewPagerFragment.newInstance, so the
 * caller's extras reach the fragment unchanged; componentInject is empty, so no presenter is
 * injected here.
 */
package com.evratix.thinksnsplus.modules.home.mine.collect;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.modules.shop.goods.list.GoodsListPresenter;

/**
 * My collections: goods, information and questions.
 */
public class MineCircleContainerActivity extends TSActivity<GoodsListPresenter, MineCircleContainerViewPagerFragment> {

    @Override
    protected MineCircleContainerViewPagerFragment getFragment() {
        return MineCircleContainerViewPagerFragment.Companion.newInstance(getIntent().getExtras());
    }

    @Override
    protected void componentInject() {
    }
}
