/*
 * Hosts CoinsFragment, created through newInstance(false), in an activity typed to
 * MineIntegrationPresenter whose componentInject is left empty.
 */
package com.evratix.thinksnsplus.modules.wallet.coins;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.modules.wallet.coins.v2.CoinsFragment;
import com.evratix.thinksnsplus.modules.wallet.integration.mine.MineIntegrationPresenter;

public class MineCoinsActivity extends TSActivity<MineIntegrationPresenter, CoinsFragment> {

    @Override
    protected CoinsFragment getFragment() {
        return CoinsFragment.newInstance(false);
    }

    @Override
    protected void componentInject() {
    }
}
