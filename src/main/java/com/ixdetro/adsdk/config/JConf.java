/*
 * Immutable per-position ad config: an enable flag and a list of platform names, built through
 * Builder.
 */
package com.ixdetro.adsdk.config;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class JConf {

    private final boolean enable;
    private final List<String> platformSortData;

    private JConf(Builder builder) {
        enable = builder.enable;
        // Keeps the builder's list reference, so a JConf shares the list given to
        // setPlatformSortData.
        platformSortData = builder.platformSortData;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public boolean isEnable() {
        return enable;
    }

    @NonNull
    public List<String> getPlatformSortData() {
        return platformSortData;
    }

    /**
     * Defaults are disabled with an empty platform list, which is what an unconfigured JConf
     * holds.
     */
    public static final class Builder {
        private boolean enable;
        private List<String> platformSortData = new ArrayList<>();

        public Builder setEnable(boolean enable) {
            this.enable = enable;
            return this;
        }

        public Builder setPlatformSortData(@NonNull List<String> platformSortData) {
            this.platformSortData = platformSortData;
            return this;
        }

        public JConf build() {
            return new JConf(this);
        }
    }
}
