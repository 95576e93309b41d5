/*
 * Singleton that gates interstitial ads behind a config flag and a delay, and forwards them to the
 * admob proxy when that key is in the platform list. init must run first, because it sets the
 * flag, the proxy and the delay that showInterstitial reads. A show waits out the delay, then
 * reports failure with code -1 if ads are disabled or nothing is loaded.
 */
package com.ixdetro.adsdk;

import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ixdetro.adsdk.config.JConf;
import com.ixdetro.adsdk.listener.OnInterstitialListener;
import com.ixdetro.adsdk.proxy.IInterstitialProxy;
import com.ixdetro.adsdk.proxyimpl.ProxyAdMobStitial;
import com.ixdetro.adsdk.utils.JLog;

public final class AdInterstitial implements IInterstitialProxy {

    private static AdInterstitial instance = new AdInterstitial();
    /**
     * Stays null unless init sees "admob", and isLoaded treats null as not loaded.
     */
    private IInterstitialProxy interstitialProxy;
    private boolean isEnable;
    /**
     * Delay in milliseconds before a show is tried; it stays 0 until a valid config value is read.
     */
    private long duration;

    private AdInterstitial() {
    }

    public static AdInterstitial get() {
        return instance;
    }

    @Override
    public void init(JConf jConf) {
        isEnable = jConf.isEnable();
        for (String s : jConf.getPlatformSortData()) {
            if (TextUtils.equals("admob", s)) {
                interstitialProxy = ProxyAdMobStitial.get();
                interstitialProxy.init(jConf);
            }
        }

        String durationStr = JAdSDK.get().getConfig().get("pos_ad_interstitial_duration_android");
        try {
            if (!TextUtils.isEmpty(durationStr)) {
                // The config gives seconds, so "3" becomes 3000; a non-numeric value throws, is
                // logged, and leaves the earlier delay in place.
                duration = Long.valueOf(durationStr) * 1000;//convert to millisecond.
            }

        } catch (Exception e) {
            JLog.e(e);
        }
    }

    @Override
    public boolean isLoaded() {
        return interstitialProxy != null && interstitialProxy.isLoaded();
    }

    @Override
    public void showInterstitial(@Nullable final OnInterstitialListener listener) {
        // The Handler binds to the calling thread's Looper, so this must run on a thread that has
        // one; even a 0 delay makes the callback asynchronous.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked when the delay ends, not at call time, so an ad that finishes loading
                // during the wait is still shown.
                if (isEnable && isLoaded()) {
                    interstitialProxy.showInterstitial(listener);
                } else {
                    if (listener != null) {
                        listener.onAdFailedToLoad(-1);
                    }
                }
            }
        }, duration);
    }

}
