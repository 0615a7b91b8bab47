/*
 * Dagger component that gives CoinsFragment a new MineIntegrationPresenter on each inject call.
 * The presenter is built around the view held by MineCoinsPresenterModule, then receives its
 * context, its setup call and a dynamic repository built from AppComponent. The Builder must
 * receive both the module and the AppComponent before build.
 */
package com.evratix.thinksnsplus.modules.wallet.coins;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.modules.wallet.coins.v2.CoinsFragment;
import com.evratix.thinksnsplus.modules.wallet.integration.mine.MineIntegrationPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerMineCoinsComponent implements MineCoinsComponent {
  private final MineCoinsPresenterModule mineCoinsPresenterModule;

  private final AppComponent appComponent;

  private DaggerMineCoinsComponent(MineCoinsPresenterModule mineCoinsPresenterModuleParam, AppComponent appComponentParam) {
    this.mineCoinsPresenterModule = mineCoinsPresenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private MineIntegrationPresenter createMineIntegrationPresenter() {
    MineIntegrationPresenter instance = new MineIntegrationPresenter(mineCoinsPresenterModule.provideMineIntegrationContractView());
    // Construction comes first, then the context from AppComponent's application, then
    // injectSetup, then a new BaseDynamicRepository over the service manager.
    // checkNotNullFromComponent fails if AppComponent returns null for either value.
    BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectSetup(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    return instance;
  }

  @Override
  public void inject(CoinsFragment fragment) {
    // Every inject creates a separate presenter, so nothing is shared between fragments or
    // repeated calls.
    fragment.integrationPresenter = createMineIntegrationPresenter();
  }

  public static final class Builder {
    private MineCoinsPresenterModule mineCoinsPresenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder mineCoinsPresenterModule(MineCoinsPresenterModule mineCoinsPresenterModule) {
      // A null argument is rejected here with NullPointerException, not later at build.
      this.mineCoinsPresenterModule = Preconditions.checkNotNull(mineCoinsPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MineCoinsComponent build() {
      // If either setter was never called, build throws IllegalStateException naming the missing
      // class.
      Preconditions.checkBuilderRequirement(mineCoinsPresenterModule, MineCoinsPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMineCoinsComponent(mineCoinsPresenterModule, appComponent);
    }
  }
}
