/*
 * What the VIP screen and its presenter call on each other: loading the config, paying for a card
 * and upgrading.
 */
package com.evratix.thinksnsplus.modules.home.mine.vip;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.common.mvp.IBasePresenter;
import com.evratix.common.mvp.IBaseView;
import com.evratix.thinksnsplus.data.beans.vip.VipConfigBean;

public interface VipContract {
    /**
     * Kept apart from View so VipPresenter can drive any base view that also takes the config.
     */
    interface ConfigView {
        void getVipConfigSuccess(VipConfigBean data);
    }

    interface View extends IBaseView<Presenter>, ConfigView {
    }

    interface Presenter extends IBasePresenter {
        SystemConfigBean getSystemConfigBean();

        String getGoldName();

        void getVipConfig();

        void goPayWithAlipay(String level, String duration);

        void goPayWithWechat(String level, String duration);

        void upgradeVip();
    }
}
