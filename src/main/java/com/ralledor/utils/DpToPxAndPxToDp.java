/*
 * Converts between dp and px with the system display density; for example, density 2.0 maps 10 dp
 * to 20 px and back.
 */
package com.ralledor.utils;

import android.content.res.Resources;

public class DpToPxAndPxToDp {

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static float convertPixelsToDp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }
}
