package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Toutiao AppLog SDK (outside code no registry serves): it only logs what it is given. */
public class AppLog {

    public static void init(Context context, InitConfig config) {
        Log.d("AppLog", "init " + config.aid + " " + config.channel);
    }

    public static void setEnableLog(boolean enable) {
    }

    public static void setUserUniqueID(String id) {
        Log.d("AppLog", "user " + id);
    }
}
