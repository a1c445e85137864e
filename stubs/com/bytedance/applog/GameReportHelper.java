package com.bytedance.applog;

import android.util.Log;

/** Stand-in for the Toutiao AppLog SDK's game events (outside code no registry serves): it only logs what it is given. */
public class GameReportHelper {

    public static void onEventRegister(String method, boolean success) {
        Log.d("GameReportHelper", "register " + method + " " + success);
    }

    public static void onEventLogin(String method, boolean success) {
        Log.d("GameReportHelper", "login " + method + " " + success);
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel, String currency,
                                       boolean success, int amount) {
        Log.d("GameReportHelper", "purchase " + name + " " + amount + " " + success);
    }
}
