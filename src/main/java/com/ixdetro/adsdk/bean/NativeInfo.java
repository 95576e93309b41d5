/*
 * Holds the text and image URLs of one native-style ad and the confirmation dialogs around a
 * download. It is Serializable so it can travel in a Bundle; the alert listener is transient and
 * is left out. handleClick stores the caller's OnAlertListener, which the download and Wi-Fi
 * dialogs report to. The dialogs are AlertDialogs over the top activity, and each routes OK to a
 * download attempt or Cancel to onAlertCancel. In this class checkDownloadPolicy does nothing and
 * doClickWithPermissions returns false, so here downloadAndTell never reports onAlertOk.
 */
package com.ixdetro.adsdk.bean;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.Nullable;

import com.ixdetro.adsdk.R;
import com.ixdetro.adsdk.listener.OnAlertListener;
import com.ixdetro.adsdk.utils.JUtils;
import com.ixdetro.adsdk.utils.PermissionUtils;

import java.io.Serializable;

public class NativeInfo implements Serializable {

    /**
     * Fixed so that serialized forms stay readable as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 4035362781960741923L;

    private String appTitle;
    private String appDesc;
    private String appIcon;
    private String appImage;

    /**
     * Transient, so it is null after deserialization until handleClick sets it again.
     */
    protected transient OnAlertListener mOnAlertListener;

    public String getAppTitle() {
        return appTitle;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppImage() {
        return appImage;
    }

    /**
     * Passing null clears any earlier listener, so the dialogs then report nothing.
     */
    public void handleClick(@Nullable OnAlertListener listener) {
        mOnAlertListener = listener;
    }

    void checkDownloadPolicy() {
    }

    boolean doClickWithPermissions() {
        return false;
    }

    /**
     * OK calls again(true) and Cancel calls again(false); the dialog cannot be cancelled, so one
     * of the two is reached.
     */
    void showRationaleDialog(final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        showDialog(R.string.sdk_permission_rationale_message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shouldRequest.again(which == DialogInterface.BUTTON_POSITIVE);
            }
        });
    }

    void showOpenAppSettingDialog() {
        showDialog(R.string.sdk_permission_denied_forever_message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Opens this app's details page in system settings. Cancel does nothing and
                    // reports nothing.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + JUtils.getApp().getPackageName()));
                    // Needed because the activity is started from the application context, not an
                    // activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    JUtils.getApp().startActivity(intent);
                }
            }
        });
    }

    /**
     * OK starts the download attempt; Cancel reports onAlertCancel.
     */
    void showDownloadDialog() {
        showDialog(R.string.sdk_rcmd_dialog_message_download, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    downloadAndTell();
                } else if (mOnAlertListener != null) {
                    mOnAlertListener.onAlertCancel();
                }
            }
        });
    }

    /**
     * With alwaysShow, OK leads to the download confirmation as a second step; without it, OK
     * downloads at once.
     */
    void showAlertWifiDialog(final boolean alwaysShow) {
        showDialog(R.string.sdk_rcmd_dialog_message_without_wifi, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which != DialogInterface.BUTTON_POSITIVE) {
                    if (mOnAlertListener != null) {
                        mOnAlertListener.onAlertCancel();
                    }
                } else if (alwaysShow) {
                    showDownloadDialog();
                } else {
                    downloadAndTell();
                }
            }
        });
    }

    private void downloadAndTell() {
        // onAlertOk is reported only when doClickWithPermissions returns true.
        if (doClickWithPermissions() && mOnAlertListener != null) {
            mOnAlertListener.onAlertOk();
        }
    }

    private void showDialog(int messageId, DialogInterface.OnClickListener listener) {
        Activity activity = JUtils.getTopActivity();
        // With no activity in front, no dialog appears and no listener callback fires.
        if (activity == null) {
            return;
        }
        // Both buttons share one listener, which tells them apart by the which argument.
        new AlertDialog.Builder(activity)
                .setMessage(messageId)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .show();
    }
}
