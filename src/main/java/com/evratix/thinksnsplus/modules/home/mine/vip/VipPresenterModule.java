/*
 * Hands Dagger the VIP view given at build time, which VipPresenter's injected constructor takes
 * as its root view.
 */
package com.evratix.thinksnsplus.modules.home.mine.vip;

import dagger.Module;
import dagger.Provides;

@Module
public class VipPresenterModule {
    private final VipContract.View mView;

    public VipPresenterModule(VipContract.View view) {
        mView = view;
    }

    @Provides
    VipContract.View provideVipContractView() {
        return mView;
    }
}
