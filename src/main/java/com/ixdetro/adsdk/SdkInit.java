/*
 * Loads the SDK's server configuration and hands per-position configs to each ad entry point.
 * loadConfig first fills serverInfo from the cached JSON, then fetches the URL from the app's
 * "jadsdk_server_url" meta-data. A successful parse of the fetched JSON is cached and triggers
 * setUpAfterLoadServerInfo. That method builds each position's JConf from "pos_ad_<position>_..."
 * keys. getNovaAds and findReadyAd give the nova proxies and AdInterRecommend their ad list and
 * their pick of the ad to show.
 */
package com.ixdetro.adsdk;

import android.app.Application;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixdetro.adsdk.bean.NovaInfo;
import com.ixdetro.adsdk.config.JConf;
import com.ixdetro.adsdk.net.HttpCallbackStringListener;
import com.ixdetro.adsdk.net.HttpUtils;
import com.ixdetro.adsdk.utils.JLog;
import com.ixdetro.adsdk.utils.JSPUtils;
import com.ixdetro.adsdk.utils.JUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class SdkInit {

    /**
     * SharedPreferences key under which the last fetched configuration JSON is kept.
     */
    static final String KEY_SERVER_INFO = "key_server_info";
    private static SdkInit instance = new SdkInit();
    /**
     * Swapped as a whole on each successful parse, never changed in place.
     */
    private HashMap<String, String> serverInfo = new HashMap<>();

    private SdkInit() {
    }

    public static SdkInit get() {
        return instance;
    }

    void loadConfig() {
        // Loads the cached copy first, so keys are available even when the fetch below fails or is
        // slow.
        parseServerInfo(JSPUtils.getString(KEY_SERVER_INFO, ""));
        Application app = JUtils.getApp();
        String url;
        try {
            // A missing meta-data bundle raises a NullPointerException here, which is caught and
            // logged, and nothing is fetched.
            url = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("jadsdk_server_url");
        } catch (Exception e) {
            JLog.e(e);
            return;
        }
        HttpUtils.getInstance().doGet(app, url, new HttpCallbackStringListener() {
            @Override
            public void onFinish(@NonNull String response) {
                // A response that fails to parse is neither cached nor applied, so the previous
                // values stay in force.
                if (parseServerInfo(response)) {
                    JSPUtils.putString(KEY_SERVER_INFO, response);
                    // loadConfig re-initialises the ad positions only after a successful fetch.
                    setUpAfterLoadServerInfo();
                }
            }

            @Override
            public void onError(@NonNull Exception e) {
                JLog.w("广告配置获取失败，使用缓存配置:" + e);
            }
        });
    }

    /**
     * Returns false for empty or malformed JSON and leaves serverInfo untouched in that case.
     */
    private boolean parseServerInfo(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            JSONObject object = new JSONObject(json);
            HashMap<String, String> info = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // optString flattens any value to text; a JSON array under "nova_ads" becomes its
                // JSON text, which getNovaAds parses again.
                info.put(key, object.optString(key));
            }
            serverInfo = info;
            return true;
        } catch (Exception e) {
            JLog.e(e);
            return false;
        }
    }

    void setUpAfterLoadServerInfo() {
        AdSplash.get().init(getConf("splash"));
        AdNative.get().init(getConf("native"));
        AdInterstitial.get().init(getConf("interstitial"));
        AdInterRecommend.get().init(getConf("inter_recommend"));
    }

    /**
     * Example: "pos_ad_native_platform_android" = "nova, gdt" gives ["nova", "gdt"]. A missing key
     * gives the single entry "null", because String.valueOf turns null into that text. A missing
     * enable key parses as false.
     */
    private JConf getConf(String position) {
        List<String> platforms = new ArrayList<>();
        for (String platform : String.valueOf(serverInfo.get("pos_ad_" + position + "_platform_android")).split(",")) {
            platforms.add(platform.trim());
        }
        return JConf.newBuilder()
                .setEnable(Boolean.parseBoolean(serverInfo.get("pos_ad_" + position + "_enable_android")))
                .setPlatformSortData(platforms)
                .build();
    }

    /**
     * Returns the live map; a later successful parse replaces it, so a caller holding the old
     * reference keeps the old values.
     */
    @NonNull
    public HashMap<String, String> getServerInfo() {
        return serverInfo;
    }

    /**
     * Parses "nova_ads" again on every call, so each caller gets its own NovaInfo objects. A
     * missing key makes Gson return null and malformed JSON is logged; both give an empty list.
     */
    @NonNull
    public List<NovaInfo> getNovaAds() {
        List<NovaInfo> ads = null;
        try {
            ads = new Gson().fromJson(serverInfo.get("nova_ads"), new TypeToken<List<NovaInfo>>() {
            }.getType());
        } catch (Exception e) {
            JLog.e(e);
        }
        return ads == null ? new ArrayList<NovaInfo>() : ads;
    }

    /**
     * The first ad placed at the position (a POS_ of NovaInfo) that is neither installed nor over
     * today's views.
     */
    @Nullable
    public static NovaInfo findReadyAd(List<NovaInfo> ads, int position) {
        // List order decides: the first qualifying ad wins. The list must not be null.
        for (NovaInfo info : ads) {
            // Any position other than splash and native is matched through isRecommend.
            boolean placed = position == NovaInfo.POS_SPLASH ? info.isSplash()
                    : position == NovaInfo.POS_NATIVE ? info.isNative() : info.isRecommend();
            if (placed && !info.isInstalled()) {
                // Runs on each placed, uninstalled ad before its view limit is checked, including
                // ads then skipped as over the limit.
                info.setLocalViewAndClick();
                if (!info.isViewOver()) {
                    return info;
                }
            }
        }
        return null;
    }
}
