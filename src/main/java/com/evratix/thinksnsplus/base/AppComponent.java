/*
 * Declares the app-wide Dagger graph built from AppModule. It exposes the application, the
 * ServiceManager, the database session and the repositories through these provision methods.
 * DaggerAppComponent implements it under @Singleton scope.
 */
package com.evratix.thinksnsplus.base;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.DaoSession;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;
import com.evratix.thinksnsplus.data.source.repository.*;

import javax.inject.Singleton;

import dagger.Component;

/**
 * What the whole app shares; the screens' components depend on it.
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    Application Application();

    ServiceManager serviceManager();

    DaoSession daoSession();

    AuthRepository authRepository();

    SystemRepository systemRepository();

    UserInfoRepository userInfoRepository();

    VipRepository vipRepository();

    IntegrationRepository integrationRepository();

    ShopRepository shopRepository();

    ContentRepository contentRepository();

    DynamicRepository dynamicRepository();
}
