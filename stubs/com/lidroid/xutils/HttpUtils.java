// Replacement for xUtils 2's HttpUtils, download only: fetches url into the file target on a
// background thread (see http.HttpHandler). autoResume and autoRename (the app passes false for
// both) are not supported: the file is always written anew under the name given.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

public class HttpUtils {
    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
                                      RequestCallBack<File> callBack) {
        HttpHandler<File> handler = new HttpHandler<>(url, new File(target), callBack);
        new Thread(handler, "xutils-download").start();
        return handler;
    }
}
