/*
 * Tests the interstitial triggered from the ruler screen, and the adUtils interval rule. It uses a
 * cached admob config, the main looper's fake clock, and reflection on adUtils' private
 * lastAdShowDate.
 */
package com.ixdetro.adsdk;

import static org.junit.Assert.*;

import android.view.ViewGroup;

import com.ralledor.toolkit.MainActivity;
import com.ralledor.utils.adUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    /**
     * null means no ad has been shown yet; otherwise the date is set the given number of seconds
     * in the past.
     */
    private static void lastAdShownSecondsAgo(Long seconds) throws Exception {
        Field last = adUtils.class.getDeclaredField("lastAdShowDate");
        last.setAccessible(true);
        last.set(adUtils.getInstance(), seconds == null ? null : new Date(System.currentTimeMillis() - seconds * 1000));
    }

    private static void startInterstitial(String enable) throws Exception {
        // Sets a display delay of "2" and an interval of "60" between shows.
        LocalAdServer.startSdk("pos_ad_interstitial_enable_android", enable, "pos_ad_interstitial_platform_android", "admob",
                "admob_interstitial_id", "unit", "pos_ad_interstitial_duration_android", "2", "interstitial_interval", "60");
    }

    @Test
    public void rulerClearShowsTheInterstitialAfterTheDelayOncePerIntervalUnlessDisabled() throws Exception {
        startInterstitial("true");
        lastAdShownSecondsAgo(null);
        ViewGroup content = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(android.R.id.content);

        // The test expects a click on the content view's third child to schedule the interstitial.
        content.getChildAt(2).performClick();
        // Nothing at 1.9 s and a toast by 2.1 s show the 2-second delay from the config.
        LocalAdServer.idle(1900);
        assertNull(ShadowToast.getTextOfLatestToast());
        LocalAdServer.idle(200);
        assertEquals("admob interstitial unit", ShadowToast.getTextOfLatestToast());
        LocalAdServer.idle(4000);
        // After the show, the next interstitial is loaded again.
        assertTrue(AdInterstitial.get().isLoaded());

        ShadowToast.reset();
        // A second click within the 60-second interval shows nothing.
        content.getChildAt(2).performClick();
        LocalAdServer.idle(5000);
        assertNull(ShadowToast.getTextOfLatestToast());

        startInterstitial("false");
        Events events = new Events();
        JAdSDK.get().showInterstitial(events);
        LocalAdServer.idle(2000);
        // With the interstitial disabled, the only callback is onAdFailedToLoad(-1).
        assertEquals(Collections.singletonList("failed -1"), events);
    }

    @Test
    public void adIntervalRule() throws Exception {
        JAdSDK.get().getConfig().put("interstitial_interval", "90");
        lastAdShownSecondsAgo(null);
        // The first call returns true and records a show, so an immediate second call returns
        // false.
        assertTrue(adUtils.shouldShowAd());
        assertFalse(adUtils.shouldShowAd());
        // Exactly 90 s is still too soon and 91 s passes, so the elapsed time must exceed the
        // interval.
        lastAdShownSecondsAgo(90L);
        assertFalse(adUtils.shouldShowAd());
        lastAdShownSecondsAgo(91L);
        assertTrue(adUtils.shouldShowAd());

        JAdSDK.get().getConfig().put("interstitial_interval", "1.5");
        // A value that is not a whole number falls back to DEFAULT_AD_INTERVAL.
        assertEquals(adUtils.DEFAULT_AD_INTERVAL, adUtils.getAdInterval());
    }
}
