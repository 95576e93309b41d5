/*
 * Tests native ads: the platform order string picks the first ready platform, nova ads fill the
 * layouts, express shows a gdt view at the requested width, and a disabled config adds nothing.
 */
package com.ixdetro.adsdk;

import static org.junit.Assert.*;

import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {

    private final FrameLayout frame = new FrameLayout(RuntimeEnvironment.getApplication());

    /**
     * settle lets the loads started by initialize finish before the test goes on.
     */
    private void startNative(String enable, String order) throws Exception {
        LocalAdServer.startSdk("pos_ad_native_enable_android", enable, "pos_ad_native_platform_android", order,
                "gdt_app_id", "app", "gdt_native_pos_id", "native", "gdt_express_pos_id", "express",
                "nova_ads", new JSONArray("[{appTitle:Nova,positions:infolist,viewCount:9}]"));
        LocalAdServer.settle();
    }

    private String title(int child) {
        return ((TextView) frame.getChildAt(child).findViewById(R.id.ad_app_title)).getText().toString();
    }

    @Test
    public void novaAdsFillTheLayoutsAndExpressShowsTheGdtView() throws Exception {
        startNative("true", "nova,gdt_express");
        assertTrue(JAdSDK.get().isNativeAdReady());
        JAdSDK.get().loadAd(frame);
        JAdSDK.get().loadSmallAd(frame);
        // Each load call appends one child to frame, so index 1 comes from loadSmallAd and index 3
        // from loadExpress.
        assertEquals("Nova", JAdSDK.get().loadAdStream(frame).getAppTitle());
        assertEquals("Nova", title(1));

        assertTrue(JAdSDK.get().isNativeExpressReady());
        JAdSDK.get().loadExpress(frame, 300, 200);
        LocalAdServer.settle();
        assertEquals(300, frame.getChildAt(3).getLayoutParams().width);
    }

    @Test
    public void firstReadyPlatformInOrderServesAndDisabledShowsNothing() throws Exception {
        startNative("true", "gdt,nova");
        // gdt comes first in the order, so its stub ad is served ahead of nova.
        assertEquals("gdt ad 1 native", JAdSDK.get().loadAdStream(frame).getAppTitle());
        assertEquals("gdt ad 1 native", title(0));

        startNative("false", "nova");
        assertFalse(JAdSDK.get().isNativeAdReady());
        assertFalse(JAdSDK.get().isNativeExpressReady());
        JAdSDK.get().loadAd(frame);
        // Only the child from the earlier gdt load remains; the disabled load appends nothing.
        assertEquals(1, frame.getChildCount());
    }
}
