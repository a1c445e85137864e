package com.bun.miitmdid.core;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the MSA device-id SDK (outside code no registry serves). This device offers no
 * advertising ids: the listener hears that ids are not supported, and the code says so.
 */
public class MdidSdkHelper {

    /** The code the real SDK gives for a device that does not support the ids. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static int InitSdk(Context context, boolean logOn, IIdentifierListener listener) {
        Log.d("MdidSdkHelper", "device ids not supported here");
        listener.OnSupport(false, null);
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
