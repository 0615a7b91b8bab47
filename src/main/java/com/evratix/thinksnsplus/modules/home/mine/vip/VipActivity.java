/*
 * Opens the VIP screen: VipFragment is built from the launching intent's extras, and
 * componentInject binds that fragment, held in mContanierFragment, as the view of the injected
 * VipPresenter.
 */
package com.evratix.thinksnsplus.modules.home.mine.vip;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.base.AppApplication;

public class VipActivity extends TSActivity<VipPresenter<VipContract.View>, VipFragment> {

    @Override
    protected VipFragment getFragment() {
        return VipFragment.Companion.newInstance(getIntent().getExtras());
    }

    @Override
    protected void componentInject() {
        DaggerVipComponent.builder()
                .appComponent(AppApplication.getAppComponent())
                .vipPresenterModule(new VipPresenterModule(mContanierFragment))
                .build()
                .inject(this);
    }
}
