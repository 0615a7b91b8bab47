/*
 * An integration withdrawal screen with no behaviour beyond PlainDataActivity.
 */
package com.evratix.thinksnsplus.modules.wallet.integration.withdrawal;

import com.evratix.thinksnsplus.base.PlainDataActivity;

public class IntegrationWithdrawalsActivity extends PlainDataActivity {
}
