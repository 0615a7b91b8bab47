/*
 * Builds the goods detail presenter and hands it to the activity. The builder collects the
 * presenter module, which supplies the view, and the app component, which supplies the application
 * and the service manager; build refuses to run without both. Each inject call creates a fresh
 * presenter, fills in its context, runs its setup method and gives it a dynamic repository before
 * storing it on the activity.
 */
package com.evratix.thinksnsplus.modules.shop.goods.detail.container;

import com.evratix.baseproject.base.TSActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerGoodsDetailContainerComponent implements GoodsDetailContainerComponent {
  private final GoodsDetailContainerPresenterModule goodsDetailContainerPresenterModule;

  private final AppComponent appComponent;

  private DaggerGoodsDetailContainerComponent(GoodsDetailContainerPresenterModule goodsDetailContainerPresenterModuleParam, AppComponent appComponentParam) {
    this.goodsDetailContainerPresenterModule = goodsDetailContainerPresenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Field injection follows construction in a fixed order: context, then the setup method, then
   * the repository. The repository is created anew for each presenter, not shared.
   */
  private GoodsDetailContainerPresenter createGoodsDetailContainerPresenter() {
    GoodsDetailContainerPresenter instance = new GoodsDetailContainerPresenter(goodsDetailContainerPresenterModule.provideGoodsDetailContanerContractView());
    // checkNotNullFromComponent throws if the app component returns null for the application.
    BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectSetup(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    return instance;
  }

  @Override
  public void inject(GoodsDetailActivity activity) {
    // Each call builds a new presenter, so injecting twice replaces the activity's presenter.
    TSActivity_MembersInjector.injectMPresenter(activity, createGoodsDetailContainerPresenter());
  }

  public static final class Builder {
    private GoodsDetailContainerPresenterModule goodsDetailContainerPresenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder goodsDetailContainerPresenterModule(GoodsDetailContainerPresenterModule goodsDetailContainerPresenterModule) {
      // Passing null throws here at once, not at build time.
      this.goodsDetailContainerPresenterModule = Preconditions.checkNotNull(goodsDetailContainerPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public GoodsDetailContainerComponent build() {
      // Throws IllegalStateException naming the missing type when either setter was skipped.
      Preconditions.checkBuilderRequirement(goodsDetailContainerPresenterModule, GoodsDetailContainerPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerGoodsDetailContainerComponent(goodsDetailContainerPresenterModule, appComponent);
    }
  }
}
