/*
 * Stand-in for the WeChat open SDK (a payment service, not served by any registry). No WeChat
 * app is here to pay in: a payment request comes back at once, as WeChat would bring it, to the
 * app's <package>.wxapi.WXPayEntryActivity, answering that the user canceled. Only a test's own
 * call to setPaidForTest makes it answer paid.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.*;
import com.tencent.mm.opensdk.modelbase.*;
import com.tencent.mm.opensdk.modelpay.*;

public class WXAPIFactory {
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_PREPAY_ID = "_wxapi_payresp_prepayid";
    private static boolean sPaid;

    public static void setPaidForTest(boolean paid) {
        sPaid = paid;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(com.tencent.mm.opensdk.modelbase.BaseReq req) {
                // Only payment requests go through, whereas the SDK also sends other request
                // types.
                if (!(req instanceof PayReq)) {
                    return false;
                }
                // No WeChat app is started and appId is never used, unlike the SDK. The answer
                // goes straight to the app's own entry activity.
                Intent intent = new Intent()
                        .setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity"))
                        .putExtra(EXTRA_ERR_CODE, sPaid ? BaseResp.ERR_OK : BaseResp.ERR_USER_CANCEL)
                        .putExtra(EXTRA_PREPAY_ID, ((PayReq) req).prepayId)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (!intent.hasExtra(EXTRA_ERR_CODE)) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ERR_USER_CANCEL);
                resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
