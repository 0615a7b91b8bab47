/*
 * Declares the Dagger component that injects CoinsFragment using AppComponent and
 * MineCoinsPresenterModule; DaggerMineCoinsComponent implements it.
 */
package com.evratix.thinksnsplus.modules.wallet.coins;

import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.modules.wallet.coins.v2.CoinsFragment;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = MineCoinsPresenterModule.class)
public interface MineCoinsComponent {
    void inject(CoinsFragment fragment);
}
