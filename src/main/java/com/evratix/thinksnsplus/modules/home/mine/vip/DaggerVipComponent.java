/*
 * Builds the VipComponent from a VipPresenterModule and an AppComponent, and build requires both.
 * Each inject call creates a fresh VipPresenter around the module's view. It then sets the
 * presenter's context from the app's Application, calls its injected setup method and gives it a
 * new BaseDynamicRepository on the app's service manager. Finally it stores the presenter in the
 * activity's mPresenter.
 */
package com.evratix.thinksnsplus.modules.home.mine.vip;

import com.evratix.baseproject.base.TSActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerVipComponent implements VipComponent {
  private final VipPresenterModule vipPresenterModule;

  private final AppComponent appComponent;

  private DaggerVipComponent(VipPresenterModule vipPresenterModuleParam, AppComponent appComponentParam) {
    this.vipPresenterModule = vipPresenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter and a new repository are made on every call; the component keeps no instance.
   */
  private VipPresenter<VipContract.View> createVipPresenter() {
    VipPresenter<VipContract.View> instance = new VipPresenter<>(vipPresenterModule.provideVipContractView());
    // checkNotNullFromComponent fails at once if AppComponent returns null for the Application or
    // the service manager.
    BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectSetup(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    return instance;
  }

  @Override
  public void inject(VipActivity activity) {
    TSActivity_MembersInjector.injectMPresenter(activity, createVipPresenter());
  }

  public static final class Builder {
    private VipPresenterModule vipPresenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder vipPresenterModule(VipPresenterModule vipPresenterModule) {
      this.vipPresenterModule = Preconditions.checkNotNull(vipPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public VipComponent build() {
      // Both parts are mandatory: build throws when either setter was not called, and the setters
      // themselves reject null.
      Preconditions.checkBuilderRequirement(vipPresenterModule, VipPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerVipComponent(vipPresenterModule, appComponent);
    }
  }
}
