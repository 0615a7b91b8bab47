/*
 * Stand-in for the Alipay SDK (a payment service, not served by any registry): no payment can be
 * made here, so payV2 answers that the user left the payment unfinished. Only a test's own call
 * to setPaidForTest makes it answer paid.
 */
package com.alipay.sdk.app;

import android.app.*;
import java.util.*;

public class PayTask {
    public static final String STATUS_PAID = "9000";
    public static final String STATUS_CANCELED = "6001";
    private static boolean sPaid;

    public PayTask(Activity activity) {
    }

    public static void setPaidForTest(boolean paid) {
        sPaid = paid;
    }

    /**
     * Answers at once from sPaid and ignores isShowPayLoading, whereas the Alipay SDK runs a real
     * payment and blocks until it ends.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", sPaid ? STATUS_PAID : STATUS_CANCELED);
        result.put("result", sPaid ? orderInfo + "&trade_status=TRADE_SUCCESS" : "");
        result.put("memo", sPaid ? "" : "canceled by user");
        return result;
    }
}
