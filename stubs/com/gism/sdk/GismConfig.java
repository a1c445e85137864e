package com.gism.sdk;

import android.content.Context;

/** Stand-in for the UC Gism attribution SDK's settings (outside code no registry serves). */
public class GismConfig {

    String appId;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private final GismConfig config = new GismConfig();

        public Builder appID(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder appChannel(String appChannel) {
            return this;
        }

        public GismConfig build() {
            return config;
        }
    }
}
