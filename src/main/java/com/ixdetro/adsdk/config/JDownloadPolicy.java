/*
 * Download behaviours that JAdConf.getDownloadPolicy picks from the server config.
 */
package com.ixdetro.adsdk.config;

public enum JDownloadPolicy {
    POLICY_DEFAULT,
    POLICY_ALWAYS_SHOW,
    POLICY_AUTO_DOWNLOAD
}
