/*
 * Presenter for the coins screen. It fetches the bootstrap system config and passes its currency
 * part to the view with the caller's tag. It also refreshes the current user and then shows the
 * coin balance held in AppApplication. Every request is registered through addSubscribe.
 */
package com.evratix.thinksnsplus.modules.wallet.integration.mine;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.thinksnsplus.base.*;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;

import javax.inject.Inject;

public class MineIntegrationPresenter extends AppBasePresenter<MineIntegrationContract.View> implements MineIntegrationContract.Presenter {

    @Inject
    public MineIntegrationPresenter(MineIntegrationContract.View rootView) {
        super(rootView);
    }

    @Override
    public void checkIntegrationConfig(int tag, boolean isNeedLoading) {
        if (isNeedLoading) {
            mRootView.handleLoading(true);
        }
        addSubscribe(AppApplication.getAppComponent().systemRepository().getBootstrappersInfo()
                .doAfterTerminate(() -> {
                    if (isNeedLoading) {
                        mRootView.handleLoading(false);
                    }
                })
                .subscribe(new BaseSubscribeForV2<SystemConfigBean>() {
                    @Override
                    protected void onSuccess(SystemConfigBean data) {
                        // The tag goes back unchanged so the view can match the answer to its
                        // request; the currency part may be null.
                        mRootView.integrationConfigCallBack(data.getCurrency(), tag);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        mRootView.showSnackErrorMessage(message);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        // handleRequestError deals with thrown errors, while server-reported
                        // failures go to the snackbar above.
                        handleRequestError(throwable);
                    }
                }));
    }

    @Override
    public boolean checkIsNeedTipPop() {
        SystemConfigBean config = getSystemConfigBean();
        // Returns true when no config is cached, or when the cached config has no currency
        // settings.
        return config == null || config.getCurrency() == null;
    }

    @Override
    public void updateUserInfo() {
        addSubscribe(AppApplication.getAppComponent().userInfoRepository().getCurrentLoginUserInfo()
                .subscribe(new BaseSubscribeForV2<UserInfoBean>() {
                    @Override
                    protected void onSuccess(UserInfoBean data) {
                        // The fetched user is not read here; the balance shown comes from
                        // AppApplication.getMyCoinsBalance.
                        updateUserinfoByLocal();
                    }
                }));
    }

    @Override
    public void updateUserinfoByLocal() {
        mRootView.updateBalance(AppApplication.getMyCoinsBalance());
    }
}
