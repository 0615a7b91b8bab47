/*
 * Shows one information item; InfoListFragment passes it as a Parcelable under BUNDLE_INFO.
 */
package com.evratix.thinksnsplus.modules.infomation.detail;

import com.evratix.thinksnsplus.base.PlainDataActivity;

public class InfoDetailActivity extends PlainDataActivity {
    public static final String BUNDLE_INFO = "bundle_info";
}
