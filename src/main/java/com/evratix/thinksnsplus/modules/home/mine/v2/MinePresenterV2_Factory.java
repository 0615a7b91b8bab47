/*
 * Builds a MinePresenterV2 from three providers. The view goes to the constructor; the application
 * context and the repository are injected before and after the setup call. newInstance only runs
 * the constructor. DaggerMineComponentV2 uses newInstance and then does the member injection
 * itself, without going through get.
 */
package com.evratix.thinksnsplus.modules.home.mine.v2;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MinePresenterV2_Factory implements Factory<MinePresenterV2> {
  private final Provider<MineContractV2.View> viewProvider;

  private final Provider<Application> contextProvider;

  private final Provider<BaseDynamicRepository> baseDynamicRepositoryProvider;

  public MinePresenterV2_Factory(Provider<MineContractV2.View> viewProvider,
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.contextProvider = mContextProvider;
    this.baseDynamicRepositoryProvider = mBaseDynamicRepositoryProvider;
  }

  @Override
  public MinePresenterV2 get() {
    // Each get creates a new presenter and takes a value from every provider. The three injection
    // steps run in the same order as in MinePresenterV2_MembersInjector: context, setup,
    // repository.
    MinePresenterV2 instance = newInstance(viewProvider.get());
    BasePresenter_MembersInjector.injectMContext(instance, contextProvider.get());
    BasePresenter_MembersInjector.injectSetup(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, baseDynamicRepositoryProvider.get());
    return instance;
  }

  public static MinePresenterV2_Factory create(Provider<MineContractV2.View> viewProvider,
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider) {
    return new MinePresenterV2_Factory(viewProvider, mContextProvider, mBaseDynamicRepositoryProvider);
  }

  public static MinePresenterV2 newInstance(MineContractV2.View view) {
    // Only the view is passed in here; the context and repository are left for the caller to
    // inject.
    return new MinePresenterV2(view);
  }
}
