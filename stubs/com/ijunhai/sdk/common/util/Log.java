package com.ijunhai.sdk.common.util;

/** Stand-in for the channel framework's logger (outside code no registry serves). */
public class Log {

    public static void d(String msg) {
        android.util.Log.d("ChannelSDK", String.valueOf(msg));
    }
}
