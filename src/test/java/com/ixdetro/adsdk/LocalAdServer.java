/*
 * Test helpers that serve files from stubs/adserver over local HTTP, start the SDK from a cached
 * config, advance the Robolectric main looper, read the next started activity, and wait for
 * background work to post its results.
 */
package com.ixdetro.adsdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixdetro.adsdk.utils.JSPUtils;
import com.ralledor.utils.ImageLoader;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * Serves stubs/adserver at the manifest's address; without it the SDK's own fetch fails.
 */
public final class LocalAdServer {

    /**
     * Resolved against the test's working directory.
     */
    static final Path ROOT = Paths.get("stubs/adserver");

    private LocalAdServer() {
    }

    public static HttpServer start() throws IOException {
        // Binds the fixed port 8765; a backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The leading slash is dropped, so "/config.json" maps to
                // stubs/adserver/config.json.
                Path file = ROOT.resolve(exchange.getRequestURI().getPath().substring(1));
                byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
                // A missing or empty file gives 404 with a length of -1, meaning no body.
                exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }

    public static void startSdk(Object... keysAndValues) throws Exception {
        JSONObject info = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // Keys are at even positions and values at odd ones; values stay Objects, so a
            // JSONArray is stored as a nested array.
            info.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        // Picasso's content provider is set up under Robolectric before the SDK starts.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The config is written before initialize, so initialize finds it as the cached server
        // info.
        JSPUtils.putString(SdkInit.KEY_SERVER_INFO, info.toString());
        JAdSDK.get().initialize(RuntimeEnvironment.getApplication(), new ImageLoader());
    }

    public static void idle(long millis) {
        // Advances the fake clock by the given time and runs the main-thread tasks that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static String nextScreen() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Takes the next started-activity intent off the queue; returns null if none was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    public static void settle() throws InterruptedException {
        // Fifty rounds of 10 ms, about half a second of real time, each idling the main looper so
        // tasks posted from background threads run.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
