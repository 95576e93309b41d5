/*
 * Keeps the Application and a list of live activities, maintained by lifecycle callbacks, so code
 * with no Activity of its own can find the topmost one that is not finishing. init must run first:
 * until it does, getApp returns null and nothing is tracked.
 */
package com.ixdetro.adsdk.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import java.util.LinkedList;

public final class JUtils {

    private static Application app;
    /**
     * The list is in creation order, with the newest at the end; activities created before init
     * are never added.
     */
    private static final LinkedList<Activity> activities = new LinkedList<>();

    private static final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }
    };

    private JUtils() {
    }

    public static void init(Context context) {
        // On re-init the old registration is removed and the list is cleared, so callbacks are not
        // registered twice and no stale entries remain.
        if (app != null) {
            app.unregisterActivityLifecycleCallbacks(callbacks);
        }
        activities.clear();
        // Taking the application context means any Context can be passed in.
        app = (Application) context.getApplicationContext();
        app.registerActivityLifecycleCallbacks(callbacks);
    }

    public static Application getApp() {
        return app;
    }

    @Nullable
    public static Activity getTopActivity() {
        // The scan runs from the newest entry backward; for example, with [A, B] where B is
        // finishing, A is returned. An empty list gives null.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return null;
    }
}
