package com.baidu.mobads.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/** Stand-in for the Baidu conversion-report SDK (outside code no registry serves): it only logs what it is given. */
public class BaiduAction {

    public static void init(Context context, long userActionSetId, String appSecretKey) {
        Log.d("BaiduAction", "init " + userActionSetId);
    }

    public static void setActivateInterval(Context context, int days) {
    }

    public static void setPrintLog(boolean print) {
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public static void logAction(String type) {
        Log.d("BaiduAction", type);
    }

    public static void logAction(String type, JSONObject params) {
        Log.d("BaiduAction", type + " " + params);
    }
}
