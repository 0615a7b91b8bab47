/*
 * Stand-in for the WeChat open SDK (a payment service, not served by any registry).
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.*;

public class PayReq extends BaseReq {
    public String appId;
    public String prepayId;
}
