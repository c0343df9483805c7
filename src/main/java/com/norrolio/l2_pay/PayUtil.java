/*
 * pay runs the Alipay PayTask on a new thread and posts the mapped result to the main looper.
 * wxPay needs initWx to have stored the app id first; it registers with that id and maps the
 * WeChat response code. The two paths share only the callback interface.
 */
package com.norrolio.l2_pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Hands a server-signed order to the Alipay or WeChat SDK and turns its answer into a
 * PayResultCallBack call on the main thread.
 */
public class PayUtil {

    /**
     * Set by initWx and read by wxPay on each call; it stays null until initWx runs.
     */
    private static String wxAppId;

    /**
     * 支付宝支付。The SDK blocks while the user pays, so it runs off the main thread.
     */
    public static void pay(final Activity activity, final PayType payType, final String orderInfo,
                           final PayResultCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks this background thread, and only the resultStatus entry of the map
                // it returns decides which callback fires.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                final String status = result.get("resultStatus");
                // Posting to a Handler on the main looper puts every Alipay callback on the main
                // thread, whichever thread pay was called from.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if ("9000".equals(status)) {
                            callBack.onSuccess(payType);
                        } else if ("8000".equals(status) || "6004".equals(status)) {
                            callBack.onDealing(payType);
                        } else if ("6001".equals(status)) {
                            callBack.onCancel(payType);
                        } else {
                            // Any status not matched above is parsed as an int and passed on as
                            // the error code.
                            callBack.onError(payType, Integer.parseInt(status));
                        }
                    }
                });
            }
        }).start();
    }

    public static void initWx(String appId) {
        wxAppId = appId;
    }

    /**
     * 微信支付，用 initWx 给的 appId 注册。
     */
    public static void wxPay(Activity activity, PayReq req, final PayResultCallBack callBack) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, wxAppId);
        api.registerApp(wxAppId);
        // The response is mapped from errCode: ok goes to onSuccess, a user cancel to onCancel,
        // and anything else to onError with that code; this path never calls onDealing.
        api.sendReq(req, new IWXAPIEventHandler() {
            @Override
            public void onResp(BaseResp resp) {
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    callBack.onSuccess(PayType.WX);
                } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    callBack.onCancel(PayType.WX);
                } else {
                    callBack.onError(PayType.WX, resp.errCode);
                }
            }
        });
    }
}
