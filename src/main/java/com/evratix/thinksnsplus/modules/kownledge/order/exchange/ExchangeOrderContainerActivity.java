/*
 * Adds nothing to PlainDataActivity; all behaviour comes from that base.
 */
package com.evratix.thinksnsplus.modules.kownledge.order.exchange;

import com.evratix.thinksnsplus.base.PlainDataActivity;

public class ExchangeOrderContainerActivity extends PlainDataActivity {
}
