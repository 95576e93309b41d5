/*
 * Self-run ad record built on NativeInfo: it holds tracking URLs, images, the target APK link and
 * daily view and click limits. Views and clicks are counted per ad id and per day in shared
 * preferences, and each count is also reported by an HTTP GET tagged with the placement. A click
 * first asks for storage and phone permissions, then picks by download policy and Wi-Fi state
 * whether to show a dialog or start the APK download. setLocalViewAndClick must run before the
 * counters are read or incremented, otherwise they start from 0.
 */
package com.ixdetro.adsdk.bean;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixdetro.adsdk.JAdConf;
import com.ixdetro.adsdk.config.JDownloadPolicy;
import com.ixdetro.adsdk.listener.OnAlertListener;
import com.ixdetro.adsdk.net.HttpCallbackStringListener;
import com.ixdetro.adsdk.net.HttpUtils;
import com.ixdetro.adsdk.service.DownloadService;
import com.ixdetro.adsdk.utils.AppUtils;
import com.ixdetro.adsdk.utils.DateUtils;
import com.ixdetro.adsdk.utils.JLog;
import com.ixdetro.adsdk.utils.JSPUtils;
import com.ixdetro.adsdk.utils.JUtils;
import com.ixdetro.adsdk.utils.NetworkUtils;
import com.ixdetro.adsdk.utils.PermissionUtils;
import com.ixdetro.adsdk.utils.ScreenUtils;

import java.io.File;
import java.util.List;

/**
 * 自营广告
 * 展示统计 次数，点击统计次数，安装次数统计
 * 点击>>>>弹窗下载
 */
public class NovaInfo extends NativeInfo {

    private static final long serialVersionUID = -1053445445758152066L;

    /**
     * Placement codes passed to the analysis methods; each maps to one of the query suffixes
     * below, and any other value sends the URL with no suffix.
     */
    public static final int POS_SPLASH = 1;
    public static final int POS_NATIVE = 2;
    public static final int POS_INTER_RECOMMEND = 3;

    private static String AND_POS_SPLASH = "&position=splash";
    private static String AND_POS_NATIVE = "&position=infolist";
    private static String AND_POS_INTER_RECOMMEND = "&position=interrecommend";


    private String downloadUrl;//下载统计地址

    private String installUrl;//安装统计地址

    private String splashImage;
    private String verticalImage;

    private String viewUrl;//展示链接
    private int appRank;
    private String packageName;
    private String targetUrl;
    private String webADUrl;
    private String clickUrl;
    private String scheme;
    private String type; //广告类型
    private String positions; //投放位置 splash 启动页   infolist 列表   interrecommend 猜你喜欢
    private String id;
    private String ins;
    /**
     * Daily limits compared with the local counters in isViewOver and isClickOver; with the
     * default 0 the ad is over at once, since 0 >= 0.
     */
    private int viewCount = 0;
    private int clickCount = 0;

    /**
     * Today's counts for this ad, read from shared preferences by setLocalViewAndClick and written
     * back on each view or click.
     */
    private int localViewCount = 0;
    private int localClickCount = 0;

    /**
     * Loads today's stored counts; call it before analysisView or analysisClick, otherwise the
     * increment starts from 0 and overwrites the stored total for the day.
     */
    public void setLocalViewAndClick() {
        localViewCount = JSPUtils.getInt(getViewSPKey(), 0);
        localClickCount = JSPUtils.getInt(getClickSPKey(), 0);

        JLog.i("localViewCount--->" + localViewCount);
        JLog.i("localClickCount--->" + localClickCount);
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getInstallUrl() {
        return installUrl;
    }

    public void setInstallUrl(String installUrl) {
        this.installUrl = installUrl;
    }

    public String getSplashImage() {
        return splashImage;
    }

    public void setSplashImage(String splashImage) {
        this.splashImage = splashImage;
    }

    public String getVerticalImage() {
        return verticalImage;
    }

    public void setVerticalImage(String verticalImage) {
        this.verticalImage = verticalImage;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }

    public int getAppRank() {
        return appRank;
    }

    public void setAppRank(int appRank) {
        this.appRank = appRank;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getWebADUrl() {
        return webADUrl;
    }

    public void setWebADUrl(String webADUrl) {
        this.webADUrl = webADUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getPositions() {
        return positions;
    }

    public void setPositions(String positions) {
        this.positions = positions;
    }

    public String getIns() {
        return ins;
    }

    public void setIns(String ins) {
        this.ins = ins;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    /**
     * Uses a substring match, so a positions value such as "splash,infolist" makes both isSplash
     * and isNative true.
     */
    public boolean isSplash() {
        return !TextUtils.isEmpty(positions) && positions.contains("splash");
    }

    public boolean isNative() {
        return !TextUtils.isEmpty(positions) && positions.contains("infolist");
    }

    public boolean isRecommend() {
        return !TextUtils.isEmpty(positions) && positions.contains("interrecommend");
    }

    /**
     * Runs the parent click handling, then requests the storage and phone permission groups; the
     * download path goes on only from onGranted.
     */
    @Override
    public void handleClick(@Nullable OnAlertListener listener) {
        super.handleClick(listener);
        PermissionUtils.permission("android.permission-group.STORAGE",
                "android.permission-group.PHONE")
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(ShouldRequest shouldRequest) {
                        // The rationale dialog gets the ShouldRequest handle, so it decides
                        // whether the request goes ahead.
                        showRationaleDialog(shouldRequest);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        checkDownloadPolicy();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // The settings dialog appears only when some permission was denied
                        // forever; a plain denial just cancels.
                        if (!permissionsDeniedForever.isEmpty()) {
                            showOpenAppSettingDialog();
                        }
                        // Any denial, forever or not, reports a cancel to the listener when one is
                        // set.
                        if (mOnAlertListener != null) {
                            mOnAlertListener.onAlertCancel();
                        }
                    }
                })
                .theme(new PermissionUtils.ThemeCallback() {
                    @Override
                    public void onActivityCreate(Activity activity) {
                        // Makes the activity that hosts the permission request translucent, so the
                        // ad screen below stays visible.
                        ScreenUtils.convertActivityToTranslucent(activity);
                    }
                })
                .request();
    }

    /**
     * Increments and stores today's view count before sending the report, so the count rises even
     * if the HTTP request fails; e.g. a stored count of 2 becomes 3 under today's key.
     */
    public void analysisView(int posType) {
        localViewCount++;
        JSPUtils.putInt(getViewSPKey(), localViewCount);

        String pos = "";
        switch (posType) {
            case POS_SPLASH: {
                pos = AND_POS_SPLASH;
                break;
            }
            case POS_NATIVE: {
                pos = AND_POS_NATIVE;
                break;
            }
            case POS_INTER_RECOMMEND: {
                pos = AND_POS_INTER_RECOMMEND;
                break;
            }
        }

        JLog.i("analysis view," + pos + localViewCount);
        analysis(viewUrl, pos);
    }

    /**
     * Same flow as analysisView, but for clicks: the stored click count rises, then clickUrl is
     * reported with the placement suffix.
     */
    public void analysisClick(int posType) {
        localClickCount++;
        JSPUtils.putInt(getClickSPKey(), localClickCount);
        String pos = "";
        switch (posType) {
            case POS_SPLASH: {
                pos = AND_POS_SPLASH;
                break;
            }
            case POS_NATIVE: {
                pos = AND_POS_NATIVE;
                break;
            }
            case POS_INTER_RECOMMEND: {
                pos = AND_POS_INTER_RECOMMEND;
                break;
            }
        }

        JLog.i("analysis click," + pos + localClickCount);
        analysis(clickUrl, pos);
    }


    /**
     * Unlike views and clicks, install and download reports keep no local count; they only send
     * the tracking request.
     */
    public void analysisInstall(int posType) {
        String pos = "";
        switch (posType) {
            case POS_SPLASH: {
                pos = AND_POS_SPLASH;
                break;
            }
            case POS_NATIVE: {
                pos = AND_POS_NATIVE;
                break;
            }
            case POS_INTER_RECOMMEND: {
                pos = AND_POS_INTER_RECOMMEND;
                break;
            }
        }
        analysis(installUrl, pos);
    }

    public void analysisDownload(int posType) {
        String pos = "";
        switch (posType) {
            case POS_SPLASH: {
                pos = AND_POS_SPLASH;
                break;
            }
            case POS_NATIVE: {
                pos = AND_POS_NATIVE;
                break;
            }
            case POS_INTER_RECOMMEND: {
                pos = AND_POS_INTER_RECOMMEND;
                break;
            }
        }
        analysis(downloadUrl, pos);
    }

    /**
     * Sends one GET to the URL plus suffix and only logs the outcome; there is no retry, and an
     * empty or null URL sends nothing.
     */
    private void analysis(final String url, final String pos) {
        if (!TextUtils.isEmpty(url)) {
            HttpUtils.getInstance().doGet(JUtils.getApp().getApplicationContext(), url + pos, new HttpCallbackStringListener() {
                @Override
                public void onFinish(@NonNull String response) {
                    JLog.i("自营广告统计成功:" + url + pos);
                }

                @Override
                public void onError(@NonNull Exception e) {
                    JLog.w("自营广告统计失败，请检查" + url + pos);
                }
            });
        }
    }

    /**
     * Chooses the download path from the configured policy; a policy matching none of the three
     * branches does nothing.
     */
    @Override
    void checkDownloadPolicy() {
        JDownloadPolicy policy = JAdConf.getDownloadPolicy();
        // ALWAYS_SHOW always asks first, with a download dialog on Wi-Fi or a Wi-Fi alert
        // otherwise; AUTO_DOWNLOAD starts at once on any network; DEFAULT starts at once on Wi-Fi
        // and otherwise shows the Wi-Fi alert with false.
        if (policy == JDownloadPolicy.POLICY_ALWAYS_SHOW) {
            if (NetworkUtils.isWifi(JUtils.getApp().getApplicationContext())) {
                showDownloadDialog();
            } else {
                showAlertWifiDialog(true);
            }
        } else if (policy == JDownloadPolicy.POLICY_AUTO_DOWNLOAD) {
            // onAlertOk fires only when the download was started and a listener is set.
            if (doClickWithPermissions() && mOnAlertListener != null) {
                mOnAlertListener.onAlertOk();
            }
        } else if (policy == JDownloadPolicy.POLICY_DEFAULT) {
            if (NetworkUtils.isWifi(JUtils.getApp().getApplicationContext())) {
                if (doClickWithPermissions() && mOnAlertListener != null) {
                    mOnAlertListener.onAlertOk();
                }
            } else {
                showAlertWifiDialog(false);
            }
        }
    }

    @Override
    boolean doClickWithPermissions() {
        try {
            // Saves the APK from targetUrl into the JDownload directory as id + ".apk" with
            // broadcasts on; getName keeps only the last path part, so an id "a/b" gives "b.apk".
            DownloadService.Builder.create(targetUrl)
                    .setStoreDir("JDownload")
                    .setStoreFileName(new File(id + ".apk").getName())
                    .setIsSendBroadcast(true)
                    .build(JUtils.getApp().getApplicationContext());

            // The toast shows only if building the download did not throw; any exception is
            // printed and the caller tells no alert-ok.
            Toast.makeText(JUtils.getApp().getApplicationContext(), "开始下载" + getAppTitle(), Toast.LENGTH_SHORT).show();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * True once today's local clicks reach the limit; e.g. clickCount 3 with 3 local clicks is
     * over.
     */
    public boolean isClickOver() {
        return localClickCount >= clickCount;
    }

    /**
     * The key joins the ad id with today's date in FORMAT_YMD, so each day starts a fresh count; a
     * null id yields the text "null" in the key.
     */
    private String getClickSPKey() {
        return "key_clickTimes_" + id + "_" + DateUtils.getCurDateStr(DateUtils.FORMAT_YMD);
    }

    private String getViewSPKey() {
        return "key_viewTimes_" + id + "_" + DateUtils.getCurDateStr(DateUtils.FORMAT_YMD);
    }

    public boolean isViewOver() {
        return localViewCount >= viewCount;
    }

    /**
     * Checks through AppUtils whether packageName is present on the device, using the application
     * context.
     */
    public boolean isInstalled() {
        return AppUtils.checkApkExist(JUtils.getApp().getApplicationContext(), packageName);
    }

}
