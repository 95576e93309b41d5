/*
 * Loads a splash ad into fl_container and moves on to CollectionActivity, not MainActivity, once
 * the ad either fails or is dismissed. The tick and load callbacks do nothing.
 */
package com.ralledor.toolkit;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.ixdetro.adsdk.JAdSDK;
import com.ixdetro.adsdk.listener.OnSplashListener;

public class SplashActivity extends BaseActivity {

    ViewGroup flContainer;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The container must be looked up after setContentView, because the ad SDK receives it as
        // the place to show the splash.
        flContainer = findViewById(R.id.fl_container);
        JAdSDK.get().loadSplash(this, flContainer, new OnSplashListener() {

            @Override
            public void onAdTick(final long millisUntilFinished) {
            }

            @Override
            public void onAdLoad() {

            }

            @Override
            public void onAdFail() {
                launchMain();
            }

            @Override
            public void onAdDismiss() {
                launchMain();
            }
        });

    }

    private void launchMain() {
        // Both fail and dismiss lead here. The isFinishing check skips a second launch once
        // finish() has already been called.
        if (!isFinishing()) {
            Intent intent = new Intent(this,CollectionActivity.class);
            startActivity(intent);
            finish();
        }

    }
}
