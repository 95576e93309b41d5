/*
 * Splash backend for nova ads. loadSplash takes the first ready splash ad and requires it to have
 * a splash image. It then adds the splash layout to the container, loads the image, records a view
 * and reports onAdLoad. A five-second countdown updates the skip label each second, forwards ticks
 * and reports onAdDismiss at the end. The skip button ends the countdown early, and a tap on the
 * image records a click and handles it.
 */
package com.ixdetro.adsdk.proxyimpl;

import android.app.Activity;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdetro.adsdk.R;
import com.ixdetro.adsdk.SdkInit;
import com.ixdetro.adsdk.bean.NovaInfo;
import com.ixdetro.adsdk.config.JConf;
import com.ixdetro.adsdk.listener.OnSplashListener;
import com.ixdetro.adsdk.loader.ImageHelper;
import com.ixdetro.adsdk.proxy.ISplashProxy;

import java.util.List;

public class ProxyNovaSplash implements ISplashProxy {

    /**
     * Splash length in milliseconds.
     */
    private static final long SPLASH_TIME = 5000;
    private List<NovaInfo> ads;

    @Override
    public void init(JConf jConf) {
        ads = SdkInit.get().getNovaAds();
    }

    @Override
    public boolean isSplashReady() {
        // Searches the list as loadSplash does, but loadSplash searches again.
        return SdkInit.findReadyAd(ads, NovaInfo.POS_SPLASH) != null;
    }

    @Override
    public void loadSplash(@NonNull final Activity activity, @NonNull ViewGroup adContainer, @Nullable final OnSplashListener splashListener) {
        final NovaInfo info = SdkInit.findReadyAd(ads, NovaInfo.POS_SPLASH);
        // An ad without a splash image counts as a failure; no view is added and only onAdFail is
        // reported.
        if (info == null || TextUtils.isEmpty(info.getSplashImage())) {
            if (splashListener != null) {
                splashListener.onAdFail();
            }
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.sdk_view_splash_fl, adContainer, false);
        ImageView image = view.findViewById(R.id.ad_app_image);
        final TextView tvCount = view.findViewById(R.id.tv_count);
        adContainer.addView(view);
        ImageHelper.loadImage(image, info.getSplashImage());
        // The view is recorded once the image load has been handed to ImageHelper, whether or not
        // that load succeeds.
        info.analysisView(NovaInfo.POS_SPLASH);
        if (splashListener != null) {
            splashListener.onAdLoad();
        }
        // Ticks arrive about every second; the timer is final so the skip listener can cancel it.
        final CountDownTimer timer = new CountDownTimer(SPLASH_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the time left up to whole seconds. For example, 4321 ms gives (4321 +
                // 999) / 1000 = 5, and 1000 ms gives 1.
                tvCount.setText(activity.getString(R.string.sdk_skip_btn_count, (millisUntilFinished + 999) / 1000));
                if (splashListener != null) {
                    splashListener.onAdTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (splashListener != null) {
                    splashListener.onAdDismiss();
                }
            }
        }.start();
        view.findViewById(R.id.ll_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling stops further ticks and the timer's own finish, and calling onFinish
                // directly then reports onAdDismiss once, at once.
                timer.cancel();
                timer.onFinish();
            }
        });
        // Tapping the image does not stop the countdown, so dismissal is still reported when it
        // ends.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.analysisClick(NovaInfo.POS_SPLASH);
                info.handleClick(null);
            }
        });
    }
}
