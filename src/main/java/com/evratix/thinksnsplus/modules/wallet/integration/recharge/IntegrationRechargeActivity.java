/*
 * An integration recharge screen with no behaviour beyond PlainDataActivity.
 */
package com.evratix.thinksnsplus.modules.wallet.integration.recharge;

import com.evratix.thinksnsplus.base.PlainDataActivity;

public class IntegrationRechargeActivity extends PlainDataActivity {
}
