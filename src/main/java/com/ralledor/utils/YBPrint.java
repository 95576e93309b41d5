/*
 * Prints debug text to standard output, either after a fixed app prefix or as three
 * space-separated fields.
 */
package com.ralledor.utils;

public class YBPrint {

    private static final String TAG_APP = "app: ";

    public static void p(String text) {
        System.out.println(TAG_APP + text);
    }

    public static void d(String tag, String param1, String param2){
        System.out.println(tag + "  " + param1 + "  " + param2);
    }
}
