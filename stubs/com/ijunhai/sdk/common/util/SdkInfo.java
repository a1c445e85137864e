package com.ijunhai.sdk.common.util;

import prj.chameleon.channelapi.ChannelInterface;

/** Stand-in for the channel framework's game settings (outside code no registry serves): read from its config. */
public class SdkInfo {

    private static final SdkInfo INSTANCE = new SdkInfo();

    public static SdkInfo getInstance() {
        return INSTANCE;
    }

    public String getGameId() {
        return ChannelInterface.config().optString("game_id");
    }
}
