/*
 * Test listener that records each callback as a short string, in order, so a test can check the
 * whole sequence with one equals; it serves as all three listener types at once.
 */
package com.ixdetro.adsdk;

import com.ixdetro.adsdk.listener.OnAlertListener;
import com.ixdetro.adsdk.listener.OnInterRecommendListener;
import com.ixdetro.adsdk.listener.OnInterstitialListener;

import java.util.ArrayList;

public class Events extends ArrayList<String> implements OnAlertListener, OnInterRecommendListener, OnInterstitialListener {

    public void onAlertOk() {
        add("ok");
    }

    public void onAlertCancel() {
        add("cancel");
    }

    public void onAdLoad() {
        add("load");
    }

    public void onAdFail() {
        add("fail");
    }

    public void onAdDismiss() {
        add("dismiss");
    }

    /**
     * The error code is kept in the text, for example "failed -1".
     */
    public void onAdFailedToLoad(int errorCode) {
        add("failed " + errorCode);
    }

    public void onAdClosed() {
        add("closed");
    }
}
