/*
 * Holds the view given at construction and supplies that same instance wherever
 * MineContractV2.View is injected.
 */
package com.evratix.thinksnsplus.modules.home.mine.v2;

import dagger.Module;
import dagger.Provides;

@Module
public class MineModuleV2 {
    private final MineContractV2.View mView;

    public MineModuleV2(MineContractV2.View view) {
        mView = view;
    }

    @Provides
    MineContractV2.View provideMineContractV2View() {
        return mView;
    }
}
