// Plain stand-in for the gdt ad network's NativeExpressAD, not the real SDK: answers on the main
// looper with plain views of the requested size, or no ad when an id is empty.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {

    public interface NativeExpressADListener {

        void onADLoaded(List<NativeExpressADView> list);

        void onNoAD(AdError error);
    }

    private final Context context;
    private final int width;
    private final int height;
    private final String appId;
    private final String posId;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, int width, int height, String appId, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.width = width;
        this.height = height;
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
                List<NativeExpressADView> list = new ArrayList<>();
                while (list.size() < count) {
                    list.add(new NativeExpressADView(context, width, height, "gdt express " + posId));
                }
                listener.onADLoaded(list);
            }
        });
    }
}
