/* Stand-in for the Smaato SDK's Config (not served here): holds the https-only flag set through its builder. */
package com.smaato.sdk.core;

public final class Config {

    private final boolean httpsOnly;

    private Config(boolean httpsOnly) {
        this.httpsOnly = httpsOnly;
    }

    public static ConfigBuilder builder() {
        return new ConfigBuilder();
    }

    public static final class ConfigBuilder {
        private boolean httpsOnly = true;

        private ConfigBuilder() {
        }

        public ConfigBuilder setHttpsOnly(boolean httpsOnly) {
            this.httpsOnly = httpsOnly;
            return this;
        }

        public Config build() {
            return new Config(httpsOnly);
        }
    }
}
