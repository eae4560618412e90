/* Stand-in for the TouTiao SDK's TTAdConfig (not served here): the values set through its Builder. */
package com.bytedance.sdk.openadsdk;

/**
 * Only stores the Builder values. TTAdSdk.init in this stub just keeps the config, so appId,
 * coppa, gdpr and the other settings affect nothing, unlike the real SDK, which initialises with
 * them.
 */
public final class TTAdConfig {

    private final String appId;
    private final String appName;
    private final boolean allowShowPageWhenScreenLock;
    private final boolean supportMultiProcess;
    private final int coppa;
    private final int gdpr;

    private TTAdConfig(Builder builder) {
        appId = builder.appId;
        appName = builder.appName;
        allowShowPageWhenScreenLock = builder.allowShowPageWhenScreenLock;
        supportMultiProcess = builder.supportMultiProcess;
        coppa = builder.coppa;
        gdpr = builder.gdpr;
    }

    public static final class Builder {
        private String appId;
        private String appName;
        private boolean allowShowPageWhenScreenLock;
        private boolean supportMultiProcess;
        private int coppa;
        private int gdpr;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            this.allowShowPageWhenScreenLock = allow;
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            this.supportMultiProcess = support;
            return this;
        }

        public Builder coppa(int coppa) {
            this.coppa = coppa;
            return this;
        }

        public Builder setGDPR(int gdpr) {
            this.gdpr = gdpr;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
