/*
 * An integration detail screen with no behaviour beyond PlainDataActivity.
 */
package com.evratix.thinksnsplus.modules.wallet.integration.detail;

import com.evratix.thinksnsplus.base.PlainDataActivity;

public class IntegrationDetailActivity extends PlainDataActivity {
}
