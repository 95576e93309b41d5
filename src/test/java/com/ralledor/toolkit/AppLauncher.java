/*
 * launch() walks the app from SplashActivity: it sets up each screen, prints its name and whether
 * the splash container holds a view, then polls LocalAdServer in 100 ms steps for the next screen.
 * run() launches once, waits for a non-empty SDK config over at most ten settle calls, prints the
 * config keys and launches again.
 */
package com.ralledor.toolkit;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixdetro.adsdk.JAdSDK;
import com.ixdetro.adsdk.LocalAdServer;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (tools/run.sh), not a test: launches the app twice, the second time with fetched ads.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void run() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        launch();
        for (int i = 0; i < 10 && JAdSDK.get().getConfig().isEmpty(); i++) {
            LocalAdServer.settle();
        }
        System.out.println("server info: " + JAdSDK.get().getConfig().keySet());
        launch();
    }

    private static void launch() throws Exception {
        String next = SplashActivity.class.getName();
        while (next != null) {
            Activity screen = Robolectric.buildActivity(Class.forName(next).asSubclass(Activity.class)).setup().get();
            ViewGroup splash = screen.findViewById(R.id.fl_container);
            System.out.println("screen: " + screen.getClass().getSimpleName()
                    + (splash != null && splash.getChildCount() > 0 ? ", splash ad shown" : ""));
            next = null;
            // For CollectionActivity i starts at 100, so that screen is never polled and ends the
            // walk; any other screen gets up to 100 polls, 10 s in all.
            for (int i = screen instanceof CollectionActivity ? 100 : 0; next == null && i < 100; i++) {
                LocalAdServer.idle(100);
                next = LocalAdServer.nextScreen();
            }
        }
    }
}
