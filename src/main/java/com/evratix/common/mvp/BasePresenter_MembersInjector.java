/*
 * Dagger's injector for BasePresenter. It sets mContext from its provider and then calls setup, so
 * setup always sees the application.
 */
package com.evratix.common.mvp;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class BasePresenter_MembersInjector<V extends IBaseView> implements MembersInjector<BasePresenter<V>> {
  private final Provider<Application> mContextProvider;

  public BasePresenter_MembersInjector(Provider<Application> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  public static <V extends IBaseView> MembersInjector<BasePresenter<V>> create(
      Provider<Application> mContextProvider) {
    // V is chosen at each call, so one provider can serve presenters of any view type.
    return new BasePresenter_MembersInjector<V>(mContextProvider);
  }

  @Override
  public void injectMembers(BasePresenter<V> instance) {
    injectMContext(instance, mContextProvider.get());
    // The field comes before the method, so the presenter is complete when setup passes it to the
    // view.
    injectSetup(instance);
  }

  @InjectedFieldSignature("com.evratix.common.mvp.BasePresenter.mContext")
  public static <V extends IBaseView> void injectMContext(BasePresenter<V> instance,
      Application mContext) {
    instance.mContext = mContext;
  }

  public static <V extends IBaseView> void injectSetup(BasePresenter<V> instance) {
    instance.setup();
  }
}
