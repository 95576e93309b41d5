/*
 * Reports the OK or Cancel choice from NativeInfo's confirmation dialogs.
 */
package com.ixdetro.adsdk.listener;

public interface OnAlertListener {

    void onAlertOk();

    void onAlertCancel();
}
