package com.evratix.thinksnsplus.base;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.DaoSession;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.ContentRepository;
import com.evratix.thinksnsplus.data.source.repository.DynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.IntegrationRepository;
import com.evratix.thinksnsplus.data.source.repository.ShopRepository;
import com.evratix.thinksnsplus.data.source.repository.SystemRepository;
import com.evratix.thinksnsplus.data.source.repository.UserInfoRepository;
import com.evratix.thinksnsplus.data.source.repository.VipRepository;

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
