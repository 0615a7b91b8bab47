/*
 * Opens a PlainDataFragment filled with the activity's title and the starting intent's extras. A
 * subclass changes only createFragment to host a different PlainDataFragment.
 */
package com.evratix.thinksnsplus.base;

import com.evratix.baseproject.base.TSActivity;

/**
 * Hosts a PlainDataFragment with the activity's label and the extras it was started with.
 */
public class PlainDataActivity extends TSActivity<Object, PlainDataFragment> {

    @Override
    protected PlainDataFragment getFragment() {
        return createFragment().withData(getTitle(), getIntent().getExtras());
    }

    protected PlainDataFragment createFragment() {
        return new PlainDataFragment();
    }

    /**
     * Left empty, because this screen has nothing injected.
     */
    @Override
    protected void componentInject() {
    }
}
