/*
 * Robolectric tests of how the SDK gets its server config. One test fetches it live from
 * LocalAdServer and checks the values, the cache and splash readiness. The other test starts from
 * a cached config with no server running.
 */
package com.ixdetro.adsdk;

import static org.junit.Assert.*;

import com.ixdetro.adsdk.utils.JSPUtils;
import com.ralledor.utils.ImageLoader;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    @Test
    public void serverInfoFromTheAdServerIsUsedAndCached() throws Exception {
        HttpServer server = LocalAdServer.start();
        try {
            JAdSDK.get().initialize(RuntimeEnvironment.getApplication(), new ImageLoader());
            // settle keeps pumping the main looper while the background fetch completes.
            LocalAdServer.settle();
        } finally {
            // The server stops before the asserts, so everything checked must already have been
            // applied and cached.
            server.stop(0);
        }
        String served = new String(Files.readAllBytes(LocalAdServer.ROOT.resolve("config.json")), "UTF-8");
        assertEquals("gdt-app-1", JAdSDK.get().getConfig().get("gdt_app_id"));
        assertEquals(new JSONObject(served).getJSONArray("nova_ads").toString(), JAdSDK.get().getConfig().get("nova_ads"));
        // The raw served body is cached unchanged under KEY_SERVER_INFO.
        assertEquals(served, JSPUtils.getString(SdkInit.KEY_SERVER_INFO, null));
        assertTrue(AdSplash.get().isSplashReady());
    }

    @Test
    public void cachedServerInfoIsUsedAtOnceAndKeptWhenTheServerFails() throws Exception {
        // No server is started here, so the fetch fails; the cached value is visible immediately
        // after initialize.
        LocalAdServer.startSdk("interstitial_interval", "90");
        assertEquals("90", JAdSDK.get().getConfig().get("interstitial_interval"));
        LocalAdServer.settle();
        // After the failed fetch, the config still equals exactly the cached map.
        assertEquals("{interstitial_interval=90}", JAdSDK.get().getConfig().toString());
    }
}
