/*
 * The same typed get and put helpers as PreferenceUtil, but on the "any_sdk" file obtained through
 * PreferenceUtil.sp, so values stay separate from "union_sdk" even under the same key.
 */
package com.solnevik.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 渠道SDK的SharedPreferences（与 anycore 的 PreferenceUtil 同一个文件）；取不到时返回 ""、0、false
 */
public class PreferenceAnyUtil {

    private static SharedPreferences sp(Context context) {
        return PreferenceUtil.sp(context, "any_sdk");
    }

    public static void putString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a get straight
        // after it already sees the new value.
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
