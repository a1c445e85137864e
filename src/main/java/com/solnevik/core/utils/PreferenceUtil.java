/*
 * Typed get and put helpers over the private "union_sdk" SharedPreferences file; each call looks
 * the file up again through sp.
 */
package com.solnevik.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 联运SDK的SharedPreferences；取不到时返回 ""、0、false
 */
public class PreferenceUtil {

    /**
     * Package-private so PreferenceAnyUtil can share it; the application context keeps the lookup
     * independent of any Activity, and MODE_PRIVATE limits the file to this app.
     */
    static SharedPreferences sp(Context context, String file) {
        return context.getApplicationContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    private static SharedPreferences sp(Context context) {
        return sp(context, "union_sdk");
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk asynchronously, but the new value is readable right away; nothing
        // reports a failed write.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }
}
