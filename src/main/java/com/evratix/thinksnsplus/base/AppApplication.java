/*
 * Builds the app's Dagger component at startup and keeps the signed-in auth in static fields. Any
 * class can then read the context, the component, the user id or the coin balance without a
 * reference to the application.
 */
package com.evratix.thinksnsplus.base;

import android.app.Application;
import android.content.Context;

import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;

/**
 * The application: builds the AppComponent and holds the signed-in auth (its user, its token).
 */
public class AppApplication extends Application {
    private static AppApplication sApplication;
    private static AppComponent sAppComponent;
    private static AuthBean mCurrentLoginAuth;

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        // Built after sApplication is set, so code reached while building can already call
        // getContext.
        sAppComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        // Reads the stored auth once at startup. After that, only setCurrentLoginAuth changes it.
        mCurrentLoginAuth = sAppComponent.authRepository().getAuthBean();
    }

    public static Context getContext() {
        return sApplication;
    }

    public static AppComponent getAppComponent() {
        return sAppComponent;
    }

    public static AuthBean getCurrentLoginAuth() {
        return mCurrentLoginAuth;
    }

    public static void setCurrentLoginAuth(AuthBean authBean) {
        mCurrentLoginAuth = authBean;
    }

    public static long getMyUserId() {
        // Returns 0 when no account is signed in.
        return mCurrentLoginAuth == null ? 0 : mCurrentLoginAuth.getUser_id();
    }

    public static long getMyCoinsBalance() {
        UserInfoBean user = mCurrentLoginAuth == null ? null : mCurrentLoginAuth.getUser();
        // A missing auth, user, currency or sum gives a balance of 0 instead of a
        // NullPointerException. The boxed sum is unboxed only after this check.
        if (user == null || user.getCurrency() == null || user.getCurrency().getSum() == null) {
            return 0;
        }
        return user.getCurrency().getSum();
    }
}
