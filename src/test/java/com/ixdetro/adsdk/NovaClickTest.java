/*
 * Drives one nova ad, c1, through click handling under Robolectric, with its download policy,
 * network type and permissions set on each call. click() feeds the SDK a config through
 * LocalAdServer, sets up an activity and calls handleClick with the shared alerts recorder.
 * answer() checks the text of the latest dialog and presses one of its buttons. The tests then
 * look at the services and activities the app started, the broadcast and file a download leaves,
 * the strings alerts collected, and the view and click counts kept in JSPUtils.
 */
package com.ixdetro.adsdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;

import com.ixdetro.adsdk.bean.NovaInfo;
import com.ixdetro.adsdk.config.JConf;
import com.ixdetro.adsdk.proxyimpl.ProxyNovaSplash;
import com.ixdetro.adsdk.service.DownloadService;
import com.ixdetro.adsdk.utils.DateUtils;
import com.ixdetro.adsdk.utils.JSPUtils;
import com.ixdetro.adsdk.utils.PermissionUtils;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NovaClickTest {

    /**
     * click() grants or denies all three together, so a test has either every permission or none.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One recorder serves every click in a test, so downloadPolicyBranches asserts the sequence
     * collected across its four clicks.
     */
    private final Events alerts = new Events();

    private NovaInfo click(String policy, boolean wifi, boolean granted) throws Exception {
        // viewCount 2 and clickCount 1 are the daily limits that the last test reaches with two
        // views and one click.
        LocalAdServer.startSdk("download_policy", policy, "nova_ads", new JSONArray(
                "[{id:c1,positions:splash,targetUrl:'http://localhost:8765/download.apk',viewCount:2,clickCount:1}]"));
        if (granted) {
            shadowOf(app).grantPermissions(PERMISSIONS);
        } else {
            shadowOf(app).denyPermissions(PERMISSIONS);
        }
        // Wifi maps to TYPE_WIFI and anything else to type 0, which is
        // ConnectivityManager.TYPE_MOBILE, so the policy sees a connected network that is not
        // wifi.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, wifi ? ConnectivityManager.TYPE_WIFI : 0, 0, true, NetworkInfo.State.CONNECTED));
        Robolectric.buildActivity(FragmentActivity.class).setup();
        // The config holds a single ad, so index 0 is always c1.
        NovaInfo ad = SdkInit.get().getNovaAds().get(0);
        ad.handleClick(alerts);
        return ad;
    }

    private void answer(int messageId, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(messageId), shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        // idle(0) runs after the press so that work the button posted, such as a next dialog or a
        // started service, has happened before the next check.
        LocalAdServer.idle(0);
    }

    @Test
    public void clickDownloadsTheAdFromTheServer() throws Exception {
        // With the auto-download policy, mobile data and permissions granted, the click alone
        // leaves a started DownloadService intent, and the test then runs that service itself.
        click("POLICY_AUTO_DOWNLOAD", false, true);
        // The server runs only around the service run and is stopped in finally, so a failing
        // download does not leave it running for later tests.
        HttpServer server = LocalAdServer.start();
        try {
            // Robolectric does not run started services by itself, so the intent the click
            // produced is fed to a service built here; startCommand(0, 1) passes no flags and
            // start id 1.
            Robolectric.buildService(DownloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
            LocalAdServer.settle();
        } finally {
            server.stop(0);
        }
        File file = new File(app.getExternalFilesDir("JDownload"), "c1.apk");
        // The first broadcast carries the path of the finished file, which is named after the ad
        // id and sits under the JDownload external dir.
        assertEquals(file.getPath(), shadowOf(app).getBroadcastIntents().get(0).getStringExtra(DownloadService.EXTRA_PATH));
        assertArrayEquals(Files.readAllBytes(LocalAdServer.ROOT.resolve("download.apk")), Files.readAllBytes(file.toPath()));
        assertEquals(Arrays.asList("ok"), alerts);
    }

    @Test
    public void downloadPolicyBranches() throws Exception {
        // On wifi the default policy starts the download without any dialog being answered.
        click("POLICY_DEFAULT", true, true);
        assertNotNull(shadowOf(app).getNextStartedService());

        // Without wifi the default policy asks first, and the negative button cancels.
        click("POLICY_DEFAULT", false, true);
        answer(R.string.sdk_rcmd_dialog_message_without_wifi, AlertDialog.BUTTON_NEGATIVE);

        // POLICY_ALWAYS_SHOW on mobile asks twice: a positive answer to the no-wifi warning starts
        // nothing yet, and only a positive answer to the download prompt starts the service.
        click("POLICY_ALWAYS_SHOW", false, true);
        answer(R.string.sdk_rcmd_dialog_message_without_wifi, AlertDialog.BUTTON_POSITIVE);
        assertNull(shadowOf(app).getNextStartedService());
        answer(R.string.sdk_rcmd_dialog_message_download, AlertDialog.BUTTON_POSITIVE);
        assertNotNull(shadowOf(app).getNextStartedService());

        // On wifi with permissions denied, the click opens PermissionActivity. Its result is
        // answered here with request code 1 and empty arrays, which leads to the denied-forever
        // dialog, and its negative button leaves no service started.
        click("POLICY_AUTO_DOWNLOAD", true, false);
        Robolectric.buildActivity(PermissionUtils.PermissionActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get().onRequestPermissionsResult(1, new String[0], new int[0]);
        answer(R.string.sdk_permission_denied_forever_message, AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(app).getNextStartedService());
        // The order follows the four clicks: downloads in the first and third, cancels in the
        // second and fourth.
        assertEquals(Arrays.asList("ok", "cancel", "ok", "cancel"), alerts);
    }

    @Test
    public void viewsAndClicksCountAgainstTodaysLimits() throws Exception {
        NovaInfo ad = click("POLICY_DEFAULT", false, false);
        // A count stored under an old day's key must not count against today, so the splash proxy
        // still reports ready.
        JSPUtils.putInt("key_viewTimes_c1_2000-01-01", 5);
        ProxyNovaSplash splash = new ProxyNovaSplash();
        splash.init(JConf.newBuilder().build());
        assertTrue(splash.isSplashReady());

        // Two views reach viewCount 2 and one click reaches clickCount 1, so both limits are over
        // and the splash proxy no longer has an ad ready.
        ad.setLocalViewAndClick();
        ad.analysisView(NovaInfo.POS_SPLASH);
        ad.analysisView(NovaInfo.POS_SPLASH);
        ad.analysisClick(NovaInfo.POS_SPLASH);
        assertTrue(ad.isViewOver());
        assertTrue(ad.isClickOver());
        assertFalse(splash.isSplashReady());
        // Today's key, built with the same date format, holds only the 2 new views, not 7, because
        // the 5 stored for 2000-01-01 did not carry over.
        assertEquals(2, JSPUtils.getInt("key_viewTimes_c1_" + DateUtils.getCurDateStr(DateUtils.FORMAT_YMD), 0));
    }
}
