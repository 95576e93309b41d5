// Plain stand-in for the gdt ad network's NativeAD, not the real SDK: answers on the main looper
// with plain ads built from the pos id, or no ad when an id is empty.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeAD {

    public interface NativeAdListener {

        void onADLoaded(List<NativeADDataRef> list);

        void onNoAD(AdError error);
    }

    private final String appId;
    private final String posId;
    private final NativeAdListener listener;

    public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD(final int count) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
                    listener.onNoAD(new AdError("no ad"));
                    return;
                }
                List<NativeADDataRef> list = new ArrayList<>();
                for (int i = 1; i <= count; i++) {
                    list.add(new NativeADDataRef("gdt ad " + i + " " + posId));
                }
                listener.onADLoaded(list);
            }
        });
    }
}
