/*
 * Performs HTTP GET requests. doGet runs download on a new thread, buffers the whole body in
 * memory, and then posts either the text or the exception to the main looper. This lets listeners
 * touch views directly. download can also be called directly and blocks the calling thread.
 */
package com.ixdetro.adsdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpUtils {

    /**
     * Ten seconds, applied separately to connecting and to each read.
     */
    private static final int TIMEOUT = 10000;
    private static HttpUtils instance = new HttpUtils();
    /**
     * Bound to the main looper, so posted results run on the UI thread whichever thread posted
     * them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpUtils() {
    }

    public static HttpUtils getInstance() {
        return instance;
    }

    public void doGet(Context context, final String url, @NonNull final HttpCallbackStringListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The whole body is held in memory before the listener sees any of it.
                final ByteArrayOutputStream out = new ByteArrayOutputStream();
                Exception error = null;
                try {
                    download(url, out);
                } catch (Exception e) {
                    error = e;
                }
                // The result is copied into a final local because the anonymous Runnable below can
                // capture only final variables.
                final Exception e = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (e == null) {
                            // Bytes are decoded with the platform's default charset.
                            listener.onFinish(out.toString());
                        } else {
                            listener.onError(e);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Getting the response code sends the request. Any non-2xx status, such as 404, becomes an
     * IOException reading "HTTP 404 " followed by the URL, and no body is read. Failures before or
     * during the copy also propagate to the caller.
     */
    public static void download(String url, OutputStream out) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " " + url);
            }
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            // Runs on success and on every exception, releasing the connection either way.
            connection.disconnect();
        }
    }
}
