/*
 * Shows the personal center: the base activity calls createFragment for its content, which is
 * always a new PersonalCenterFragment.
 */
package com.evratix.thinksnsplus.modules.personal_center;

import com.evratix.thinksnsplus.base.PlainDataActivity;
import com.evratix.thinksnsplus.base.PlainDataFragment;

public class PersonalCenterActivity extends PlainDataActivity {

    @Override
    protected PlainDataFragment createFragment() {
        return new PersonalCenterFragment();
    }
}
