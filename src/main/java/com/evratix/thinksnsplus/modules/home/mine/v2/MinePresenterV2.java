/*
 * Adds loading of the signed-in user's info to VipPresenter. requestUserInfo fetches it through
 * the user info repository and hands it to the view. onVipChanged calls it again, so the view is
 * refreshed after a VIP change.
 */
package com.evratix.thinksnsplus.modules.home.mine.v2;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BaseSubscribeForV2;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.modules.home.mine.vip.VipPresenter;

import javax.inject.Inject;

public class MinePresenterV2 extends VipPresenter<MineContractV2.View> implements MineContractV2.Presenter {

    @Inject
    public MinePresenterV2(MineContractV2.View rootView) {
        super(rootView);
    }

    @Override
    public void requestUserInfo() {
        // addSubscribe registers the request with the presenter; only a success reaches the view,
        // and errors are left to BaseSubscribeForV2.
        addSubscribe(AppApplication.getAppComponent().userInfoRepository().getCurrentLoginUserInfo()
                .subscribe(new BaseSubscribeForV2<UserInfoBean>() {
                    @Override
                    protected void onSuccess(UserInfoBean data) {
                        mRootView.updateUserInfo(data);
                    }
                }));
    }

    @Override
    protected void onVipChanged() {
        requestUserInfo();
    }
}
