/*
 * Saves the system and VIP configs as objects in shared preferences under two fixed keys and reads
 * them back on every get. A change made by one caller reaches others only through another set.
 */
package com.evratix.thinksnsplus.base;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.common.utils.SharePreferenceUtils;
import com.evratix.thinksnsplus.data.beans.vip.VipConfigBean;

/**
 * The one holder of the configs the server sent, kept in the preferences so that a screen reads
 * them without asking the server again. Each read gives a fresh copy.
 */
public class AppConfigDataHandler {
    private static final String SHAREPREFERENCE_SYSTEM_CONFIG = "system_config";
    private static final String SHAREPREFERENCE_VIP_CONFIG = "vip_config";

    /**
     * Created when the class loads, so getInstance needs no locking and always returns this same
     * object.
     */
    private static final AppConfigDataHandler INSTANCE = new AppConfigDataHandler();

    private AppConfigDataHandler() {
    }

    public static AppConfigDataHandler getInstance() {
        return INSTANCE;
    }

    public SystemConfigBean getSystemConfigBean() {
        // Uses AppApplication's context, so this works only after the application's onCreate has
        // run.
        return (SystemConfigBean) SharePreferenceUtils.getObject(AppApplication.getContext(), SHAREPREFERENCE_SYSTEM_CONFIG);
    }

    public void setSystemConfigBean(SystemConfigBean systemConfigBean) {
        SharePreferenceUtils.saveObject(AppApplication.getContext(), SHAREPREFERENCE_SYSTEM_CONFIG, systemConfigBean);
    }

    public VipConfigBean getVipConfig() {
        // Uses the same scheme as the system config, but under its own key, so the two values
        // never collide.
        return (VipConfigBean) SharePreferenceUtils.getObject(AppApplication.getContext(), SHAREPREFERENCE_VIP_CONFIG);
    }

    public void setVipConfig(VipConfigBean vipConfig) {
        SharePreferenceUtils.saveObject(AppApplication.getContext(), SHAREPREFERENCE_VIP_CONFIG, vipConfig);
    }
}
