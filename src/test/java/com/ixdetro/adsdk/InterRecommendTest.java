/*
 * Tests the recommendation dialog. With a cached config that enables it on the nova platform with
 * one ad, the dialog shows that ad's title and rank. Install counts a click, close lets the view
 * count reach two, and a disabled config reports fail without a dialog.
 */
package com.ixdetro.adsdk;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.ixdetro.adsdk.utils.DateUtils;
import com.ixdetro.adsdk.utils.JSPUtils;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InterRecommendTest {

    private final Events events = new Events();

    /**
     * Loads the dialog, runs the main-thread tasks that are due, and returns the view of the
     * DialogFragment tagged "nova_info".
     */
    private View show(FragmentActivity activity) {
        JAdSDK.get().loadInterRecommend(activity, events);
        LocalAdServer.idle(0);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("nova_info")).getView();
    }

    @Test
    public void dialogShowsTheServedAdAndInstallOrCloseDismissesIt() throws Exception {
        LocalAdServer.startSdk("pos_ad_inter_recommend_enable_android", "true", "pos_ad_inter_recommend_platform_android", "nova",
                "nova_ads", new JSONArray("[{id:r1,appTitle:Weather,appRank:5,positions:interrecommend,viewCount:9}]"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Counter keys end with "_", the ad id, "_" and today's yyyy-MM-dd date.
        String today = "_r1_" + DateUtils.getCurDateStr(DateUtils.FORMAT_YMD);

        View dialog = show(activity);
        assertEquals("Weather", ((TextView) dialog.findViewById(R.id.tv_app_title)).getText().toString());
        assertEquals("5", ((TextView) dialog.findViewById(R.id.tv_app_rank)).getText().toString());
        dialog.findViewById(R.id.btn_app_install).performClick();
        LocalAdServer.idle(0);
        // One install click sets today's click count for r1 to 1.
        assertEquals(1, JSPUtils.getInt("key_clickTimes" + today, 0));

        show(activity).findViewById(R.id.btn_close).performClick();
        LocalAdServer.idle(0);
        // Two shows bring today's view count to 2.
        assertEquals(2, JSPUtils.getInt("key_viewTimes" + today, 0));

        LocalAdServer.startSdk("pos_ad_inter_recommend_enable_android", "false");
        JAdSDK.get().loadInterRecommend(activity, events);
        // Each shown dialog gives load then dismiss, and the disabled load adds only fail.
        assertEquals(Arrays.asList("load", "dismiss", "load", "dismiss", "fail"), events);
    }
}
