/*
 * Gathers device, app and network attributes and turns them into a signed, key-sorted JSON header
 * for requests, with a separate helper for an MD5 token signature. getHeadData is the main path:
 * it fills a map from the getters below, SdkInfo values and stored preference values, adds a sign
 * built from the request body and a timestamp, then sorts by key and serializes with Gson.
 * Instance methods read mContext, so callers need getInstance first and then init with a Context.
 * Many identifier getters check READ_PHONE_STATE and fall back to substitutes or placeholder
 * strings when it is denied.
 */
package com.solnevik.core.common.bean;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebView;

import com.solnevik.core.db.AnyAppConfigDao;
import com.solnevik.core.utils.LogUtil;
import com.solnevik.core.utils.MapUtil;
import com.solnevik.core.utils.PreferenceUtil;
import com.solnevik.core.utils.SignUtils;
import com.solnevik.core.utils.TimeUtil;
import com.google.gson.Gson;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DeviceInfo {
    private static DeviceInfo sInstance;
    private Context mContext;

    /**
     * Stores the application context, not the caller's context, but only when the singleton
     * already exists. Before getInstance has run it sets nothing and returns null, so the usual
     * order is getInstance().init(context).
     */
    public DeviceInfo init(Context context) {
        if (null != sInstance) {
            mContext = context.getApplicationContext();
            return sInstance;
        }
        return null;
    }

    /**
     * Creates the shared instance on first use; mContext stays unset until init is called on it.
     */
    public static DeviceInfo getInstance() {
        if (null == sInstance) {
            sInstance = new DeviceInfo();
        }
        return sInstance;
    }

    /**
     * 获取设备名称
     *
     * @return
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix check is case-sensitive. Example: manufacturer "acme", model "acme X1" gives
        // "Acme X1"; model "Z9" gives "Acme Z9".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * 获取UUID
     *
     * @return
     */
    public String getDeviceUUID() {
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

        final String tmDevice, tmSerial;
        if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            LogUtil.d("getDeviceUUID READ_PHONE_STATE Denied");
            tmDevice = "";
            tmSerial = "";
        } else {
            LogUtil.d("getDeviceUUID READ_PHONE_STATE Granted");
            tmDevice = "" + tm.getDeviceId();
            tmSerial = "" + tm.getSimSerialNumber();
        }

        // The "" prefix turns a null result into the text "null", so hashCode is never called on
        // null here.
        final String androidId = "" + android.provider.Settings.Secure.getString(mContext.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        // The most significant 64 bits come from the Android ID hash. The least significant bits
        // join the device-id hash, shifted 32 left, with the serial hash. When the permission is
        // denied, both telephony values are fixed strings, so only the Android ID changes the
        // result.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());

        return deviceUuid.toString();
    }

    public String getIMEI() {
        String DeviceId = "";
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            LogUtil.d("getIMEI READ_PHONE_STATE Denied");
            DeviceId = "";
        } else {
            LogUtil.d("getIMEI READ_PHONE_STATE Granted");
            try {
                DeviceId = telephonyManager.getDeviceId();
            } catch (Exception ex) {
                LogUtil.d("getIMEI Exception");
            }
        }
        // Collapses a null ID, a denied permission and a thrown exception into the same empty
        // string.
        if (DeviceId == null || DeviceId.isEmpty()) {
            DeviceId = "";
        }

        return DeviceId;
    }

    private String getAnotherImei() {
        String androidid = getAndroidId();
        String packeageName = SdkInfo.getInstance().getPackageName();
        // MD5 of the Android ID followed by the package name, so the value stays the same for one
        // app on one device but differs between apps.
        String otherImei = SignUtils.md5(androidid + packeageName);
        LogUtil.e("TAG", "androidid=" + androidid + "\npackageName=" + packeageName + "\notherImei=" + otherImei);
        return otherImei;
    }

    /**
     * Fallback order: the telephony device ID when the permission is granted, otherwise MD5 of the
     * stored "byOaid" value, otherwise getAnotherImei; "unknown" is the final resort.
     */
    public String getClientId() {
        String DeviceId = null;
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            LogUtil.d("getIMEI READ_PHONE_STATE Denied");
            String oaid = PreferenceUtil.getString(mContext, "byOaid");
            if (oaid != null && !oaid.equals("")) {
                DeviceId = SignUtils.md5(oaid);
            } else {
                DeviceId = getAnotherImei();
            }
        } else {
            LogUtil.d("getIMEI READ_PHONE_STATE Granted");
            try {
                DeviceId = telephonyManager.getDeviceId();
            } catch (Exception ex) {
                LogUtil.d("getIMEI getDeviceId Error = " + ex.getMessage());
            }
        }
        // Reached with an empty value mainly on the granted path, when getDeviceId returned null
        // or threw; the denied branch has already run the same fallback.
        if (DeviceId == null || DeviceId.isEmpty()) {
            String oaid = PreferenceUtil.getString(mContext, "byOaid");
            if (oaid != null && !oaid.equals("")) {
                DeviceId = SignUtils.md5(oaid);
            } else {
                DeviceId = getAnotherImei();
            }
        }
        if (DeviceId == null || DeviceId.isEmpty()) {
            DeviceId = "unknown";
        }

        return DeviceId;
    }

    /**
     * 获取设备MEID
     *
     * @return
     */
    public
    @TargetApi(23)
    String getMEID() {
        String DeviceId = "";
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId(int) takes a SIM slot index and needs API 23, hence the @TargetApi
        // annotation on this method.
        if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            LogUtil.d("getIMEI READ_PHONE_STATE Denied");
            DeviceId = "UNKNOWN";
        } else {
            LogUtil.d("getIMEI READ_PHONE_STATE Granted");
            // slot index 1
            DeviceId = telephonyManager.getDeviceId(1);
        }

        // A denied permission yields "UNKNOWN" in upper case, while a null or empty ID yields
        // "unknown", so callers can meet either spelling.
        if (DeviceId == null || DeviceId.isEmpty()) {
            DeviceId = "unknown";
        }

        return DeviceId;
    }

    /**
     * 获取设备IMSI
     *
     * @return
     */
    public String getIMSI() {
        String subscriberId = "";
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            LogUtil.d("getIMSI READ_PHONE_STATE Denied");
            subscriberId = "UNKNOWN";
        } else {
            LogUtil.d("getIMSI READ_PHONE_STATE Granted");
            subscriberId = telephonyManager.getSubscriberId();
        }

        // Same rule as getMEID: "UNKNOWN" when the permission is denied, "unknown" when the
        // subscriber ID is null or empty.
        if (subscriberId == null || subscriberId.isEmpty()) {
            subscriberId = "unknown";
        }

        return subscriberId;
    }

    /**
     * 获取系统版本号
     *
     * @return
     */
    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Reports the default display's width and height in pixels; getHeadData calls this twice to
     * build one value.
     */
    public Point getDisplay() {
        Point point = new Point();
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        point.x = display.getWidth();
        point.y = display.getHeight();
        return point;
    }

    /**
     * 获取应用名称
     *
     * @return
     */
    public String getAppName() {
        String AppName = null;
        try {
            AppName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).applicationInfo
                    .loadLabel(mContext.getPackageManager()).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Null when the package lookup fails, because the catch only prints the exception.
        return AppName;
    }


    /**
     * Upper-cases only the first character and leaves the rest unchanged; null or empty input
     * gives "".
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * 获取当前版本号
     */
    public int getVersionCode() {
        // Defaults to 1 when the package lookup throws.
        int VersionCode = 1;
        try {
            PackageManager manager = mContext.getPackageManager();
            PackageInfo packageInfo = manager.getPackageInfo(mContext.getPackageName(), 0);
            VersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            LogUtil.w("getApkVersion exception, return 0.0.0. error= " + e.getMessage());
        }
        return VersionCode;
    }

    /**
     * 获取当前版本名称
     */
    public String getVersionName() {
        // Empty when the lookup throws; a package without a versionName can still make this return
        // null.
        String VersionName = "";
        try {
            PackageManager manager = mContext.getPackageManager();
            PackageInfo packageInfo = manager.getPackageInfo(mContext.getPackageName(), 0);
            VersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            LogUtil.w("getApkVersion exception, return 0.0.0. error= " + e.getMessage());
        }
        return VersionName;
    }

    /**
     * Bundles three SdkInfo values under snake_case keys; getHeadData builds its own header map
     * and does not use this one.
     */
    public HashMap<String, Object> getExtraData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sdk_version", SdkInfo.getInstance().getSdkVersion());
        map.put("app_id", SdkInfo.getInstance().getAppId());
        map.put("ad_id", SdkInfo.getInstance().getUnionChannel());
        return map;
    }

    public String getHeadData(Map<String, Object> bodyMap) {
        long timebe = System.currentTimeMillis();
        Log.e("=======time", "timelast:" + timebe);
        // One timestamp serves both the "time" entry and getSign, so the receiver can rebuild the
        // signature from the header alone.
        String time = TimeUtil.unixTimeString();

        // Capacity 30 holds the 24 entries added below without rehashing.
        Map<String, Object> map = new HashMap<>(30);
        map.put("appid", SdkInfo.getInstance().getAppId());
        LogUtil.i("HEADAPPID==" + SdkInfo.getInstance().getAppId());
        // getAdid can write to the config database as a side effect, so building a header may
        // update stored channel data.
        map.put("adid", getAdid());
        map.put("packagename", SdkInfo.getInstance().getPackageName());
        map.put("brand", getBrand());
        map.put("devicename", getDeviceName());
        map.put("sdkversion", SdkInfo.getInstance().getSdkVersion());
        map.put("systemversion", getSystemVersion());
        map.put("appversion", getVersionCode());
        map.put("from", "2");
        // Formatted as width|height, for example "1080|2340".
        map.put("screensize", getDisplay().x + "|" + getDisplay().y);
        map.put("clientid", getClientId());
        map.put("idfv", "");
        map.put("androidid", getAndroidId());
        map.put("op", getOP());
        map.put("net", getNet());
        map.put("ua", getWebViewUA());
        map.put("time", time);
        map.put("tel", getTelNumber());

        // These three values are only read from preferences under fixed keys; they are stored
        // elsewhere and may be null or empty.
        map.put("oaid", PreferenceUtil.getString(mContext, "byOaid"));
        map.put("aaid", PreferenceUtil.getString(mContext, "byAaid"));
        map.put("vaid", PreferenceUtil.getString(mContext, "byVaid"));
        map.put("imei", getIMEI());
        map.put("sign", getSign(bodyMap, time));
        map.put("ud", getUd());

        // Sorting by key gives the JSON a fixed field order no matter how HashMap iterates.
        String result = new Gson().toJson(MapUtil.sortMapByKey(map));

        long timelast = System.currentTimeMillis();
        Log.e("=======time", "timelast:" + timelast);
        Log.e("=======time", "time1111:" + (timelast - timebe));
        return result;
    }


    /**
     * Returns a persistent ID kept in a file under a hidden external-storage directory, named
     * after the package with its dots removed (for example "com.example.game" gives
     * "comexamplegame"). If the directory is missing, it is created and this call returns "". If
     * the file exists, its contents are returned. Otherwise the "anyud" preference is written into
     * the file, or, when that preference is empty, a new ID is generated and saved only to
     * preferences, so it reaches the file on a later call.
     */
    private String getUd() {
        String ud = "";
        StringBuilder stringBuffer = new StringBuilder("");
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        String pkname = SdkInfo.getInstance().getPackageName().replace(".", "");
        try {
            String strImgPath = Environment.getExternalStorageDirectory().toString() + "/android/.beuyud";
            File prepFile = new File(strImgPath);
            if (!prepFile.exists()) {
                prepFile.mkdir();
            } else {
                File file = new File(strImgPath, pkname);
                if (file.exists()) {
                    FileInputStream inputStream = new FileInputStream(file);
                    byte[] buffer = new byte[1024];
                    // Reads in 1024-byte chunks and decodes each chunk separately with the
                    // platform charset.
                    int len = inputStream.read(buffer);
                    while (len > 0) {
                        stringBuffer.append(new String(buffer, 0, len));
                        len = inputStream.read(buffer);
                    }
                    ud = stringBuffer.toString();
                    Log.e("=======ud", "ud文件存在，读取ud:" + ud);
                    inputStream.close();
                } else {
                    ud = PreferenceUtil.getString(mContext, "anyud");
                    if (!TextUtils.isEmpty(ud)) {
                        file.createNewFile();
                        fos = new FileOutputStream(file);
                        bos = new BufferedOutputStream(fos);
                        bos.write(ud.getBytes());
                        bos.close();
                        fos.close();
                    } else {
                        Log.e("=======ud", "ud文件不存在，创建并储存:" + ud);
                        UUID uuid = UUID.randomUUID();
                        String mStringUuid = uuid.toString();
                        mStringUuid = mStringUuid.replaceAll("-", "");
                        String packageName = SdkInfo.getInstance().getPackageName();
                        // Seed: a random UUID with its dashes removed, followed by the package
                        // name, which is then hashed with MD5.
                        String strOld = mStringUuid + packageName;
                        String md5 = SignUtils.md5(strOld);
                        int checkDigit = stringToAscii(md5);
                        // The ID is the 32-character MD5 followed by one check digit from 0 to 9.
                        ud = md5 + checkDigit;
                        PreferenceUtil.putString(mContext, "anyud", ud);
                    }
                    Log.e("=======ud", "ud文件不存在，从PreferenceAnyUtil读取:" + ud);
                }
            }


        } catch (IOException e) {
            // On an I/O failure, ud keeps whatever value it had reached, which may be the
            // preference value or "".
            Log.e("=======ud", "文件写读失败:" + ud);
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return ud;
    }

    /**
     * Adds the character codes and keeps the last decimal digit. Example: "ab" gives 97 + 98 =
     * 195, which returns 5; an empty string returns 0.
     */
    public static int stringToAscii(String value) {
        char[] chars = value.toCharArray();
        int num = 0;
        for (int i = 0; i < chars.length; i++) {

            int charInt = chars[i];
            num = num + charInt;
        }
        int IntAscii = num % 10;
        return IntAscii;
    }

    /**
     * When the channel is "0", the stored adid for this appid is reported if there is one, and
     * otherwise "0". For any other channel, that channel is reported and the stored row is synced:
     * updated if it differs, added if none exists. It expects findAdidInfo to return an array with
     * at least one element and a non-null channel.
     */
    private String getAdid() {
        String adid;
        String appid;
        appid = SdkInfo.getInstance().getAppId();
        String unionchannel = SdkInfo.getInstance().getUnionChannel();
        AnyAppConfigDao configDao = AnyAppConfigDao.getInstance(mContext);
        String[] configInfo = configDao.findAdidInfo(appid);
        if (unionchannel.equals("0")) {//上报0
            if (configInfo[0] != null && configInfo[0].length() > 0) {
                adid = configInfo[0];
            } else {
                adid = unionchannel;
            }
        } else {//上报正常渠道号
            adid = unionchannel;
            if (configInfo[0] != null && configInfo[0].length() > 0) {
                if (!configInfo[0].equals(unionchannel)) {
                    configDao.update(appid, unionchannel);
                }
            } else {
                configDao.add(appid, unionchannel);
            }
        }
        return adid;
    }

    private String getOP() {
        String op = "";
        TelephonyManager telManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telManager.getSimOperator();

        // Only SIM operator codes in the lists below give a name; any other code, or a null one,
        // leaves op as "".
        if (operator != null) {
            if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007") || operator.equals("46008") || operator.equals("45412")) {
                //中国移动
                op = "中国移动";
            } else if (operator.equals("46001") || operator.equals("46006") || operator.equals("46009")) {
                //中国联通
                op = "中国联通";
            } else if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011") || operator.equals("45502") || operator.equals("45507")) {
                //中国电信
                op = "中国电信";
            }
        }

        return op;
    }

    private String getAndroidId() {
        // Can be null; getHeadData passes whatever comes back straight into the map.
        return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getBrand() {
        return Build.BRAND;
    }

    /**
     * sign = md5(bodyJson + md5(time + appKey)). Both sides must join the body with the same
     * SignUtils.BodyJsonJoint rule and use the same time string.
     */
    private String getSign(Map<String, Object> bodyMap, String time) {
        String bodyJsonStr = SignUtils.BodyJsonJoint(bodyMap);

        LogUtil.d("bodyJson = " + bodyJsonStr);

        String secreatId = SdkInfo.getInstance().getUnionAppKey();
        String timeAndAppKey = SignUtils.md5(time + secreatId);
        LogUtil.d("bodyJson1 = " + timeAndAppKey);

        String sign = SignUtils.md5(bodyJsonStr + timeAndAppKey);
        LogUtil.d("sign = " + sign);

        return sign;
    }

    /**
     * tokensign拼接
     *
     * @param map
     * @param token
     * @return
     */
    public String getTokenSign(Map<String, Object> map, String token) {
        String tokenKey;
        // Sorting gives a fixed key order, so equal maps always produce the same signature.
        map = MapUtil.sortMapByKey(map);
        tokenKey = SignUtils.md5(token);
        String str = "";
        for (Map.Entry<String, Object> mapEntry : map.entrySet()) {
            // Builds "k=v&" for each entry and keeps the trailing '&'. Example: {b=2, a=1} with
            // token t gives md5("a=1&b=2&" + md5("t")).
            str += mapEntry.getKey() + "=" + mapEntry.getValue() + "&";
        }
        String bodyKey = str + tokenKey;
        LogUtil.d("bodyKey==" + bodyKey);

        return SignUtils.md5(bodyKey);
    }


    private String getWebViewUA() {
        // Creating a WebView is needed only once; the user-agent string is cached under "ua", so
        // later headers skip that construction.
        String ua = PreferenceUtil.getString(mContext, "ua");
        if (TextUtils.isEmpty(ua)) {
            ua = new WebView(mContext).getSettings().getUserAgentString();
            PreferenceUtil.putString(mContext, "ua", ua);
        }
        return ua;
    }


    /**
     * 获取网络类型(0:未知,1:wifi,2:2g,3:3g,4:4g)
     *
     * @return 状态码
     */
    private int getNet() {
        // Non-WiFi, non-mobile connections, such as Ethernet, keep 0, as does having no active
        // network.
        int netType = 0;
        ConnectivityManager connectMgr = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectMgr.getActiveNetworkInfo();
        if (info == null) {
            return netType;
        }

        int nType = info.getType();
        if (nType == ConnectivityManager.TYPE_WIFI) {// wifi
            netType = 1;
        } else if (nType == ConnectivityManager.TYPE_MOBILE) {
            int nSubType = info.getSubtype();

            TelephonyManager mTelephony = (TelephonyManager) mContext
                    .getSystemService(Context.TELEPHONY_SERVICE);
            boolean isNetRoaming = mTelephony.isNetworkRoaming();
            // Roaming changes the result only for HSPAP (3 becomes 4) and IDEN (2 becomes 4),
            // since those cases fall to the final else. LTE while roaming also ends up as 4
            // through the else.
            if (nSubType == TelephonyManager.NETWORK_TYPE_LTE && !isNetRoaming) {// LTE
                netType = 4;
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA
                    || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0
                    || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_A
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSUPA
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSPA
                    || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_B
                    || nSubType == TelephonyManager.NETWORK_TYPE_EHRPD
                    || (nSubType == TelephonyManager.NETWORK_TYPE_HSPAP && !isNetRoaming)) {// 3g
                netType = 3;
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_GPRS
                    || nSubType == TelephonyManager.NETWORK_TYPE_EDGE
                    || nSubType == TelephonyManager.NETWORK_TYPE_CDMA
                    || nSubType == TelephonyManager.NETWORK_TYPE_1xRTT
                    || (nSubType == TelephonyManager.NETWORK_TYPE_IDEN && !isNetRoaming)) { // 2g
                netType = 2;
            } else {
                // Any mobile subtype not listed above, including newer ones, counts as 4.
                netType = 4;
            }
        }

        return netType;
    }

    /**
     * 获取手机号
     *
     * @return
     */
    public String getTelNumber() {
        TelephonyManager tm;
        String tel = "";
        // A thrown exception, such as a missing permission, gives ""; getLine1Number itself may
        // also return null.
        try {
            tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            tel = tm.getLine1Number();
        } catch (Exception e) {
            LogUtil.d("TelephonyManager error " + e.getMessage());
        }
        return tel;
    }

}
