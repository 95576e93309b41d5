/*
 * Native backend for the SDK's own "nova" ads from the server config. init takes its own parsed
 * copy of the ad list from SdkInit.getNovaAds. Each show picks the first ready native ad with
 * SdkInit.findReadyAd, inflates it, records a view, and turns taps into a click record followed by
 * handleClick. The static inflateAd is also used by ProxyGdtNative to build the same layouts from
 * its own data. init must run before the readiness check or any load call, since both search the
 * list.
 */
package com.ixdetro.adsdk.proxyimpl;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdetro.adsdk.R;
import com.ixdetro.adsdk.SdkInit;
import com.ixdetro.adsdk.bean.NativeInfo;
import com.ixdetro.adsdk.bean.NovaInfo;
import com.ixdetro.adsdk.config.JConf;
import com.ixdetro.adsdk.loader.ImageHelper;
import com.ixdetro.adsdk.proxy.INativeProxy;

import java.util.List;

public class ProxyNovaNative implements INativeProxy {

    private List<NovaInfo> ads;

    @Override
    public void init(JConf jConf) {
        ads = SdkInit.get().getNovaAds();
    }

    @Override
    public boolean isNativeAdReady() {
        // Runs the same search as show, but show searches again, so a true result here does not
        // reserve that ad.
        return SdkInit.findReadyAd(ads, NovaInfo.POS_NATIVE) != null;
    }

    @Override
    public boolean isNativeExpressReady() {
        // Express ads are not served by this proxy.
        return false;
    }

    @Override
    public void loadAd(@NonNull ViewGroup viewGroup) {
        // Same as loadAdStream but discards the returned ad.
        loadAdStream(viewGroup);
    }

    @Override
    public void loadSmallAd(@NonNull ViewGroup viewGroup) {
        show(viewGroup, R.layout.sdk_item_square_layout);
    }

    @Override
    public void loadExpress(@NonNull ViewGroup viewGroup, int width, int height) {
    }

    @Nullable
    @Override
    public NativeInfo loadAdStream(@NonNull ViewGroup viewGroup) {
        return show(viewGroup, R.layout.sdk_item_native_fl);
    }

    @Nullable
    private NovaInfo show(ViewGroup viewGroup, int layout) {
        final NovaInfo info = SdkInit.findReadyAd(ads, NovaInfo.POS_NATIVE);
        if (info == null) {
            // With no ready ad, nothing is added to the container.
            return null;
        }
        // The whole inflated ad view is the tap target.
        inflateAd(viewGroup, layout, info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.analysisClick(NovaInfo.POS_NATIVE);
                // A null listener means no OK or Cancel callback is wanted from the click's
                // dialogs.
                info.handleClick(null);
            }
        });
        info.analysisView(NovaInfo.POS_NATIVE);
        return info;
    }

    /**
     * Inflates with attachToRoot false, so the parent's layout params apply but the inflated root
     * comes back instead of the parent. The view is filled in and then added explicitly, and the
     * ad's own view is returned.
     */
    static View inflateAd(ViewGroup viewGroup, int layout, NativeInfo info) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layout, viewGroup, false);
        ((TextView) view.findViewById(R.id.ad_app_title)).setText(info.getAppTitle());
        ((TextView) view.findViewById(R.id.ad_app_desc)).setText(info.getAppDesc());
        ImageHelper.loadImage(view.findViewById(R.id.ad_app_logo), info.getAppIcon());
        ImageHelper.loadImage(view.findViewById(R.id.ad_app_image), info.getAppImage());
        viewGroup.addView(view);
        return view;
    }
}
