/*
 * Calls the login endpoint and, on success, stores the answer before the subscriber sees it.
 * saveAuthBean is the one place here that writes the auth, and UserInfoRepository also goes
 * through it. That keeps three copies in step: the preference copy, the in-memory copy read by
 * ServiceManager's interceptor, and the user table.
 */
package com.evratix.thinksnsplus.data.source.repository;

import android.app.Application;

import com.evratix.common.utils.SharePreferenceUtils;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.beans.DaoSession;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Signs in on the server and keeps the auth it answers: in the preferences, in AppApplication,
 * and its user in the USER_INFO_BEAN table.
 */
public class AuthRepository {
    public static final String SHAREPREFERENCE_AUTH = "auth_bean";

    private final ServiceManager mServiceManager;
    private final Application mContext;
    private final DaoSession mDaoSession;

    @Inject
    public AuthRepository(ServiceManager serviceManager, Application application, DaoSession daoSession) {
        mServiceManager = serviceManager;
        mContext = application;
        mDaoSession = daoSession;
    }

    public Observable<AuthBean> login(String account, String password) {
        // doOnNext sits before observeOn, so saving runs on the io thread and finishes before the
        // result reaches the main thread.
        return mServiceManager.getCommonClient().login(account, password)
                .doOnNext(this::saveAuthBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public AuthBean getAuthBean() {
        return (AuthBean) SharePreferenceUtils.getObject(mContext, SHAREPREFERENCE_AUTH);
    }

    public void saveAuthBean(AuthBean authBean) {
        // A null authBean throws here; a null user only skips the table write.
        if (authBean.getUser() != null) {
            mDaoSession.getUserInfoBeanDao().insertOrReplace(authBean.getUser());
        }
        SharePreferenceUtils.saveObject(mContext, SHAREPREFERENCE_AUTH, authBean);
        // Set last, after the disk writes, and the next request's Authorization header reads the
        // token from here.
        AppApplication.setCurrentLoginAuth(authBean);
    }
}
