/*
 * Hosts the ScanCodeFragment made by its newInstance and injects nothing, as componentInject is
 * empty.
 */
package com.evratix.thinksnsplus.modules.home.mine.scan;

import com.evratix.baseproject.base.TSActivity;

public class ScanCodeActivity extends TSActivity<Object, ScanCodeFragment> {

    @Override
    protected ScanCodeFragment getFragment() {
        return ScanCodeFragment.newInstance();
    }

    @Override
    protected void componentInject() {
    }
}
