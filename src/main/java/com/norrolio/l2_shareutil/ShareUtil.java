/*
 * Picks a path by the platform constant. QQ and Qzone build a Bundle and go through Tencent; a
 * WeChat chat and Moments build a SendMessageToWX request. Both paths turn the SDK callback into
 * shareSuccess, shareFailure or shareCancel on the listener. The ids come from
 * ShareManager.CONFIG, so ShareManager.init must run first. A platform value other than the four
 * constants does nothing and calls no listener method.
 */
package com.norrolio.l2_shareutil;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.norrolio.l2_shareutil.share.ShareListener;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * Shares a web page (title, summary, link, picture) to QQ, Qzone, a WeChat chat or Moments with
 * the ids given to ShareManager.init.
 */
public class ShareUtil {

    /**
     * Platform codes for shareMedia: QQ and QZONE differ only in the Tencent call, and WX and
     * WX_TIMELINE only in the scene.
     */
    public static final int QQ = 1;
    public static final int QZONE = 2;
    public static final int WX = 3;
    public static final int WX_TIMELINE = 4;

    public static void shareMedia(Context context, int platform, String title, String summary,
                                  String targetUrl, String thumb, final ShareListener listener) {
        if (platform == QQ || platform == QZONE) {
            Bundle params = new Bundle();
            // Each piece goes under the key the Tencent share call reads, with thumb sent as
            // imageUrl.
            params.putString("title", title);
            params.putString("summary", summary);
            params.putString("targetUrl", targetUrl);
            params.putString("imageUrl", thumb);
            IUiListener uiListener = new IUiListener() {
                @Override
                public void onComplete(Object response) {
                    listener.shareSuccess();
                }

                @Override
                public void onError(UiError error) {
                    // QQ failures carry UiError's errorMessage as the exception message.
                    listener.shareFailure(new Exception(error.errorMessage));
                }

                @Override
                public void onCancel() {
                    listener.shareCancel();
                }
            };
            // Both Tencent calls cast the context to Activity, so these two platforms need an
            // Activity context.
            Tencent tencent = Tencent.createInstance(ShareManager.CONFIG.qqId, context);
            if (platform == QQ) {
                tencent.shareToQQ((Activity) context, params, uiListener);
            } else {
                tencent.shareToQzone((Activity) context, params, uiListener);
            }
        } else if (platform == WX || platform == WX_TIMELINE) {
            IWXAPI api = WXAPIFactory.createWXAPI(context, ShareManager.CONFIG.wxId);
            api.registerApp(ShareManager.CONFIG.wxId);
            // Without the WeChat app installed, the listener gets a failure at once and no request
            // is sent.
            if (!api.isWXAppInstalled()) {
                listener.shareFailure(new Exception("未安装微信"));
                return;
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.title = title;
            req.description = summary;
            req.webpageUrl = targetUrl;
            req.thumbUrl = thumb;
            // WX posts to a chat session and WX_TIMELINE to Moments.
            req.scene = platform == WX ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req, new IWXAPIEventHandler() {
                @Override
                public void onResp(BaseResp resp) {
                    if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                        listener.shareSuccess();
                    } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                        listener.shareCancel();
                    } else {
                        // WeChat failures carry the SDK's errStr as the exception message.
                        listener.shareFailure(new Exception(resp.errStr));
                    }
                }
            });
        }
    }
}
