/*
 * Sets AppBasePresenter's injected repository field directly, after the presenter has been
 * created. Dagger writes the field itself, so the field cannot be private.
 */
package com.evratix.thinksnsplus.base;

import com.evratix.common.mvp.IBaseView;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class AppBasePresenter_MembersInjector {
  /**
   * Private, because the class only carries a static method.
   */
  private AppBasePresenter_MembersInjector() {
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.base.AppBasePresenter.mBaseDynamicRepository")
  public static <V extends IBaseView> void injectMBaseDynamicRepository(AppBasePresenter<V> instance,
      BaseDynamicRepository mBaseDynamicRepository) {
    instance.mBaseDynamicRepository = mBaseDynamicRepository;
  }
}
