/*
 * Hosts QAMineViewPagerFragment, made by its companion's create; componentInject is empty, so no
 * presenter is injected here.
 */
package com.evratix.thinksnsplus.modules.qa.mine;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.modules.follow_fans.FollowFansListContract;

/**
 * My Q&A: the signed-in user's questions and answers.
 */
public class QAMineActivity extends TSActivity<FollowFansListContract.Presenter, QAMineViewPagerFragment> {

    @Override
    protected QAMineViewPagerFragment getFragment() {
        return QAMineViewPagerFragment.Companion.create();
    }

    @Override
    protected void componentInject() {
    }
}
