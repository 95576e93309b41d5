// Plain stand-in for the gdt ad network's NativeADDataRef (one native ad), not the real SDK.
package com.qq.e.ads.nativ;

import android.util.Log;
import android.view.View;

public class NativeADDataRef {

    private final String title;

    NativeADDataRef(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return "plain gdt ad";
    }

    public void onExposured(View view) {
        Log.i("NativeAD", "exposure " + title);
    }

    public void onClicked(View view) {
        Log.i("NativeAD", "click " + title);
    }
}
