package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the JPush client SDK (outside code no registry serves). No push service is reached:
 * init hands out a registration id for this install, and the alias is only kept.
 */
public class JPushInterface {

    private static String registrationId = "";
    private static String alias = "";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        registrationId = Integer.toHexString(context.getPackageName().hashCode()) + Long.toHexString(System.nanoTime());
    }

    public static String getRegistrationID(Context context) {
        return registrationId;
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        Log.d("JPushInterface", "alias " + sequence + " " + alias);
    }
}
