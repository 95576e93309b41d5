/*
 * Singleton that routes native and native-express ad requests to per-platform proxies chosen from
 * the configuration's ordered platform list. init records the config and sets up a proxy for each
 * listed key, skipping a "gdt" kind when its SDK class is not on the classpath. The load methods
 * walk the same order and hand the container to the first platform whose proxy is ready, so list
 * order decides priority. Express ads go only through the express proxy. Every call does nothing,
 * or reports not ready, while the enable flag is off, and it is false until init.
 */
package com.ixdetro.adsdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ixdetro.adsdk.bean.NativeInfo;
import com.ixdetro.adsdk.config.JConf;
import com.ixdetro.adsdk.proxy.INativeProxy;
import com.ixdetro.adsdk.proxyimpl.ProxyGdtNative;
import com.ixdetro.adsdk.proxyimpl.ProxyGdtNativeExpress;
import com.ixdetro.adsdk.proxyimpl.ProxyNovaNative;

public final class AdNative implements INativeProxy {
    private static AdNative instance = new AdNative();
    private INativeProxy nativeGdt;
    private INativeProxy nativeNova;
    private INativeProxy nativeGdtExpress;
    /**
     * Defaults to false, which keeps every load method from reading jConf before init has set it.
     */
    private boolean isEnable;
    private JConf jConf;

    private AdNative() {
    }

    public static AdNative get() {
        return instance;
    }

    @Override
    public void init(JConf jConf) {
        this.jConf = jConf;
        isEnable = jConf.isEnable();
        for (String s : jConf.getPlatformSortData()) {
            if (TextUtils.equals("gdt", s)) {
                try {
                    // Probes for the SDK class; if it is absent, the exception is caught and this
                    // proxy field keeps its old value.
                    Class.forName("com.qq.e.ads.nativ.NativeAD");
                    nativeGdt = ProxyGdtNative.get();
                    nativeGdt.init(jConf);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (TextUtils.equals("gdt_express", s)) {
                try {
                    Class.forName("com.qq.e.ads.nativ.NativeExpressAD");
                    nativeGdtExpress = ProxyGdtNativeExpress.get();
                    nativeGdtExpress.init(jConf);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // Nova needs no probe, so a fresh proxy is built on each init that lists it.
            if (TextUtils.equals("nova", s)) {
                nativeNova = new ProxyNovaNative();
                nativeNova.init(jConf);
            }
        }
    }

    @Override
    public boolean isNativeAdReady() {
        // && binds tighter than ||, so this reads as enabled and (gdt ready or nova ready).
        return isEnable && (nativeGdt != null && nativeGdt.isNativeAdReady() || nativeNova != null && nativeNova.isNativeAdReady());
    }

    @Override
    public boolean isNativeExpressReady() {
        return isEnable && nativeGdtExpress != null && nativeGdtExpress.isNativeExpressReady();
    }

    @Override
    public void loadAd(@NonNull ViewGroup viewGroup) {
        if (isEnable) {
            // Priority follows list order: with ["nova", "gdt"] and both ready, nova gets the
            // container. "gdt_express" is ignored here, and if no platform is ready the call does
            // nothing.
            for (String s : jConf.getPlatformSortData()) {
                if (TextUtils.equals("gdt", s)) {
                    if (nativeGdt != null && nativeGdt.isNativeAdReady()) {
                        nativeGdt.loadAd(viewGroup);
                        return;
                    }
                }

                if (TextUtils.equals("nova", s)) {
                    if (nativeNova != null && nativeNova.isNativeAdReady()) {
                        nativeNova.loadAd(viewGroup);
                        return;
                    }
                }
            }
        }
    }


    @Override
    public void loadSmallAd(@NonNull ViewGroup viewGroup) {
        if (isEnable) {
            for (String s : jConf.getPlatformSortData()) {
                if (TextUtils.equals("gdt", s)) {
                    if (nativeGdt != null && nativeGdt.isNativeAdReady()) {
                        nativeGdt.loadSmallAd(viewGroup);
                        return;
                    }
                }

                if (TextUtils.equals("nova", s)) {
                    if (nativeNova != null && nativeNova.isNativeAdReady()) {
                        nativeNova.loadSmallAd(viewGroup);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void loadExpress(@NonNull ViewGroup viewGroup, int width, int height) {
        // Unlike the other loads, this is not gated on readiness; the express proxy gets the
        // request whenever it exists.
        if (isEnable && nativeGdtExpress != null) {
            nativeGdtExpress.loadExpress(viewGroup, width, height);
        }
    }

    @Nullable
    @Override
    public NativeInfo loadAdStream(@NonNull ViewGroup viewGroup) {
        if (isEnable) {
            for (String s : jConf.getPlatformSortData()) {
                if (TextUtils.equals("gdt", s)) {
                    if (nativeGdt != null && nativeGdt.isNativeAdReady()) {
                        return nativeGdt.loadAdStream(viewGroup);
                    }
                }

                if (TextUtils.equals("nova", s)) {
                    if (nativeNova != null && nativeNova.isNativeAdReady()) {
                        return nativeNova.loadAdStream(viewGroup);
                    }
                }
            }
        }
        // Returned when ads are disabled or no listed platform is ready, so callers must handle
        // null.
        return null;
    }
}
