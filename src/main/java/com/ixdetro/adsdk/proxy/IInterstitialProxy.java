/*
 * Interstitial backend contract: init with a position config, check isLoaded, then show.
 */
package com.ixdetro.adsdk.proxy;

import com.ixdetro.adsdk.config.JConf;
import com.ixdetro.adsdk.listener.OnInterstitialListener;

public interface IInterstitialProxy {

    void init(JConf jConf);

    boolean isLoaded();

    void showInterstitial(OnInterstitialListener listener);
}
