/*
 * Assembles the mine screen's objects. A component built from a MineModuleV2 and an AppComponent
 * fills a MineFragmentV2 with a new MinePresenterV2 each time inject is called. The presenter is
 * constructed with the module's view. It is then given the application context, has its setup
 * method called, and receives a new BaseDynamicRepository built around the AppComponent's service
 * manager. Nothing is cached, so every inject call creates a fresh presenter and repository.
 */
package com.evratix.thinksnsplus.modules.home.mine.v2;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerMineComponentV2 implements MineComponentV2 {
  private final MineModuleV2 mineModule;

  private final AppComponent appComponent;

  private DaggerMineComponentV2(MineModuleV2 mineModuleParam, AppComponent appComponentParam) {
    this.mineModule = mineModuleParam;
    this.appComponent = appComponentParam;
  }

  private BaseDynamicRepository createBaseDynamicRepository() {
    // Throws if the AppComponent returns null from serviceManager, and creates a new repository on
    // every call.
    return new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
  }

  public static Builder builder() {
    return new Builder();
  }

  @CanIgnoreReturnValue
  private MineFragmentV2 injectMineFragment(MineFragmentV2 instance) {
    MineFragmentV2_MembersInjector.injectMinePresenter(instance, createMinePresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private MinePresenterV2 injectMinePresenter(MinePresenterV2 instance) {
    // The context is set first, then setup is invoked, then the repository is set.
    // MinePresenterV2_Factory and MinePresenterV2_MembersInjector use the same order.
    BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectSetup(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, createBaseDynamicRepository());
    return instance;
  }

  private MinePresenterV2 createMinePresenter() {
    // The module's view goes through a null check before it reaches the constructor, and the
    // member injection happens only after the constructor has run.
    return injectMinePresenter(MinePresenterV2_Factory.newInstance(MineModuleV2_ProvideMineContractV2ViewFactory.provideMineContractV2View(mineModule)));
  }

  @Override
  public void inject(MineFragmentV2 fragment) {
    injectMineFragment(fragment);
  }

  public static final class Builder {
    private MineModuleV2 mineModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder mineModuleV2(MineModuleV2 mineModuleParam) {
      // A null argument is rejected here, so a missing module can only come from never calling
      // this setter, and build checks for that.
      this.mineModule = Preconditions.checkNotNull(mineModuleParam);
      return this;
    }

    public Builder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    public MineComponentV2 build() {
      // Both dependencies must have been supplied; otherwise build throws IllegalStateException
      // naming the missing class.
      Preconditions.checkBuilderRequirement(mineModule, MineModuleV2.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMineComponentV2(mineModule, appComponent);
    }
  }
}
