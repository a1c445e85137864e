package com.gism.sdk;

import android.util.Log;

/** Stand-in for the UC Gism attribution SDK (outside code no registry serves): it only logs what it is given. */
public class GismSDK {

    public static void debug() {
    }

    public static void init(GismConfig config) {
        Log.d("GismSDK", "init " + config.appId);
    }

    public static void onLaunchApp() {
        Log.d("GismSDK", "launch");
    }

    public static void onExitApp() {
        Log.d("GismSDK", "exit");
    }

    public static void onEvent(Object event) {
        Log.d("GismSDK", "event " + event);
    }
}
