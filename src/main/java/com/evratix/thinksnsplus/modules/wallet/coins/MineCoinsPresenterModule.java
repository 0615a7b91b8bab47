/*
 * Dagger module that holds the integration view given at construction and provides it, so the
 * component can build MineIntegrationPresenter around that view.
 */
package com.evratix.thinksnsplus.modules.wallet.coins;

import com.evratix.thinksnsplus.modules.wallet.integration.mine.MineIntegrationContract;

import dagger.Module;
import dagger.Provides;

@Module
public class MineCoinsPresenterModule {
    private final MineIntegrationContract.View mView;

    public MineCoinsPresenterModule(MineIntegrationContract.View view) {
        mView = view;
    }

    @Provides
    MineIntegrationContract.View provideMineIntegrationContractView() {
        return mView;
    }
}
