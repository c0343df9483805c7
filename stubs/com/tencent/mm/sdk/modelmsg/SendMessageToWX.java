/*
 * Stand-in for the old WeChat SDK's SendMessageToWX (com.tencent.mm.sdk.modelmsg): a web page
 * shared to a chat or to Moments. The page's fields sit on the request itself (the SDK wraps them
 * in WXMediaMessage and WXWebpageObject).
 */
package com.tencent.mm.sdk.modelmsg;

import android.text.TextUtils;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {

    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public String title;
        public String description;
        public String webpageUrl;
        public String thumbUrl;
        public int scene;

        @Override
        public boolean checkArgs() {
            return !TextUtils.isEmpty(webpageUrl);
        }
    }
}
