/*
 * Requests runtime permissions by group through a helper activity and reports the granted, denied
 * and denied-forever lists to a callback. permission() maps group names to the permissions that
 * this app's manifest requests. request() reports at once when nothing is denied; otherwise it
 * parks itself in the static sPending and launches PermissionActivity. That activity reads
 * sPending, may consult the rationale listener, asks the system, and hands the outcome back
 * through finish(). sPending holds one request, so a second request overwrites the first.
 */
package com.ixdetro.adsdk.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PermissionUtils {

    /**
     * Two group names are mapped. Any other name makes get return null, and the loop then throws
     * into the constructor's catch.
     */
    private static final Map<String, List<String>> GROUPS = new HashMap<>();

    static {
        GROUPS.put("android.permission-group.STORAGE", Arrays.asList(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE));
        GROUPS.put("android.permission-group.PHONE", Arrays.asList(
                Manifest.permission.READ_PHONE_STATE));
    }

    /**
     * The single link between request() and PermissionActivity; request sets it and finish clears
     * it.
     */
    private static PermissionUtils sPending;

    /**
     * Holds only the permissions that belong to a requested group and are also declared in the
     * manifest; for example, STORAGE with only WRITE declared gives [WRITE_EXTERNAL_STORAGE].
     */
    private final List<String> mPermissions = new ArrayList<>();
    private OnRationaleListener mOnRationaleListener;
    private FullCallback mFullCallback;
    private ThemeCallback mThemeCallback;

    private PermissionUtils(String... permissionGroups) {
        try {
            // A manifest that declares no permissions gives a null array; asList then throws, the
            // catch logs it, and the list stays empty.
            List<String> requested = Arrays.asList(JUtils.getApp().getPackageManager().getPackageInfo(
                    JUtils.getApp().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
            for (String group : permissionGroups) {
                for (String permission : GROUPS.get(group)) {
                    if (requested.contains(permission)) {
                        mPermissions.add(permission);
                    }
                }
            }
        } catch (Exception e) {
            JLog.e(e);
        }
    }

    public static PermissionUtils permission(String... permissionGroups) {
        return new PermissionUtils(permissionGroups);
    }

    public PermissionUtils rationale(OnRationaleListener listener) {
        mOnRationaleListener = listener;
        return this;
    }

    public PermissionUtils callback(FullCallback callback) {
        mFullCallback = callback;
        return this;
    }

    public PermissionUtils theme(ThemeCallback callback) {
        mThemeCallback = callback;
        return this;
    }

    public void request() {
        // With an empty list there is nothing denied, so onGranted fires right away with an empty
        // list. mFullCallback must be set, and on the activity path the theme callback and
        // rationale listener are called without null checks.
        if (getDenied().isEmpty()) {
            mFullCallback.onGranted(mPermissions);
            return;
        }
        sPending = this;
        // NEW_TASK is needed because the activity is started from the Application context.
        JUtils.getApp().startActivity(new Intent(JUtils.getApp(), PermissionActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Grants are read live at each call, so results taken after the dialog reflect what the user
     * chose.
     */
    private List<String> getDenied() {
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(JUtils.getApp(), permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * Splits the permissions still denied into those where the system would no longer show a
     * rationale (denied forever) and the rest. For example, denied [READ, WRITE] with no rationale
     * for WRITE gives onDenied([WRITE], [READ]).
     */
    private void finish(Activity activity) {
        List<String> denied = getDenied();
        List<String> deniedForever = new ArrayList<>();
        for (String permission : denied) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                deniedForever.add(permission);
            }
        }
        denied.removeAll(deniedForever);
        // The slot is cleared and the activity closed before the callback runs, so the callback
        // sees no pending request.
        sPending = null;
        activity.finish();
        if (denied.isEmpty() && deniedForever.isEmpty()) {
            mFullCallback.onGranted(mPermissions);
        } else {
            mFullCallback.onDenied(deniedForever, denied);
        }
    }

    public interface OnRationaleListener {

        /**
         * The listener receives a ShouldRequest; again(true) asks the system for the denied set,
         * and again(false) finishes with the current denials.
         */
        void rationale(ShouldRequest shouldRequest);

        interface ShouldRequest {
            void again(boolean again);
        }
    }

    public interface FullCallback {

        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }

    public interface ThemeCallback {

        void onActivityCreate(Activity activity);
    }

    public static class PermissionActivity extends Activity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            final PermissionUtils pending = sPending;
            // With no pending request, for example when the activity is recreated after a request
            // has finished, it just closes.
            if (pending == null) {
                finish();
                return;
            }
            // The theme callback gets the activity before any request is made.
            pending.mThemeCallback.onActivityCreate(this);
            // A snapshot of the denied set, shared by both request paths below.
            final String[] denied = pending.getDenied().toArray(new String[0]);
            for (String permission : denied) {
                // The first permission that needs a rationale hands control to the listener and
                // returns; the request then waits for again().
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    pending.mOnRationaleListener.rationale(new OnRationaleListener.ShouldRequest() {
                        @Override
                        public void again(boolean again) {
                            if (again) {
                                ActivityCompat.requestPermissions(PermissionActivity.this, denied, 1);
                            } else {
                                pending.finish(PermissionActivity.this);
                            }
                        }
                    });
                    return;
                }
            }
            // When no rationale is needed, the system is asked directly.
            ActivityCompat.requestPermissions(this, denied, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // The request code and grantResults are ignored; finish re-reads the grants itself.
            if (sPending != null) {
                sPending.finish(this);
            }
        }
    }
}
