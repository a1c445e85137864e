package com.bytedance.applog;

/** Stand-in for the Toutiao AppLog SDK's settings (outside code no registry serves). */
public class InitConfig {

    final String aid;
    final String channel;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public void setUriConfig(int config) {
    }

    public void setEnablePlay(boolean enable) {
    }
}
