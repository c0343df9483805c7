/*
 * Stand-in for the old WeChat SDK's IWXAPI (com.tencent.mm.sdk.openapi). WeChat answers a request
 * later, on the main thread, in the app's wxapi entry screen; here the answer goes to the handler
 * given to sendReq. A request that lacks a field, or an appId other than the registered one, is
 * answered ERR_COMM. Nobody pays or shares here: a pay order is answered ERR_USER_CANCEL (the user
 * left the pay sheet), ERR_OK only after a test called WXAPIFactory.setPaidForTest(true); a share
 * is answered ERR_SENT_FAILED. WeChat counts as installed when the package manager knows
 * com.tencent.mm.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

public class IWXAPI {

    private final Context context;
    private final String appId;
    private String registeredAppId;

    IWXAPI(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public boolean registerApp(String appId) {
        registeredAppId = appId;
        return appId != null && appId.equals(this.appId);
    }

    public boolean isWXAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean sendReq(BaseReq req, final IWXAPIEventHandler handler) {
        boolean isPay = req instanceof PayReq;
        final BaseResp resp;
        if (!req.checkArgs() || registeredAppId == null
                || (isPay && !registeredAppId.equals(((PayReq) req).appId))) {
            resp = new BaseResp(BaseResp.ErrCode.ERR_COMM, "请求参数错误");
        } else if (isPay && WXAPIFactory.paid) {
            resp = new BaseResp(BaseResp.ErrCode.ERR_OK, null);
        } else if (isPay) {
            resp = new BaseResp(BaseResp.ErrCode.ERR_USER_CANCEL, "用户取消");
        } else {
            resp = new BaseResp(BaseResp.ErrCode.ERR_SENT_FAILED, "分享失败");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onResp(resp);
            }
        });
        return true;
    }
}
