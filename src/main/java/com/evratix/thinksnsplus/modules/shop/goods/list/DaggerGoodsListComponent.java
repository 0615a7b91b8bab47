/*
 * Builds a goods list presenter each time a goods list fragment is injected. The builder requires
 * the presenter module, which supplies the view, and the app component, which supplies the
 * application and the service manager. Injection constructs the presenter with the view, sets its
 * context, runs its setup method and gives it a new dynamic repository.
 */
package com.evratix.thinksnsplus.modules.shop.goods.list;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * The presenter is handed to the fragment by its injected setup, so inject itself sets nothing.
 */
@DaggerGenerated
public final class DaggerGoodsListComponent implements GoodsListComponent {
  private final GoodsListPresenterModule goodsListPresenterModule;

  private final AppComponent appComponent;

  private DaggerGoodsListComponent(GoodsListPresenterModule goodsListPresenterModuleParam, AppComponent appComponentParam) {
    this.goodsListPresenterModule = goodsListPresenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(GoodsListFragment fragment) {
    // The module is built with the fragment itself, so presenter and fragment are linked through
    // this view.
    GoodsListPresenter instance = new GoodsListPresenter(goodsListPresenterModule.provideGoodsListContractView());
    // Throws if the app component yields a null application.
    BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectSetup(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
  }

  public static final class Builder {
    private GoodsListPresenterModule goodsListPresenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder goodsListPresenterModule(GoodsListPresenterModule goodsListPresenterModule) {
      // Passing null throws here at once, not at build time.
      this.goodsListPresenterModule = Preconditions.checkNotNull(goodsListPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public GoodsListComponent build() {
      // Throws IllegalStateException naming the missing type when either setter was skipped.
      Preconditions.checkBuilderRequirement(goodsListPresenterModule, GoodsListPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerGoodsListComponent(goodsListPresenterModule, appComponent);
    }
  }
}
