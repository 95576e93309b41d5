/*
 * Native ad backend contract: readiness checks plus load methods that add an ad view to a
 * ViewGroup; loadAdStream also returns the shown ad's data.
 */
package com.ixdetro.adsdk.proxy;

import android.view.ViewGroup;

import com.ixdetro.adsdk.bean.NativeInfo;
import com.ixdetro.adsdk.config.JConf;

public interface INativeProxy {

    void init(JConf jConf);

    boolean isNativeAdReady();

    boolean isNativeExpressReady();

    void loadAd(ViewGroup viewGroup);

    void loadSmallAd(ViewGroup viewGroup);

    void loadExpress(ViewGroup viewGroup, int width, int height);

    NativeInfo loadAdStream(ViewGroup viewGroup);
}
