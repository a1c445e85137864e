/*
 * Broadcast receiver that ends the app process with System.exit(0) when the device announces
 * shutdown or finished boot; any other action is only logged.
 */
package com.cl.c3d;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ShutDownReceiver extends BroadcastReceiver {
    private static final String TAG = "ShutdownBroadcast";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG,
                "Shut down this system, ShutdownBroadcastReceiver onReceive()");
        if (intent.getAction().equals(Intent.ACTION_SHUTDOWN)) {
            Log.i(TAG,
                    "ShutdownBroadcastReceiver onReceive(), ACTION_SHUTDOWN!");
            System.exit(0); // 关闭程序.
        }
        else if(intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)){
            Log.i(TAG,
                    "ShutdownBroadcastReceiver onReceive(), ACTION_BOOT_COMPLETED!");
            // A boot-completed broadcast ends the process just as a shutdown does.
            System.exit(0); // 关闭程序.
        }
    }
}
