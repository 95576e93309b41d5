/*
 * GDT splash backend. init records the app and splash position ids from the JAdSDK config, and
 * isSplashReady checks only that both are non-empty. loadSplash constructs a SplashAD for the
 * activity and container, with a listener that maps each GDT callback onto the matching
 * OnSplashListener method. A null listener is tolerated.
 */
package com.ixdetro.adsdk.proxyimpl;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ixdetro.adsdk.JAdSDK;
import com.ixdetro.adsdk.config.JConf;
import com.ixdetro.adsdk.listener.OnSplashListener;
import com.ixdetro.adsdk.proxy.ISplashProxy;
import com.ixdetro.adsdk.utils.JLog;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;

public final class ProxyGdtSplash implements ISplashProxy {

    /**
     * Per instance, unlike the singleton proxies, so init must run on the same instance that later
     * calls loadSplash.
     */
    private String appId;
    private String posId;

    @Override
    public void init(JConf jConf) {
        HashMap<String, String> config = JAdSDK.get().getConfig();
        appId = config.get("gdt_app_id");
        posId = config.get("gdt_splash_pos_id");
    }

    @Override
    public boolean isSplashReady() {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(posId);
    }

    @Override
    public void loadSplash(@NonNull Activity activity, @NonNull ViewGroup adContainer, @Nullable final OnSplashListener splashListener) {
        new SplashAD(activity, adContainer, appId, posId, new SplashADListener() {
            @Override
            public void onADPresent() {
                if (splashListener != null) {
                    splashListener.onAdLoad();
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                if (splashListener != null) {
                    splashListener.onAdTick(millisUntilFinished);
                }
            }

            @Override
            public void onADDismissed() {
                if (splashListener != null) {
                    splashListener.onAdDismiss();
                }
            }

            @Override
            public void onNoAD(AdError error) {
                // After logging, onAdFail lets the caller go on without the splash.
                JLog.w("gdt splash: " + error.getErrorMsg());
                if (splashListener != null) {
                    splashListener.onAdFail();
                }
            }
        });
    }
}
