/*
 * Receives the WeChat SDK's payment response, posts it on the EventBus under the
 * EVENT_WX_PAY_RESULT tag and closes at once. The SDK finds this activity by its wxapi package and
 * this class name.
 */
package com.evratix.thinksnsplus.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;

/**
 * Where WeChat returns after a payment: posts its answer on the event bus under
 * EVENT_WX_PAY_RESULT and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public static final String EVENT_WX_PAY_RESULT = "event_wx_pay_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent passes the response carried by the launching intent to onResp on this
        // handler.
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Subscribers must register for this same tag to receive the BaseResp.
        EventBus.getDefault().post(resp, EVENT_WX_PAY_RESULT);
    }
}
