package com.evratix.thinksnsplus.modules.wallet.integration.mine;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.common.mvp.IBasePresenter;
import com.evratix.common.mvp.IBaseView;

public interface MineIntegrationContract {
    interface View extends IBaseView<Presenter> {
        void updateBalance(long balance);

        /** The integration config arrived for the action the tag names. */
        void integrationConfigCallBack(SystemConfigBean.IntegrationConfigBean configBean, int tag);

        void handleLoading(boolean isShow);
    }

    interface Presenter extends IBasePresenter {
        /** Fetches the integration config, showing the loading while it runs when asked to. */
        void checkIntegrationConfig(int tag, boolean isNeedLoading);

        String getGoldName();

        /** @return whether the integration config still has to be fetched */
        boolean checkIsNeedTipPop();

        /** Loads the user from the server and shows the balance. */
        void updateUserInfo();

        /** Shows the balance of the user already loaded. */
        void updateUserinfoByLocal();
    }
}
