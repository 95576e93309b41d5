// Plain stand-in for the gdt ad network's NativeExpressADView, not the real SDK.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

public class NativeExpressADView extends TextView {

    NativeExpressADView(Context context, int width, int height, String title) {
        super(context);
        setText(title);
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    public void render() {
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF009688);
    }
}
