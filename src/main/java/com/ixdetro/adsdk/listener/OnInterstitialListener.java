/*
 * Interstitial outcome callbacks; ProxyAdMobStitial forwards the close event to this listener.
 */
package com.ixdetro.adsdk.listener;

public interface OnInterstitialListener {

    void onAdFailedToLoad(int errorCode);

    void onAdClosed();
}
