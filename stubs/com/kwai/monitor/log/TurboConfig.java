package com.kwai.monitor.log;

import android.content.Context;

/** Stand-in for the Kuaishou attribution SDK's settings (outside code no registry serves). */
public class TurboConfig {

    String appId;

    public static class TurboConfigBuilder {
        private final TurboConfig config = new TurboConfig();

        public static TurboConfigBuilder create(Context context) {
            return new TurboConfigBuilder();
        }

        public TurboConfigBuilder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        /**
         * This stub drops the name, channel, OAID source and debug flag; the Kuaishou SDK keeps
         * them.
         */
        public TurboConfigBuilder setAppName(String appName) {
            return this;
        }

        public TurboConfigBuilder setAppChannel(String appChannel) {
            return this;
        }

        public TurboConfigBuilder setOAIDProxy(OAIDProxy proxy) {
            return this;
        }

        public TurboConfigBuilder setEnableDebug(boolean debug) {
            return this;
        }

        public TurboConfig build() {
            return config;
        }
    }
}
