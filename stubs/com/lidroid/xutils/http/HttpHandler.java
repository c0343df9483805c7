// Stand-in for xUtils 2's HttpHandler: one download over HttpURLConnection on its own thread, its
// progress and outcome posted to the main looper: onStart, onLoading(total, current, false) at the
// start, every 64 KB and at the end (total -1 when the server gives no length), then onSuccess with
// the file or onFailure (HTTP status >= 400, or an I/O error; a part-written file is deleted).
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpHandler<T> implements Runnable {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String url;
    private final File target;
    private final RequestCallBack<T> callBack;

    public HttpHandler(String url, File target, RequestCallBack<T> callBack) {
        this.url = url;
        this.target = target;
        this.callBack = callBack;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        main.post(callBack::onStart);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            final int status = connection.getResponseCode();
            if (status >= 400) {
                String msg = connection.getResponseMessage();
                fail(new HttpException(status, msg), msg);
                return;
            }
            final long total = connection.getContentLengthLong();
            File dir = target.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            long current = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                loading(total, 0);
                byte[] buffer = new byte[8192];
                long reported = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    current += n;
                    if (current - reported >= 65536) {
                        loading(total, reported = current);
                    }
                }
            }
            loading(total, current);
            final ResponseInfo<T> info = new ResponseInfo<>((T) target);
            main.post(() -> callBack.onSuccess(info));
        } catch (IOException e) {
            target.delete();
            fail(new HttpException(e), String.valueOf(e.getMessage()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void loading(final long total, final long current) {
        main.post(() -> callBack.onLoading(total, current, false));
    }

    private void fail(final HttpException error, final String msg) {
        main.post(() -> callBack.onFailure(error, msg));
    }
}
