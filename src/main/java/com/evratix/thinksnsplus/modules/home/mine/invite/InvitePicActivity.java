/*
 * Shows an InvitePicFragment typed on MinePresenter; componentInject is empty, so nothing is
 * injected from here.
 */
package com.evratix.thinksnsplus.modules.home.mine.invite;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.modules.home.mine.MinePresenter;

public class InvitePicActivity extends TSActivity<MinePresenter, InvitePicFragment> {

    @Override
    protected InvitePicFragment getFragment() {
        return new InvitePicFragment();
    }

    @Override
    protected void componentInject() {
    }
}
