/*
 * Serves the update library's HTTP requests by running a blocking GET on a new thread. The body,
 * or the IOException, is then posted back to the main looper, so the callback runs on the UI
 * thread. The static get does the fetch itself.
 */
package com.evlaro.iotcloud;

import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** Asks the update server at httpBaseUrl off the main thread and answers on the main thread. */
public class XHttpUpdateHttpService implements IUpdateHttpService {
    private final String httpBaseUrl;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public XHttpUpdateHttpService(String httpBaseUrl) {
        this.httpBaseUrl = httpBaseUrl;
    }

    @Override
    public void asyncGet(final String url, Map<String, Object> params, final Callback callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String result = get(httpBaseUrl + url);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(result);
                        }
                    });
                } catch (final IOException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    /** A GET of the whole body as UTF-8; WXEntryActivity uses it too. */
    public static String get(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        // Ten-second limits on connecting and on each read, so an unreachable or silent host ends
        // in an IOException instead of holding the worker thread.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies 4 KB chunks until read reports the end of the stream with -1.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            // Runs whether or not reading threw, after try-with-resources has closed the stream.
            connection.disconnect();
        }
    }
}
