/*
 * Fetches the bootstrap config and the VIP config and hands each one to the AppConfigDataHandler
 * singleton in doOnNext on the io thread. It then delivers the result on the main thread. The
 * static getters read back from that singleton without making any request, so they answer null
 * whenever the handler holds no SystemConfigBean.
 */
package com.evratix.thinksnsplus.data.source.repository;

import android.content.Context;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.thinksnsplus.base.AppConfigDataHandler;
import com.evratix.thinksnsplus.data.beans.GiftBean;
import com.evratix.thinksnsplus.data.beans.vip.VipConfigBean;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The server's configs: fetched here and cached through AppConfigDataHandler.
 */
public class SystemRepository {
    private final ServiceManager mServiceManager;

    @Inject
    public SystemRepository(ServiceManager serviceManager) {
        mServiceManager = serviceManager;
    }

    public Observable<SystemConfigBean> getBootstrappersInfo() {
        return mServiceManager.getCommonClient().getBootstrappersInfo()
                .doOnNext(AppConfigDataHandler.getInstance()::setSystemConfigBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<VipConfigBean> getVipConfig() {
        return mServiceManager.getCommonClient().getVipConfig()
                .doOnNext(AppConfigDataHandler.getInstance()::setVipConfig)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static SystemConfigBean getSystemConfigBean(Context context) {
        return AppConfigDataHandler.getInstance().getSystemConfigBean();
    }

    public static String getGoldName(Context context) {
        SystemConfigBean systemConfigBean = getSystemConfigBean(context);
        // The null check covers only a missing config; when a config exists, whatever getGoldName
        // returns is passed on.
        return systemConfigBean == null ? null : systemConfigBean.getGoldName();
    }

    public static List<GiftBean> getConfiguredGifts() {
        SystemConfigBean systemConfigBean = AppConfigDataHandler.getInstance().getSystemConfigBean();
        // Returns null, not an empty list, when no config is cached.
        return systemConfigBean == null ? null : systemConfigBean.getGifts();
    }
}
