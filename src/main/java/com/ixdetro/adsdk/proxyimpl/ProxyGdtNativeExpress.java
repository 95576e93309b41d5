/*
 * GDT express-ad backend for the native position. init only records the app and position ids from
 * the JAdSDK config. Readiness means both ids are non-empty, not that an ad has been loaded. Each
 * loadExpress creates a new NativeExpressAD of the requested size and requests one ad, adding the
 * first returned view to the container and rendering it. Nothing is kept between calls; the other
 * load methods add nothing and loadAdStream returns null.
 */
package com.ixdetro.adsdk.proxyimpl;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ixdetro.adsdk.JAdSDK;
import com.ixdetro.adsdk.bean.NativeInfo;
import com.ixdetro.adsdk.config.JConf;
import com.ixdetro.adsdk.proxy.INativeProxy;
import com.ixdetro.adsdk.utils.JLog;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.List;

public final class ProxyGdtNativeExpress implements INativeProxy {

    private static ProxyGdtNativeExpress instance = new ProxyGdtNativeExpress();
    private String appId;
    private String posId;

    private ProxyGdtNativeExpress() {
    }

    public static ProxyGdtNativeExpress get() {
        return instance;
    }

    @Override
    public void init(JConf jConf) {
        HashMap<String, String> config = JAdSDK.get().getConfig();
        appId = config.get("gdt_app_id");
        posId = config.get("gdt_express_pos_id");
    }

    @Override
    public boolean isNativeAdReady() {
        // Plain native ads are not served by this proxy.
        return false;
    }

    @Override
    public boolean isNativeExpressReady() {
        // For example, a set app id with a missing position id gives false.
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(posId);
    }

    @Override
    public void loadAd(@NonNull ViewGroup viewGroup) {
    }

    @Override
    public void loadSmallAd(@NonNull ViewGroup viewGroup) {
    }

    @Override
    public void loadExpress(@NonNull final ViewGroup viewGroup, int width, int height) {
        // The ad takes the container's context; viewGroup is final so the load callback can add
        // the view to it.
        new NativeExpressAD(viewGroup.getContext(), width, height, appId, posId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                NativeExpressADView view = list.get(0);
                // The view is attached before render is called on it.
                viewGroup.addView(view);
                view.render();
            }

            @Override
            public void onNoAD(AdError error) {
                // A failure is only logged, and the container is left as it was.
                JLog.w("gdt express: " + error.getErrorMsg());
            }
        }).loadAD(1);
    }

    @Nullable
    @Override
    public NativeInfo loadAdStream(@NonNull ViewGroup viewGroup) {
        return null;
    }
}
