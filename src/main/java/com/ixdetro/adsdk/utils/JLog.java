/*
 * Thin wrappers over android.util.Log that use one shared tag whenever the caller gives none.
 */
package com.ixdetro.adsdk.utils;

import android.util.Log;

public final class JLog {

    private static final String TAG = "JAdSDK";

    private JLog() {
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(Throwable e) {
        // String.valueOf turns a null message into "null", so a throwable without a message still
        // logs along with its stack trace.
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
