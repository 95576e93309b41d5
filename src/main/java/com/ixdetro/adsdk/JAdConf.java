/*
 * Turns the server's "download_policy" text into a JDownloadPolicy, falling back to
 * POLICY_DEFAULT.
 */
package com.ixdetro.adsdk;

import com.ixdetro.adsdk.config.JDownloadPolicy;

public final class JAdConf {

    private JAdConf() {
    }

    public static JDownloadPolicy getDownloadPolicy() {
        String policy = JAdSDK.get().getConfig().get("download_policy");
        try {
            return JDownloadPolicy.valueOf(policy);
        } catch (Exception e) {
            return JDownloadPolicy.POLICY_DEFAULT;
        }
    }
}
