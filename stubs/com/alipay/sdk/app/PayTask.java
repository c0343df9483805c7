/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app). No Alipay here, so no money moves:
 * a signed order is answered as a user who closed the cashier without paying, resultStatus "6001"
 * (用户中途取消); an empty order "4000" (订单支付失败). Only a test may call setPaidForTest(true),
 * after which an order is answered "9000" (paid).
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean paid;

    public static void setPaidForTest(boolean isPaid) {
        paid = isPaid;
    }

    public PayTask(Activity activity) {
    }

    /** Blocks while the user pays, as the SDK does; call it off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (TextUtils.isEmpty(orderInfo)) {
            result.put("resultStatus", "4000");
            result.put("memo", "订单支付失败");
        } else if (paid) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
        }
        return result;
    }
}
