/*
 * Tells from a VIP record whether membership is current, and formats its end time as a date.
 */
package com.evratix.thinksnsplus.utils;

import com.evratix.common.utils.TimeUtils;
import com.evratix.thinksnsplus.data.beans.vip.MineVipBean;

/**
 * A user's VIP membership.
 */
public class VipUtils {

    /**
     * Needs a level and an end time later than System.currentTimeMillis.
     */
    public static boolean checkIsMember(MineVipBean vip) {
        return vip != null && vip.getLevel() != null && TimeUtils.utc2LocalLong(vip.getEnd_time()) > System.currentTimeMillis();
    }

    public static String getVipEndTimeDisplay(String endTime) {
        return TimeUtils.getYeayMonthDay(TimeUtils.utc2LocalLong(endTime));
    }
}
