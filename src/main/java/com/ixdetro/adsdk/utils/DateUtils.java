/*
 * Formats the current time with a pattern the caller supplies; Locale.US keeps the output
 * independent of the device locale.
 */
package com.ixdetro.adsdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    public static final String FORMAT_YMD = "yyyy-MM-dd";

    private DateUtils() {
    }

    public static String getCurDateStr(String format) {
        return new SimpleDateFormat(format, Locale.US).format(new Date());
    }
}
