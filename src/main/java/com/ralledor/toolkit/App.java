/*
 * Initialises the ad SDK with an ImageLoader each time the process starts, before any activity
 * runs.
 */
package com.ralledor.toolkit;

import android.app.Application;

import com.ixdetro.adsdk.JAdSDK;
import com.ralledor.utils.ImageLoader;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        JAdSDK.get().initialize(this, new ImageLoader());
    }
}
