/*
 * Singleton facade that forwards each ad call to the matching ad singleton and runs the SDK
 * startup sequence. initialize sets up the utility classes with the application context and
 * registers the image loader. It then has SdkInit load its config and run its setup, in that
 * order. getConfig exposes SdkInit's server map, which AdInterstitial.init reads for its delay
 * key.
 */
package com.ixdetro.adsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.ixdetro.adsdk.bean.NativeInfo;
import com.ixdetro.adsdk.listener.OnInterRecommendListener;
import com.ixdetro.adsdk.listener.OnInterstitialListener;
import com.ixdetro.adsdk.listener.OnSplashListener;
import com.ixdetro.adsdk.loader.ILoaderProxy;
import com.ixdetro.adsdk.loader.ImageHelper;
import com.ixdetro.adsdk.utils.JSPUtils;
import com.ixdetro.adsdk.utils.JUtils;

import java.util.HashMap;

public class JAdSDK {

    private static JAdSDK instance = new JAdSDK();

    private JAdSDK() {
    }

    public static JAdSDK get() {
        return instance;
    }

    public void loadInterRecommend(@NonNull FragmentActivity activity, @Nullable OnInterRecommendListener listener) {
        AdInterRecommend.get().loadInterRecommend(activity, listener);
    }

    /**
     * These forwards add no checks of their own; enable flags and readiness live in
     * AdInterstitial, AdNative and AdSplash.
     */
    public void showInterstitial(@Nullable OnInterstitialListener listener) {
        AdInterstitial.get().showInterstitial(listener);
    }

    public boolean isNativeAdReady() {
        return AdNative.get().isNativeAdReady();
    }

    public boolean isNativeExpressReady() {
        return AdNative.get().isNativeExpressReady();
    }

    public void loadAd(@NonNull ViewGroup viewGroup) {
        AdNative.get().loadAd(viewGroup);
    }

    public void loadSmallAd(@NonNull ViewGroup viewGroup) {
        AdNative.get().loadSmallAd(viewGroup);
    }

    @Nullable
    public NativeInfo loadAdStream(@NonNull ViewGroup viewGroup) {
        return AdNative.get().loadAdStream(viewGroup);
    }

    public void loadExpress(@NonNull ViewGroup viewGroup, int width, int height) {
        AdNative.get().loadExpress(viewGroup, width, height);
    }

    public void loadSplash(@NonNull Activity activity, @NonNull ViewGroup adContainer, @Nullable OnSplashListener splashListener) {
        AdSplash.get().loadSplash(activity, adContainer, splashListener);
    }

    public void initialize(Application application, @NonNull ILoaderProxy loaderProxy) {

        /**
         * 初始化工具类
         */
        Context context = application.getApplicationContext();
        // The utilities get the application's context, which outlives any single Activity.
        JSPUtils.init(context);
        JUtils.init(context);

        //初始化图片加载框架
        ImageHelper.setImageLoader(loaderProxy);

        /**
         * 初始化sdk
         */
        //1.
        SdkInit.get().loadConfig();
        //2.
        SdkInit.get().setUpAfterLoadServerInfo();

    }

    @NonNull
    public HashMap<String, String> getConfig() {
        // Returns SdkInit's map as is; a missing key reads as null, which AdInterstitial treats as
        // no delay.
        return SdkInit.get().getServerInfo();
    }
}
