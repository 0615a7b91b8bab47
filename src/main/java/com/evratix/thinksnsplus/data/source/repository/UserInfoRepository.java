/*
 * Fetches users through UserInfoClient on io and delivers them on the main thread. Fetching the
 * signed-in user also stores it. If a saved auth exists, the user goes into it through
 * AuthRepository; otherwise it goes straight into the user table. The other three calls pass their
 * answers through untouched.
 */
package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.beans.*;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;

import com.google.gson.JsonObject;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Users from the server, kept in the USER_INFO_BEAN table.
 */
public class UserInfoRepository {
    private final ServiceManager mServiceManager;
    private final DaoSession mDaoSession;
    private final AuthRepository mAuthRepository;

    @Inject
    public UserInfoRepository(ServiceManager serviceManager, DaoSession daoSession, AuthRepository authRepository) {
        mServiceManager = serviceManager;
        mDaoSession = daoSession;
        mAuthRepository = authRepository;
    }

    public Observable<UserInfoBean> getCurrentLoginUserInfo() {
        return mServiceManager.getUserInfoClient().getCurrentLoginUserInfo()
                .doOnNext(user -> {
                    // With a saved auth, saveAuthBean writes the user table, the preference and
                    // AppApplication, so all three copies get the fresh user in one step. This
                    // runs on the io thread, before delivery on the main thread.
                    AuthBean auth = mAuthRepository.getAuthBean();
                    if (auth != null) {
                        auth.setUser(user);
                        mAuthRepository.saveAuthBean(auth);
                    } else {
                        // With no saved auth, only the table is updated and AppApplication's auth
                        // is left as it was.
                        mDaoSession.getUserInfoBeanDao().insertOrReplace(user);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<UserInfoBean>> getInvitedUsers() {
        return mServiceManager.getUserInfoClient().getInvitedUsers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<JsonObject> clearUserMessageCount(String type) {
        return mServiceManager.getUserInfoClient().clearUserMessageCount(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<JsonObject> doShareTask() {
        return mServiceManager.getUserInfoClient().doShareTask()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
