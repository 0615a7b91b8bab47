/*
 * Contract between the coins screen and its presenter. The presenter loads the currency config and
 * user info and reports back through the view's balance update, a config callback carrying the
 * caller's tag, and a loading toggle.
 */
package com.evratix.thinksnsplus.modules.wallet.integration.mine;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.common.mvp.IBasePresenter;
import com.evratix.common.mvp.IBaseView;

public interface MineIntegrationContract {
    interface View extends IBaseView<Presenter> {
        void updateBalance(long balance);

        void integrationConfigCallBack(SystemConfigBean.IntegrationConfigBean configBean, int tag);

        void handleLoading(boolean isShow);
    }

    interface Presenter extends IBasePresenter {
        void checkIntegrationConfig(int tag, boolean isNeedLoading);

        String getGoldName();

        boolean checkIsNeedTipPop();

        void updateUserInfo();

        void updateUserinfoByLocal();
    }
}
