/*
 * Singleton that shows a splash ad from the "gdt" or "nova" platform and falls back to the other
 * one when the first fails. init builds a proxy for each listed key, and loadSplash picks the
 * first ready platform in the configured order. The loadXFirst helpers wrap the caller's listener
 * so that one failure starts the other platform before the caller hears of it. The proxies sit in
 * static fields that init does not clear, so a proxy from an earlier init can stay in use.
 */
package com.ixdetro.adsdk;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ixdetro.adsdk.config.JConf;
import com.ixdetro.adsdk.listener.OnSplashListener;
import com.ixdetro.adsdk.proxy.ISplashProxy;
import com.ixdetro.adsdk.proxyimpl.ProxyGdtSplash;
import com.ixdetro.adsdk.proxyimpl.ProxyNovaSplash;
import com.ixdetro.adsdk.utils.JLog;

public final class AdSplash implements ISplashProxy {

    private static final String tag = AdSplash.class.getSimpleName();
    private static AdSplash instance = new AdSplash();
    /**
     * Shared across calls and set only by init, never reset, so an earlier proxy survives a later
     * config that drops its key.
     */
    private static ISplashProxy iSplashGdt;
    private static ISplashProxy iSplashNova;
    private JConf jConf;

    private AdSplash() {
        // A built default, so isSplashReady can be called before init without jConf being null.
        this.jConf = JConf.newBuilder().build();
    }

    public static AdSplash get() {
        return instance;
    }

    @Override
    public void init(JConf jConf) {
        this.jConf = jConf;
        for (String s : jConf.getPlatformSortData()) {
            if (TextUtils.equals("gdt", s)) {
                try {
                    // Probes for the SDK class; when it is missing, the exception is caught and
                    // the gdt proxy keeps its previous value.
                    Class.forName("com.qq.e.ads.splash.SplashAD");
                    iSplashGdt = new ProxyGdtSplash();
                    iSplashGdt.init(jConf);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (TextUtils.equals("nova", s)) {
                iSplashNova = new ProxyNovaSplash();
                iSplashNova.init(jConf);
            }
        }
    }

    @Override
    public boolean isSplashReady() {
        boolean isGdtReady = iSplashGdt != null && iSplashGdt.isSplashReady();
        boolean isNovaReady = iSplashNova != null && iSplashNova.isSplashReady();
        boolean adReady = isGdtReady || isNovaReady;

        // Either platform counts even if it is absent from the current list, so this can be true
        // while the loop below finds nothing.
        return jConf != null && jConf.isEnable() && adReady;
    }

    @Override
    public void loadSplash(@NonNull Activity activity, @NonNull ViewGroup adContainer, @Nullable OnSplashListener splashListener) {
        if (isSplashReady()) {
            for (String type : jConf.getPlatformSortData()) {
                // Each proxy's readiness is checked again here, so a listed but unready platform
                // is skipped and the next key in order is tried.
                if (TextUtils.equals("gdt", type) && iSplashGdt != null && iSplashGdt.isSplashReady()) {
                    loadGdtSplashFirst(activity, adContainer, splashListener);
                    return;
                }
                if (TextUtils.equals("nova", type) && iSplashNova != null && iSplashNova.isSplashReady()) {
                    loadNovaSplashFirst(activity, adContainer, splashListener);
                    return;
                }
            }
            // No listed platform is ready, e.g. only one set by an earlier init is.
            if (splashListener != null) {
                JLog.w(tag, "既没有广点通开屏也没有自营开屏");
                splashListener.onAdFail();
            }
        } else {
            // Disabled or nothing ready: the caller hears of the failure at once and no proxy is
            // touched.
            if (splashListener != null) {
                splashListener.onAdFail();
            }
        }
    }

    private void loadNovaSplashFirst(@NonNull final Activity activity, @NonNull final ViewGroup adContainer, @Nullable final OnSplashListener splashListener) {
        //自营优先
        iSplashNova.loadSplash(activity, adContainer, new OnSplashListener() {
            @Override
            public void onAdTick(long millisUntilFinished) {
                // The caller's listener is optional; every forward checks it, so with null the ad
                // still runs but no events are reported.
                if (splashListener != null) {
                    splashListener.onAdTick(millisUntilFinished);
                }
            }

            @Override
            public void onAdLoad() {
                JLog.i(tag, "自营广告加载成功");
                if (splashListener != null) {
                    splashListener.onAdLoad();
                }
            }

            @Override
            public void onAdFail() {
                //自营失败 - 判断广点通是否存在
                if (iSplashGdt != null && iSplashGdt.isSplashReady()) {
                    JLog.i(tag, "优先自营广告加载失败，开始加载广点通开屏广告");
                    iSplashGdt.loadSplash(activity, adContainer, splashListener);
                } else {
                    JLog.i(tag, "优先自营广告加载失败，广点通开屏广告不存在，开屏广告失败");
                    if (splashListener != null) {
                        splashListener.onAdFail();
                    }
                }
            }

            @Override
            public void onAdDismiss() {
                JLog.i(tag, "自营广告消失");
                if (splashListener != null) {
                    splashListener.onAdDismiss();
                }
            }
        });
    }

    private void loadGdtSplashFirst(@NonNull final Activity activity, @NonNull final ViewGroup adContainer, @Nullable final OnSplashListener splashListener) {
        //广点通优先
        iSplashGdt.loadSplash(activity, adContainer, new OnSplashListener() {
            @Override
            public void onAdTick(long millisUntilFinished) {
                if (splashListener != null) {
                    splashListener.onAdTick(millisUntilFinished);
                }
            }

            @Override
            public void onAdLoad() {
                JLog.i(tag, "广点通广告加载成功");
                if (splashListener != null) {
                    splashListener.onAdLoad();
                }
            }

            @Override
            public void onAdFail() {
                //广点通失败 - 判断自营是否存在
                if (iSplashNova != null && iSplashNova.isSplashReady()) {
                    JLog.i(tag, "优先广点通广告加载失败，开始加载自营开屏广告");
                    iSplashNova.loadSplash(activity, adContainer, splashListener);
                } else {
                    JLog.i(tag, "优先广点通广告加载失败，自营开屏广告不存在，开屏广告失败");
                    if (splashListener != null) {
                        splashListener.onAdFail();
                    }
                }
            }

            @Override
            public void onAdDismiss() {
                JLog.i(tag, "广点通广告消失");
                if (splashListener != null) {
                    splashListener.onAdDismiss();
                }
            }
        });
    }
}
