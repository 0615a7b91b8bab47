package com.evratix.thinksnsplus.utils;

import com.evratix.common.utils.TimeUtils;
import com.evratix.thinksnsplus.data.beans.vip.MineVipBean;

/**
 * A user's VIP membership.
 */
public class VipUtils {

    /** @return whether the membership exists and has not ended */
    public static boolean checkIsMember(MineVipBean vip) {
        return vip != null && vip.getLevel() != null && TimeUtils.utc2LocalLong(vip.getEnd_time()) > System.currentTimeMillis();
    }

    /** @return the membership's end as a local date */
    public static String getVipEndTimeDisplay(String endTime) {
        return TimeUtils.getYeayMonthDay(TimeUtils.utc2LocalLong(endTime));
    }
}
