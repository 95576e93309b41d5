/*
 * Makes an activity translucent only on API 30 (R) and later; earlier versions are left unchanged.
 */
package com.ixdetro.adsdk.utils;

import android.app.Activity;
import android.os.Build;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static void convertActivityToTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
        }
    }
}
