/*
 * Stand-in for the WeChat open SDK (a payment service, not served by any registry).
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.*;

public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
