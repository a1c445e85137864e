/*
 * Decides whether the device looks like an emulator, and can report the values behind that
 * decision. isEmulator combines build strings and the qemu kernel property with checks for sensor
 * and camera hardware. readSysProperty gathers the same inputs plus the verdict into a JSON
 * string, calling isEmulator again rather than reusing an earlier result. One eagerly created
 * instance serves every caller.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模拟器检测：从系统属性、硬件名和传感器判断
 */
public class EmulatorCheckUtil {

    private static final EmulatorCheckUtil INSTANCE = new EmulatorCheckUtil();

    public static EmulatorCheckUtil getSingleInstance() {
        return INSTANCE;
    }

    public boolean isEmulator(Context context) {
        // Lower-casing makes the fingerprint and hardware checks case-insensitive; the MODEL
        // checks stay case-sensitive.
        String fingerprint = Build.FINGERPRINT.toLowerCase();
        String hardware = Build.HARDWARE.toLowerCase();
        boolean emulatorBuild = fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || hardware.contains("goldfish") || hardware.contains("ranchu") || hardware.contains("vbox")
                || "1".equals(property("ro.kernel.qemu"));
        // && binds tighter than ||, so any emulator build sign is enough on its own; otherwise the
        // device counts as an emulator only when it has neither a light sensor nor any camera.
        return emulatorBuild || !hasLightSensor(context) && !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    private boolean hasLightSensor(Context context) {
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sensors != null && sensors.getDefaultSensor(Sensor.TYPE_LIGHT) != null;
    }

    /**
     * 检测用到的系统属性，JSON 对象字符串
     */
    public String readSysProperty(Context context) {
        try {
            return new JSONObject()
                    .put("fingerprint", Build.FINGERPRINT)
                    .put("model", Build.MODEL)
                    .put("manufacturer", Build.MANUFACTURER)
                    .put("brand", Build.BRAND)
                    .put("hardware", Build.HARDWARE)
                    .put("product", Build.PRODUCT)
                    .put("qemu", property("ro.kernel.qemu"))
                    .put("lightSensor", hasLightSensor(context))
                    .put("isEmulator", isEmulator(context))
                    .toString();
        } catch (JSONException e) {
            // On a JSONException the caller gets an empty object rather than an exception.
            return "{}";
        }
    }

    private static String property(String key) {
        // SystemProperties is a hidden platform class, so it is reached by reflection; any failure
        // yields "", and a property that is not set also reads as "".
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            return (String) properties.getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }
}
