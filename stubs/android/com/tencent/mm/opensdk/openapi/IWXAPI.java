/*
 * Stand-in for the WeChat open SDK (a payment service, not served by any registry).
 */
package com.tencent.mm.opensdk.openapi;

import android.content.*;
import com.tencent.mm.opensdk.modelbase.*;

public interface IWXAPI {
    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
