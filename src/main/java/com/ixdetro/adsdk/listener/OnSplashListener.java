/*
 * Splash callbacks: countdown ticks, ad shown, no ad, and the end after a timeout or skip.
 */
package com.ixdetro.adsdk.listener;

public interface OnSplashListener {

    void onAdTick(long millisUntilFinished);

    void onAdLoad();

    void onAdFail();

    void onAdDismiss();
}
