// Plain stand-in for the gdt ad network's SplashAD, not the real SDK: shows a coloured view naming
// the pos id, ticks for 5 s, then dismisses; no ad when an id is empty.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class SplashAD {

    public SplashAD(Activity activity, ViewGroup container, String appId, String posId, final SplashADListener listener) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onNoAD(new AdError("no ad"));
                }
            });
            return;
        }
        TextView view = new TextView(activity);
        view.setText("gdt splash " + posId);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF3F51B5);
        container.addView(view, -1, -1);
        listener.onADPresent();
        new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onADTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                listener.onADDismissed();
            }
        }.start();
    }
}
