package com.kwai.monitor.log;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the Kuaishou attribution SDK (outside code no registry serves): it only logs what it is given. */
public class TurboAgent {

    public static void init(TurboConfig config) {
        Log.d("TurboAgent", "init " + config.appId);
    }

    public static void onAppActive() {
        Log.d("TurboAgent", "active");
    }

    public static void onRegister() {
        Log.d("TurboAgent", "register");
    }

    public static void onPay(double money) {
        Log.d("TurboAgent", "pay " + money);
    }

    public static void onPageResume(Activity activity) {
    }

    public static void onPagePause(Activity activity) {
    }
}
