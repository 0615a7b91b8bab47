/*
 * Dagger's field injector for TSActivity: it assigns the presenter straight to the protected
 * mPresenter field, which is why that field cannot be private.
 */
package com.evratix.baseproject.base;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@DaggerGenerated
public final class TSActivity_MembersInjector {
  private TSActivity_MembersInjector() {
  }

  @InjectedFieldSignature("com.evratix.baseproject.base.TSActivity.mPresenter")
  public static <P> void injectMPresenter(TSActivity<P, ?> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
