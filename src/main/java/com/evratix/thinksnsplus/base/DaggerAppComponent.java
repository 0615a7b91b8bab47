/*
 * Wires AppModule into AppComponent. initialize wraps each shared object in a DoubleCheck
 * provider, which creates the object under a lock on the first get and returns that same instance
 * afterwards. The providers read one another lazily, so nothing is built until a component method
 * is first called. The Builder must receive an AppModule before build.
 */
package com.evratix.thinksnsplus.base;

import android.app.Application;

import com.evratix.thinksnsplus.data.beans.DaoSession;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;
import com.evratix.thinksnsplus.data.source.repository.*;

import javax.inject.Provider;

import dagger.internal.*;

/**
 * The application, the ServiceManager and the DaoSession are singletons; each repository call
 * builds a new repository over them.
 */
@DaggerGenerated
public final class DaggerAppComponent implements AppComponent {
  private final AppModule appModule;

  private Provider<Application> provideApplicationProvider;

  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<DaoSession> provideDaoSessionProvider;

  private DaggerAppComponent(AppModule appModuleParam) {
    this.appModule = appModuleParam;
    initialize(appModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam) {
    // checkNotNullFromProvides throws if the module's method returns null, so the provider never
    // caches a null.
    this.provideApplicationProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(appModuleParam.provideApplication()));
    // provideApplicationProvider is read only when this lambda runs, so it must be assigned before
    // any get, as it is above.
    this.serviceManagerProvider = DoubleCheck.provider(() -> new ServiceManager(provideApplicationProvider.get()));
    // The session opens on the first call that needs it, from daoSession() or a repository, not
    // during initialize.
    this.provideDaoSessionProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(appModuleParam.provideDaoSession(provideApplicationProvider.get())));
  }

  @Override
  public Application Application() {
    return provideApplicationProvider.get();
  }

  @Override
  public ServiceManager serviceManager() {
    return serviceManagerProvider.get();
  }

  @Override
  public DaoSession daoSession() {
    return provideDaoSessionProvider.get();
  }

  @Override
  public AuthRepository authRepository() {
    // Each call returns a fresh AuthRepository, so state kept inside one instance is not seen
    // through another.
    return new AuthRepository(serviceManagerProvider.get(), provideApplicationProvider.get(), provideDaoSessionProvider.get());
  }

  @Override
  public SystemRepository systemRepository() {
    return new SystemRepository(serviceManagerProvider.get());
  }

  @Override
  public UserInfoRepository userInfoRepository() {
    // Calling authRepository() here gives this UserInfoRepository its own new AuthRepository,
    // built over the same shared objects.
    return new UserInfoRepository(serviceManagerProvider.get(), provideDaoSessionProvider.get(), authRepository());
  }

  @Override
  public VipRepository vipRepository() {
    return new VipRepository(serviceManagerProvider.get());
  }

  @Override
  public IntegrationRepository integrationRepository() {
    return new IntegrationRepository(serviceManagerProvider.get());
  }

  @Override
  public ShopRepository shopRepository() {
    return new ShopRepository(serviceManagerProvider.get());
  }

  @Override
  public ContentRepository contentRepository() {
    return new ContentRepository(serviceManagerProvider.get());
  }

  @Override
  public DynamicRepository dynamicRepository() {
    return new DynamicRepository(serviceManagerProvider.get());
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // A null module is refused at once with a NullPointerException.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      // Throws IllegalStateException if appModule was never set.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(appModule);
    }
  }
}
