/*
 * Rate-limits ads with one shared timestamp. shouldShowAd compares the seconds since the last
 * approved showing with an interval read from the SDK config, and moves the timestamp only when it
 * approves.
 */
package com.ralledor.utils;

import com.ixdetro.adsdk.JAdSDK;

import java.util.Date;
import java.util.regex.Pattern;

public class adUtils {


    public static final long DEFAULT_AD_INTERVAL = 60;

    private static final adUtils instance = new adUtils();

    private Date lastAdShowDate;

    private adUtils(){

    }

    public static adUtils getInstance() {
        return instance;
    }

    //获取是否应该显示广告
    public static Boolean shouldShowAd() {
        Boolean shouldShow = false;
        if (getInstance().lastAdShowDate != null) {
            Date nowDate = new Date();
            // Truncates to whole seconds, so 90500 ms elapsed gives 90, which passes a 60-second
            // interval.
            long durationSeconds = (nowDate.getTime() - getInstance().lastAdShowDate.getTime()) / 1000;
            // The comparison is strict, so exactly the interval still refuses.
            if (durationSeconds > getAdInterval()) {
                getInstance().lastAdShowDate = nowDate;
                shouldShow = true;
            } else {
                shouldShow = false;
            }
        } else {
            // The first call always approves and starts the clock.
            getInstance().lastAdShowDate = new Date();
            shouldShow = true;
        }
        return shouldShow;
    }

    //获取广告时间间隔 单位 秒
    public static long getAdInterval() {
        String adInterval = JAdSDK.get().getConfig().get("interstitial_interval");
        long interval = DEFAULT_AD_INTERVAL;
        // Missing or non-numeric values keep 60; signs are accepted.
        if (adInterval != null && isInteger(adInterval)){
            interval = Long.parseLong(adInterval);
        }
        YBPrint.p("广告间隔:" + interval);
        return interval;
    }

    /**
     * 判断字符串是否为数字
     */
    private static boolean isInteger(String str) {
        String regex = "^[-\\+]?[\\d]+$";
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(str).matches();
    }
}
