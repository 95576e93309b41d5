/*
 * Static accessors over one private SharedPreferences file. init must run before any get or put,
 * because every accessor reads the sp field that init sets.
 */
package com.ixdetro.adsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class JSPUtils {

    private static final String SP_NAME = "jadsdk";
    private static SharedPreferences sp;

    private JSPUtils() {
    }

    public static void init(Context context) {
        // Calling init again replaces the handle with a new one for the same file.
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        // apply writes to disk asynchronously, but the in-memory value updates at once, so a
        // following get sees it.
        sp.edit().putInt(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
