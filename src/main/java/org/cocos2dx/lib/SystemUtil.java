/*
 * Collects device and environment details (screen size, IMEI or serial, CPU, memory, storage,
 * package, OS, hardware, device id) when an instance is constructed, and caches them in static
 * fields. Static getters and the pipe-joined getSystemInfo string read those fields later. Battery
 * and network state come from two broadcast receivers that registerBatteryReceiver attaches and
 * unregisterBatteryReceiver detaches; they keep updating static fields. When a Lua callback id is
 * set, the network receiver also posts the current network type to the GL thread. getPhoneLevel
 * sorts the device into a coarse tier from its lowercase hardware string.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.pelnefen.player.CryPlayerNativeActivity;
import com.pelnefen.player.ReflectionHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SystemUtil {
    /**
     * Starts at 0, and getStatusBarHeight returns it unchanged.
     */
    public static int notchHeight = 0;
    /**
     * Set by the constructor and static so the static helpers can reach it. Before construction it
     * is null, and getRamInfo, getScreenSize and getEmulatorStatus then catch the exception and
     * fall back to their default strings.
     */
    private static CryPlayerNativeActivity mActivity;
    /**
     * Filled once by getImeiOrMeid in the constructor and returned by getDeviceId.
     */
    private static String _imei = "";
    /**
     * Must be assigned before getBrandModel runs, because that method reads it.
     */
    private static boolean isEmulator;
    /**
     * Masks out the screen-size bits and compares them with LARGE, so both large and xlarge
     * layouts count as a pad.
     */
    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    /**
     * The order of the steps matters: mActivity is stored first because getScreenSize,
     * getImeiOrMeid and getRamInfo read it.
     */
    public SystemUtil(CryPlayerNativeActivity activity) {
        mActivity = activity;
        getScreenSize();
        _imei = getImeiOrMeid();
        // initGetCpuName already writes cpuName itself, so this assignment stores the same value
        // again.
        cpuName = initGetCpuName();
        // Turns the core count into a string, e.g. 8 becomes "8".
        cpuAmount = getNumCpuCores() + "";
        ramInfo = getRamInfo();
        romInfo = getRomInfo();
        packageName = getPackageName(activity);
        // Runs before getBrandModel on the next line, so an emulator is reported with the brand
        // "Emulator".
        isEmulator = EmulatorCheckUtil.getSingleInstance().isEmulator(activity);
        phoneBrand = getBrandModel();
        sdkVersion = getSDKINT();
        osVersion = getOSRelease();
        phoneName = getPhoneName();
        hardware = getHareware();
        deviceUniqueId = DeviceIdUtil.getDeviceId(activity);
    }

    /**
     * Returns the cached id when it is neither null nor the empty literal. Otherwise it asks
     * DeviceIdUtil directly and does not store the result.
     */
    public static String getDeviceUniqueId(Context ctx) {
        if (deviceUniqueId == null || deviceUniqueId == "") {
            return DeviceIdUtil.getDeviceId(ctx);
        }
        else
            return deviceUniqueId;            
    }

    private static String deviceUniqueId = "";//生成唯一设备码
    private static String sdkVersion = "";
    private static String osVersion = "";
    private static String packageName = "";
    private static String phoneName = "";
    private static String phoneBrand = "";
    private static String cpuName = "";
    /**
     * Defaults to "1", which matches the fallback of getNumCpuCores.
     */
    private static String cpuAmount = "1";
    private static String hardware = "";
    /**
     * "0" is also the value getScreenSize writes when its lookup fails.
     */
    private static String screenWidth = "0";
    private static String screenHeight = "0";
    /**
     * Both hold "free/total" strings formatted by fileSize, or "0/0" after a failure.
     */
    private static String ramInfo = "";
    private static String romInfo = "";    

    /**
     * Returns Build.MODEL, or an empty string if reading it throws.
     */
    public static String getPhoneName() {
        String result = "";
        try {
            result = android.os.Build.MODEL;
        } catch (Exception ex) {
            result = "";
        }
        return result;
    }

    /**
     * Reads /proc/cpuinfo to the end and keeps only the last line. If that line contains
     * "Hardware", it returns the text after the first colon and the whitespace after it;
     * otherwise, or after a read error, it returns Build.HARDWARE. For example, a last line of
     * "Hardware\t: abc123" gives "abc123".
     */
    public static String getHareware() {
        FileReader fr = null;
        String hdInfo = "";
        BufferedReader bufferedReader = null;
        try {
            fr = new FileReader("/proc/cpuinfo");
            bufferedReader = new BufferedReader(fr);
            String lineHdInfo = "";
            while ((lineHdInfo = bufferedReader.readLine()) != null) {
              hdInfo = lineHdInfo;
            }
            bufferedReader.close();
            if (hdInfo.contains("Hardware")) {
                // The limit of 2 keeps any later colons inside the returned value.
                String[] hdHz = hdInfo.split(":\\s+", 2);
                return hdHz[1];
            } 
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Build.HARDWARE;
    }

    /**
     * Returns Build.MANUFACTURER, or an empty string on an exception.
     */
    public static String getManufacturer() {
        String result = "";
        try {
            result = Build.MANUFACTURER;
        } catch(Exception ex) {
            result = "";
        }
        return result;
    }

    /**
     * Returns the activity's package name, or an empty string if the call throws.
     */
    public static String getPackageName(Activity activity) {
        String result = "";
        try {
            result = activity.getPackageName();
        } catch (Exception ex) {
            result = "";
        }
        return result;

    }

    /**
     * Converts the API level to a decimal string, e.g. 29 becomes "29".
     */
    public static String getSDKINT() {
        String result = "";
        try {
            result = android.os.Build.VERSION.SDK_INT + "";
        } catch (Exception ex) {
            result = "";
        }
        return result;
    }

    /**
     * Returns the user-visible release string, or an empty string on failure.
     */
    public static String getOSRelease() {
        String result = "";
        try {
            result = android.os.Build.VERSION.RELEASE;
        } catch(Exception ex) {
            result = "";
        }
        return result;
    }

    /**
     * Appends 17 values, each followed by "|", so the result ends with a pipe and readers must
     * split by position. netType, netLevel and batteryLevel reflect the latest broadcasts. The
     * other values were cached at construction. The string is also printed to standard output.
     */
    public static String getSystemInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append(netType + "|");
        sb.append(netLevel + "|");
        sb.append(batteryLevel + "|");
        sb.append(screenWidth + "|");
        sb.append(screenHeight + "|");
        sb.append(_imei + "|");
        sb.append(cpuName + "|");
        sb.append(cpuAmount + "|");
        sb.append(ramInfo + "|");
        sb.append(romInfo + "|");
        sb.append(packageName + "|");
        sb.append(phoneBrand + "|");
        sb.append(sdkVersion + "|");
        sb.append(osVersion + "|");
        sb.append(phoneName + "|");
        sb.append(hardware + "|");
        sb.append(deviceUniqueId + "|");
        System.out.println(sb.toString());
        return sb.toString();
    }

    /**
     * Reads only the first line of /proc/cpuinfo and splits it at the first colon followed by
     * whitespace. When a value part exists, it is stored in cpuName, so "name\t: X" yields "X". On
     * a read error, cpuName keeps its previous value, which starts as "".
     */
    public static String initGetCpuName() {
        FileReader fr = null;
        BufferedReader bufferedReader = null;
        try {
            fr = new FileReader("/proc/cpuinfo");
            bufferedReader = new BufferedReader(fr);
            String[] hdHz = bufferedReader.readLine().split(":\\s+", 2);
            bufferedReader.close();
            for (String v : hdHz) {
            }
            if (hdHz.length > 1) {
                cpuName = hdHz[1];
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cpuName;

    }

    /**
     * Counts the entries in /sys/devices/system/cpu whose whole name is "cpu" followed by digits.
     * This counts cpu0 through cpu7 but not cpufreq or cpuidle. Any exception, including a null
     * listing, falls back to 1.
     */
    public static int getNumCpuCores() {
        try {
            return new File("/sys/devices/system/cpu/")
                    .listFiles(new FileFilter() {
                        public boolean accept(File pathname) {
                            // 检查文件名是否以cpu开头，且是数字结尾
                            if (Pattern.matches("cpu[0-9]+", pathname.getName())) {
                                return true;
                            }
                            return false;
                        }
                    }).length;
        } catch (Exception e) {
            // ignore
        }
        return 1;
    }

    /**
     * The pattern "[0-9]*" would also match an empty string, so the empty case is rejected first.
     * For example, "35" returns true and "A1" returns false.
     */
    public static boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }
        if ("".equals(str)) {
            return false;
        }
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * If slot 0 returns null, that fails isNumeric, so slot 1 is tried; if that is also null or
     * empty, Build.SERIAL is used. A SecurityException, thrown when phone-state permission is
     * missing, is swallowed and leaves whatever value had been reached.
     */
    public String getImeiOrMeid() {
        String imeiOrMeid = "";
        TelephonyManager systemService = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            if (systemService != null) {
                imeiOrMeid = systemService.getDeviceId();
                // When slot 0 gives no numeric IMEI, slot 1 is queried on Lollipop and later.
                if (!isNumeric(imeiOrMeid)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        try {
                            // If the slot-indexed call throws, the method falls back to the
                            // default slot's id.
                            imeiOrMeid = systemService.getDeviceId(1);
                        } catch (Exception ex) {
                            imeiOrMeid = systemService.getDeviceId();
                        }
                    }
                }
            }
            if (imeiOrMeid == null || imeiOrMeid.isEmpty()) {
                imeiOrMeid = Build.SERIAL;
            }
        }catch (SecurityException ex) {
        }
        // A null from any source becomes an empty string, so callers never receive null.
        if (imeiOrMeid == null) {
            return "";
        } else {
            return imeiOrMeid;
        }
    }

    

    static private boolean batteryCharging = false;
    /**
     * Stays 0 until the first battery broadcast arrives. Registering for the sticky
     * ACTION_BATTERY_CHANGED usually delivers the current state right away.
     */
    static private int batteryLevel;

    static private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Stores the raw EXTRA_LEVEL without dividing by EXTRA_SCALE; a missing extra gives 0.
            batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            // Only the CHARGING status counts, so FULL or an unknown status (-1) reports as not
            // charging.
            batteryCharging = (intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_CHARGING);
            System.out.print("Current battery level:" + batteryLevel);
            System.out.print("Current battery status:" + batteryCharging);
        }
    };

    /**
     * The receiver sets 0 for no connection, 1 for Wi-Fi, and 2, 3 or 4 for mobile subtypes as
     * mapped below.
     */
    private static int netType;
    /**
     * Holds a level from 0 to 99, produced by calculateSignalLevel with 100 levels.
     */
    private static int netLevel;
    /**
     * Holds a Lua function handle; a value of zero or less disables the callback.
     */
    private static int _netCallback = 0;

    private static BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            String action = intent.getAction();

            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                int wifiiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifiManager.getConnectionInfo();
                int wifi = info.getRssi();
                wifi = Math.abs(wifi);
                // Only the ENABLED state changes the fields; the other states leave netType and
                // netLevel as they were.
                switch (wifiiState) {
                    case WifiManager.WIFI_STATE_DISABLED: {
                        break;
                    }

                    case WifiManager.WIFI_STATE_DISABLING: {
                        break;
                    }
                    case WifiManager.WIFI_STATE_ENABLING: {
                        break;
                    }
                    case WifiManager.WIFI_STATE_ENABLED: {
                        netType = 1;
                        netLevel = WifiManager.calculateSignalLevel(info.getRssi(), 100);
                        break;
                    }
                }
            }

            // Sets Wi-Fi only on CONNECTED; a disconnect here leaves netType for the connectivity
            // branch to reset.
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (null != parcelableExtra) {
                    NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                    NetworkInfo.State state = networkInfo.getState();
                    boolean isConnected = state == NetworkInfo.State.CONNECTED;// 当然，这边可以更精确的确定状态
                    if (isConnected) {
                        netType = 1;
                    }
                }
            }
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                ConnectivityManager cManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                Log.d("systemutil", "CONNECTIVITY_ACTION");
                NetworkInfo info = cManager.getActiveNetworkInfo();
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiinfo = wifiManager.getConnectionInfo();
                int strength = wifiinfo.getRssi();
                // Recomputes netLevel from the Wi-Fi RSSI even when the active network is mobile.
                netLevel = WifiManager.calculateSignalLevel(strength, 100);
                if (info != null) {
                    if (info.isConnected()) {
                        // A connected network that is neither Wi-Fi nor mobile leaves netType
                        // unchanged.
                        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                            netType = 1;
                        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                            int networkType = info.getSubtype();
                            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                            // LTE gives 4, or 2 when roaming; HSDPA and UMTS give 3; GPRS and EDGE
                            // give 2; EVDO_0 gives 3, or 2 when roaming; any other subtype gives
                            // 2. For example, LTE without roaming sets 4.
                            switch (networkType) {
                                case TelephonyManager.NETWORK_TYPE_LTE:
                                    if (telephonyManager.isNetworkRoaming()) {
                                        netType = 2;
                                    } else {
                                        netType = 4;
                                    }
                                    break;
                                case TelephonyManager.NETWORK_TYPE_HSDPA:
                                case TelephonyManager.NETWORK_TYPE_UMTS:
                                    netType = 3;
                                    break;
                                case TelephonyManager.NETWORK_TYPE_GPRS:
                                case TelephonyManager.NETWORK_TYPE_EDGE:
                                    netType = 2;
                                    break;
                                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                    if (telephonyManager.isNetworkRoaming()) {
                                        netType = 2;
                                    } else {
                                        netType = 3;
                                    }
                                    break;
                                default:
                                    netType = 2;
                                    break;
                            }

                        }
                    } else {
                        netType = 0;
                    }
                } else {
                    netType = 0;
                }
            }
            // The callback runs after every broadcast of the three actions, on the GL thread so
            // that the native call is made there. netType is read when the runnable runs, so a
            // later broadcast may already have changed it.
            if(_netCallback > 0) {
                mActivity.runOnGLThread(new Runnable() {
                    public void run() {
                        ReflectionHelper.nativeCallLuaFunctionWithString(_netCallback,Integer.toString(netType));
                    }
                });
            } 
        }
    };

    /**
     * Registers both the battery and the network receivers. The same context must later be passed
     * to unregisterBatteryReceiver.
     */
    public static void registerBatteryReceiver(Context context) {
        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        context.registerReceiver(batteryReceiver, batteryFilter, null, null);

        // wifi状态变化
        IntentFilter networkFilter = new IntentFilter();
        networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        networkFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        context.registerReceiver(networkReceiver, networkFilter, null, null);
    }

    /**
     * Passing 0 or a negative value stops the Lua notifications.
     */
    public static void setNetCallback(int callback) {
        _netCallback = callback;
    }

    /**
     * Android's unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered, so this must follow a matching register call.
     */
    public static void unregisterBatteryReceiver(Context context) {
        context.unregisterReceiver(batteryReceiver);
        context.unregisterReceiver(networkReceiver);
    }

    /**
     * Returns the ConnectivityManager type constant of the active network when it is available. A
     * null context, no network, an unavailable network or any exception gives -1.
     */
    public static int getConnectedType(Context context) {
        if (context == null) {
            return -1;
        }
        try {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                return networkInfo.getType();
            }
        } catch (Exception e) {
            // ignore
        }
        return -1;
    }

    /**
     * Returns the raw EXTRA_LEVEL value from the last battery broadcast.
     */
    public static int getBatteryNum() {
        return batteryLevel;
    }

    public static int getBatteryCharging() {
        return batteryCharging ? 1 : 0;
    }

    public static int getNetLevel() {
        return netLevel;
    }

    public static int getNetType() {
        return netType;
    }

    /**
     * Returns the IMEI-or-serial value, not the DeviceIdUtil id.
     */
    public static String getDeviceId() {
        return _imei;
    }

    public static String getCpuName() {
        return cpuName;
    }

    /**
     * Gives the same result as getOSRelease.
     */
    public static String getAndroidVersion() {

        String result = "";
        try {
            result = android.os.Build.VERSION.RELEASE;
        } catch(Exception ex) {
            result = "";
        }
        return result;
    }

    /**
     * Joins brand and model with one space, unless the emulator flag is set.
     */
    public static String getBrandModel() {

        String result = "";
        try {
            if (isEmulator) {
                result = "Emulator";
            } else {
                result = Build.BRAND + " " + Build.MODEL;
            }
        } catch( Exception e) {
            result = "";
        }
        return result;
    }

    /**
     * Formats available and total memory with fileSize as "free/total", e.g. "1500MB/4000MB".
     */
    public static String getRamInfo() {

        String result = "";
        try {
            ActivityManager activityManager = (ActivityManager) mActivity.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            long ramFree = memoryInfo.availMem;
            long ramTotal = memoryInfo.totalMem;
            String ramFreeStr = fileSize(ramFree);
            String ramTotalStr = fileSize(ramTotal);
            result = ramFreeStr + "/" + ramTotalStr;
        } catch (Exception e) {
            result = "0/0";
        }
        return result;
    }

    /**
     * Measures the data partition as block size times block count for the total, and times
     * available blocks for the free space. The result is "free/total".
     */
    public static String getRomInfo() {
        String result = "";
        try {
            File data = Environment.getDataDirectory();
            StatFs sf = new StatFs(data.getPath());
            long blockSize = sf.getBlockSize();
            long blockCount = sf.getBlockCount();
            long availCount = sf.getAvailableBlocks();
            String romTotalStr = fileSize(blockSize * blockCount);
            String romFreeStr = fileSize(blockSize * availCount);
            result = romFreeStr + "/" + romTotalStr;
        } catch (Exception e) {
            result = "0/0";
        }

        return result;
    }

    /**
     * Uses decimal steps of 1000 with integer division and stops at MB. For example, 3,500,000,000
     * becomes "3500MB", 1500 becomes "1KB" and 999 stays "999".
     */
    private static String fileSize(long size) {
        String str = "";
        if (size >= 1000) {
            str = "KB";
            size /= 1000;
            if (size >= 1000) {
                str = "MB";
                size /= 1000;
            }
        }
        return "" + size + "" + str;
    }

    /**
     * Starts the package's launch activity with NEW_TASK and CLEAR_TASK so it opens in a fresh
     * task, then finishes the current activity.
     */
    public static void restartApp() {
        Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage(mActivity.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    /**
     * Stores the default display's width and height in pixels as strings; any failure stores "0"
     * for both.
     */
    public static void getScreenSize() {
        try {
            WindowManager windowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            screenWidth = display.getWidth() + "";
            screenHeight = display.getHeight() + "";
        } catch (Exception e) {
            screenWidth = "0";
            screenHeight = "0";
        }
    }

    /**
     * Returns EmulatorCheckUtil's property report, or "{}" when it throws.
     */
    public static String getEmulatorStatus() {
        String result = "{}";
        try {
            result = EmulatorCheckUtil.getSingleInstance().readSysProperty(mActivity);
        } catch (Exception e) {
            result = "{}";
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns 1, 0 or -1. The patterns are tried in order with find, so the first one found
     * anywhere in the lowercase hardware string decides the index. Its ".+" runs to the end of the
     * string, and the first run of digits in that match becomes the model number.
     */
    public static int getPhoneLevel() {
        String[] cpu_type = {
            "kirin.+",   //海思
            "msm.+",     //骁龙
            "sdm.+",     //骁龙
            "mt.+",      //联发科
            "exynos.+",  //三星
            "dimensity", //天玑
            "helio.+",   //联发科
        };
        
        //get hardware
        //需要小写
        String device_hardware = getHareware().toLowerCase();
        int cpu_model = -1;
        // Keeps the index of the matched pattern for the switch below; cpu_model stays -1 when
        // nothing matches.
        int iCPUTypeIdx = 0;
        for (int i = 0; i < cpu_type.length; i++) {
            String hardware_item = cpu_type[i];
            Pattern model_pattern = Pattern.compile(hardware_item);
            Matcher matcher = model_pattern.matcher(device_hardware);
            if (matcher.find()) {
                iCPUTypeIdx = i;
                String cpu_model_string = matcher.group();
                Pattern model_val_pattern = Pattern.compile("(\\d+)");
                Matcher val_matcher = model_val_pattern.matcher(cpu_model_string);
                if (val_matcher.find()) {
                    //get model val matcher
                    String cpu_model_val_string = val_matcher.group(1);
                    if (isNumeric(cpu_model_val_string)) {
                        cpu_model = Integer.parseInt(cpu_model_val_string);
                    } else {
                        return -1;
                    }
                } else {
                    // The sixth pattern has no ".+" suffix, so its match contains no digits and
                    // the method returns -1 here, before the switch.
                    return -1;
                }
                break;
            }
        }

        //get model
        if (cpu_model == -1) {
            return -1;
        }
        System.out.println("cpu model : " + cpu_model);

        // Index 0 gives 1 from model 980 upward. Index 1 gives 1 from 8976 upward. Index 2 always
        // gives 1, and indexes 3 and 6 always give 0. Index 4 gives 0 only between 4001 and 8889.
        // For example, index 0 with model 990 gives 1, and index 4 with model 7885 gives 0.
        switch (iCPUTypeIdx) {
            case 0: //海思, 这些着重判断, kirin980及以上算高端机
                if (cpu_model < 980) { 
                        return 0;
                } else {
                    return 1;
                }
            case 1: //骁龙, sdm也是骁龙的一来兼容
                if (cpu_model >= 8976) {
                    return 1;
                } else {
                    return 0;
                }
            case 2:
                return 1;

            case 3: // 联发科统统暂时归为中低端
                return 0;
                    
            case 4: // samsung
                if (cpu_model > 4000 && cpu_model < 8890) {
                    return 0;
                } else {
                    return 1;
                }
            case 5: // 天玑端机型定义太模糊, 完全分不出来
                return -1;
            case 6:
                return 0;
        }
        return -1;
    }

    public static boolean isEmulator() {
        return isEmulator;
    }

    /**
     * Gives the emulator flag as 1 or 0 for callers that take integers.
     */
    public static int isEmulatorInt() {
        return isEmulator ? 1 : 0;
    }    
    public static int getStatusBarHeight() {
        return notchHeight;
    }

    /**
     * Returns a fixed string literal without consulting the device.
     */
    public static String getPackageTime() {
        return "1546672058";
    }

    /**
     * Lists eight method names separated by pipes, as a constant string.
     */
    public static String getSupportList() {
        String suport_api = "getDeviceId|getBatteryNum|getNetLevel|getSystemInfo|getConnectedType|getBrandModel|getRamInfo|getRomInfo";
        return suport_api;
    }
    
    /**
     * Has an empty body; the receivers are released only through unregisterBatteryReceiver.
     */
    public void destroy() {

    }
}
