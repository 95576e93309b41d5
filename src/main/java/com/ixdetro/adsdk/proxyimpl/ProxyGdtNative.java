/*
 * Buffers one GDT native ad for the native position. init clears the buffer and requests one ad,
 * and the load callback stores the first ad returned. bind takes the buffered ad, clears the
 * buffer and requests the next one at once. It then copies title and description into a
 * NativeInfo, inflates it with ProxyNovaNative.inflateAd, reports exposure and forwards clicks to
 * GDT. loadAd and loadAdStream use the full layout and loadSmallAd the square one.
 */
package com.ixdetro.adsdk.proxyimpl;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.ixdetro.adsdk.JAdSDK;
import com.ixdetro.adsdk.R;
import com.ixdetro.adsdk.bean.NativeInfo;
import com.ixdetro.adsdk.config.JConf;
import com.ixdetro.adsdk.proxy.INativeProxy;
import com.ixdetro.adsdk.utils.JLog;
import com.ixdetro.adsdk.utils.JUtils;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.List;

public final class ProxyGdtNative implements INativeProxy {

    private static ProxyGdtNative instance = new ProxyGdtNative();
    private NativeAD nativeAD;
    /**
     * The single buffered ad; null means nothing is ready.
     */
    private NativeADDataRef ad;

    private ProxyGdtNative() {
    }

    public static ProxyGdtNative get() {
        return instance;
    }

    @Override
    public void init(JConf jConf) {
        HashMap<String, String> config = JAdSDK.get().getConfig();
        // Drops any ad from an earlier init so it cannot be shown with the new loader.
        ad = null;
        nativeAD = new NativeAD(JUtils.getApp(), config.get("gdt_app_id"), config.get("gdt_native_pos_id"), new NativeAD.NativeAdListener() {
            @Override
            public void onADLoaded(List<NativeADDataRef> list) {
                // Only the first ad of the returned list is kept.
                ad = list.get(0);
            }

            @Override
            public void onNoAD(AdError error) {
                JLog.w("gdt native: " + error.getErrorMsg());
            }
        });
        nativeAD.loadAD(1);
    }

    @Override
    public boolean isNativeAdReady() {
        return ad != null;
    }

    @Override
    public boolean isNativeExpressReady() {
        // Express ads are not served by this proxy.
        return false;
    }

    @Override
    public void loadAd(@NonNull ViewGroup viewGroup) {
        // Same as loadAdStream but discards the returned ad data.
        loadAdStream(viewGroup);
    }

    @Override
    public void loadSmallAd(@NonNull ViewGroup viewGroup) {
        bind(viewGroup, R.layout.sdk_item_square_layout);
    }

    @Override
    public void loadExpress(@NonNull ViewGroup viewGroup, int width, int height) {
    }

    @Nullable
    @Override
    public NativeInfo loadAdStream(@NonNull ViewGroup viewGroup) {
        return bind(viewGroup, R.layout.sdk_item_native_fl);
    }

    @Nullable
    private NativeInfo bind(ViewGroup viewGroup, int layout) {
        // A local copy keeps this ad for the click listener after the field is cleared or
        // refilled.
        final NativeADDataRef shown = ad;
        if (shown == null) {
            return null;
        }
        // Clearing before the reload means each buffered ad is bound at most once; isNativeAdReady
        // is false until the next load arrives.
        ad = null;
        nativeAD.loadAD(1);
        NativeInfo info = new NativeInfo();
        // Only title and description are copied, so inflateAd passes null icon and image URLs to
        // ImageHelper.
        info.setAppTitle(shown.getTitle());
        info.setAppDesc(shown.getDesc());
        View view = ProxyNovaNative.inflateAd(viewGroup, layout, info);
        // Exposure is reported with the view already added to its parent by inflateAd.
        shown.onExposured(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shown.onClicked(v);
            }
        });
        return info;
    }
}
