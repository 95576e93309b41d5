/*
 * Checks the app's start path and its tools screen. The application is the one JUtils returns,
 * SplashActivity hands over to CollectionActivity and finishes, and the ruler and mirror buttons
 * start MainActivity and NewMirrorActivity.
 */
package com.ralledor.toolkit;

import static org.junit.Assert.*;

import android.app.Application;

import com.ixdetro.adsdk.LocalAdServer;
import com.ixdetro.adsdk.utils.JUtils;
import com.ralledor.mirror.NewMirrorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startInitialisesTheSdkAndSplashHandsOverToTools() {
        assertSame(app, JUtils.getApp());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LocalAdServer.idle(0);
        assertEquals(CollectionActivity.class.getName(), LocalAdServer.nextScreen());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void toolsScreenOpensRulerAndMirror() {
        CollectionActivity tools = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        tools.findViewById(R.id.btn_ruler).performClick();
        assertEquals(MainActivity.class.getName(), LocalAdServer.nextScreen());
        tools.findViewById(R.id.btn_mirror).performClick();
        assertEquals(NewMirrorActivity.class.getName(), LocalAdServer.nextScreen());
        // NewMirrorActivity is also set up, to check that the screen builds without throwing.
        Robolectric.buildActivity(NewMirrorActivity.class).setup();
    }
}
