/*
 * Hashes ANDROID_ID plus seven Build hardware fields into a name-based UUID and drops the hyphens,
 * giving 32 hex characters that repeat for the same inputs.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

/**
 * 设备唯一标识：由 ANDROID_ID 与设备硬件信息生成的稳定 UUID
 */
public class DeviceIdUtil {

    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String hardware = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        // A null ANDROID_ID joins the string as "null"; getBytes uses the platform default
        // charset.
        return UUID.nameUUIDFromBytes((androidId + hardware).getBytes()).toString().replace("-", "");
    }
}
