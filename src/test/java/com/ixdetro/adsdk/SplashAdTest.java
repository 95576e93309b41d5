/*
 * Checks the splash screen's ad chain with nova listed before gdt. A nova ad with an image counts
 * down and can be skipped, and a nova ad with an empty image gives way to the gdt splash. A config
 * reloaded without the platform that was ready still moves on. startSplash supplies the config,
 * starts SplashActivity and returns its ad container; LocalAdServer.idle lets time pass and
 * nextScreen reports the next activity started.
 */
package com.ixdetro.adsdk;

import static org.junit.Assert.*;

import android.view.ViewGroup;
import android.widget.TextView;

import com.ralledor.toolkit.CollectionActivity;
import com.ralledor.toolkit.SplashActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    private static ViewGroup startSplash(String novaImage) throws Exception {
        LocalAdServer.startSdk("pos_ad_splash_enable_android", "true", "pos_ad_splash_platform_android", "nova,gdt",
                "gdt_app_id", "app", "gdt_splash_pos_id", "splash",
                "nova_ads", new JSONArray("[{positions:splash,viewCount:5,splashImage:'" + novaImage + "'}]"));
        return Robolectric.buildActivity(SplashActivity.class).setup().get().findViewById(com.ralledor.toolkit.R.id.fl_container);
    }

    @Test
    public void novaSplashCountsDownAndSkipMovesOn() throws Exception {
        ViewGroup container = startSplash("http://localhost:8765/ad.png");
        LocalAdServer.idle(1500);
        assertEquals("跳过 4", ((TextView) container.findViewById(R.id.tv_count)).getText().toString());
        assertNull(LocalAdServer.nextScreen());

        container.findViewById(R.id.ll_skip).performClick();
        assertEquals(CollectionActivity.class.getName(), LocalAdServer.nextScreen());
    }

    @Test
    public void failingNovaFallsBackToGdt() throws Exception {
        // With an empty image nova fails, so the only child is the gdt view and the nova counter
        // is absent.
        ViewGroup container = startSplash("");
        assertEquals(1, container.getChildCount());
        assertNull(container.findViewById(R.id.tv_count));
        LocalAdServer.idle(4000);
        assertNull(LocalAdServer.nextScreen());
        LocalAdServer.idle(2000);
        assertEquals(CollectionActivity.class.getName(), LocalAdServer.nextScreen());
    }

    @Test
    public void readyPlatformLeftOutOfANewListStillEndsTheSplash() throws Exception {
        // The first splash is left showing gdt. The second start follows a config that names only
        // nova and still reaches CollectionActivity without any time passing.
        startSplash("");
        LocalAdServer.startSdk("pos_ad_splash_enable_android", "true", "pos_ad_splash_platform_android", "nova");
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(CollectionActivity.class.getName(), LocalAdServer.nextScreen());
    }
}
