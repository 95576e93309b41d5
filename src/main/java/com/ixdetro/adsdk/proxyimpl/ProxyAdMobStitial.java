/*
 * Wraps one AdMob InterstitialAd behind IInterstitialProxy. init creates the ad with the unit id
 * from the JAdSDK config and starts loading it. After each close the caller's listener is told,
 * and the next ad is requested at once so that another can be ready. showInterstitial uses
 * interstitialAd without a null check, so init must run first.
 */
package com.ixdetro.adsdk.proxyimpl;

import android.support.annotation.Nullable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ixdetro.adsdk.JAdSDK;
import com.ixdetro.adsdk.config.JConf;
import com.ixdetro.adsdk.listener.OnInterstitialListener;
import com.ixdetro.adsdk.proxy.IInterstitialProxy;
import com.ixdetro.adsdk.utils.JLog;
import com.ixdetro.adsdk.utils.JUtils;

public final class ProxyAdMobStitial implements IInterstitialProxy {

    private static ProxyAdMobStitial instance = new ProxyAdMobStitial();
    private InterstitialAd interstitialAd;
    /**
     * Replaced on every showInterstitial call and may be null; only the close event is forwarded
     * to it.
     */
    private OnInterstitialListener listener;

    private ProxyAdMobStitial() {
    }

    public static ProxyAdMobStitial get() {
        return instance;
    }

    @Override
    public void init(JConf jConf) {
        interstitialAd = new InterstitialAd(JUtils.getApp());
        interstitialAd.setAdUnitId(JAdSDK.get().getConfig().get("admob_interstitial_id"));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Failures are only logged. With no reload here, isLoaded stays false until a
                // later close or another init starts a new load.
                JLog.w("admob interstitial failed to load: " + errorCode);
            }

            @Override
            public void onAdClosed() {
                if (listener != null) {
                    listener.onAdClosed();
                }
                // Reloads right after the close so that a later isLoaded call can find an ad.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public boolean isLoaded() {
        // The null check lets readiness be asked before init without failing.
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    @Override
    public void showInterstitial(@Nullable OnInterstitialListener listener) {
        this.listener = listener;
        interstitialAd.show();
    }
}
