/*
 * Extends the VIP contract with a user-info round trip: the presenter's requestUserInfo leads to
 * the view's updateUserInfo.
 */
package com.evratix.thinksnsplus.modules.home.mine.v2;

import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.modules.home.mine.vip.VipContract;

public interface MineContractV2 {
    interface View extends VipContract.View {
        void updateUserInfo(UserInfoBean userBean);
    }

    interface Presenter extends VipContract.Presenter {
        void requestUserInfo();
    }
}
