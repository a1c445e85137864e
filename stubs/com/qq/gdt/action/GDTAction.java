package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/** Stand-in for the Tencent GDT conversion-report SDK (outside code no registry serves): it only logs what it is given. */
public class GDTAction {

    public static void init(Context context, String userActionSetId, String secretKey) {
        Log.d("GDTAction", "init " + userActionSetId);
    }

    public static void logAction(String type, JSONObject params) {
        Log.d("GDTAction", type + " " + params);
    }

    public static void setUserUniqueId(String id) {
        Log.d("GDTAction", "user " + id);
    }
}
