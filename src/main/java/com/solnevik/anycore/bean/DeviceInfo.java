/*
 * Collects device, app and network identifiers and packs them into request headers and signatures
 * for an SDK that talks to a server. Callers get the singleton from getInstance and must then call
 * init so that mContext is set, because every telephony, package, storage and preference lookup
 * reads that context. getHeadData is the main path: it gathers values from SdkInfo, the telephony
 * and connectivity services, stored preferences and two identifier files on external storage, adds
 * a signature of the request body, then sorts the keys and serializes them to JSON. getTokenSign
 * and getHeadDeviceData build other request strings from the same sources.
 */
package com.solnevik.anycore.bean;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.solnevik.anycore.db.AnyAppConfigDao;
import com.solnevik.anycore.ui.BaseWebView;
import com.solnevik.anycore.utils.FileUtil;
import com.solnevik.anycore.utils.LogUtil;
import com.solnevik.anycore.utils.MapUtil;
import com.solnevik.anycore.utils.PreferenceUtil;
import com.solnevik.anycore.utils.SignUtils;
import com.solnevik.anycore.utils.TimeUtil;
import com.google.gson.Gson;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {

    /**
     * Lazily created shared instance; getInstance creates it and init only fills in its context.
     */
    private static DeviceInfo sInstance;
    /**
     * Application context set by init; null until init has run after getInstance, and every lookup
     * that touches the system or stored state dereferences it.
     */
    private Context mContext;

    /**
     * 设备信息初始化
     *
     * @return
     */
    public DeviceInfo init(Context context) {
        // init only sets the context when getInstance has already created the instance. Otherwise
        // it returns null and leaves the context unset, so getInstance must be called first.
        if (sInstance != null) {
            // The application context is kept rather than the caller's context, so the long-lived
            // singleton does not hold on to an activity.
            mContext = context.getApplicationContext();
            return sInstance;
        }
        return null;
    }

    /**
     * Not synchronized: two threads calling at once before the first creation could each build an
     * instance, and the later assignment wins.
     */
    public static DeviceInfo getInstance() {
        if (sInstance == null) {
            sInstance = new DeviceInfo();
        }

        return sInstance;
    }

    /**
     * 获取手机型号
     *
     * @return
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the maker in the name. For example, maker "acme" with model "acme X1"
        // gives "Acme X1", and model "X1" gives "Acme X1" through the else branch.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * 设备id,唯一标识id
     *
     * @return
     */
    public String getDeviceUUID() {
        // Builds a stable id from the Android id plus, when READ_PHONE_STATE is granted, the
        // device id and SIM serial, combining them through their string hash codes.
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String tmDevice = "",
                tmSerial = "";
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            LogUtil.d("getDeviceUUID READ_PHONE_STATE Denied");
        } else {
            LogUtil.d("getDeviceUUID READ_PHONE_STATE Granted");
            // The "" + prefix turns a null return into the literal text "null", so the hash below
            // always has a non-null string to work on.
            tmDevice = "" + tm.getDeviceId();
            tmSerial = "" + tm.getSimSerialNumber();
        }

        String androidId = "" + android.provider.Settings.Secure.getString(
                mContext.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

        // The Android id's hash fills the high 64 bits. The low 64 bits put the device id hash in
        // the upper half and OR in the SIM serial hash, so the same inputs always yield the same
        // UUID text.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
        String deviceId = deviceUuid.toString();

        return deviceId;
    }

    /**
     * Returns the telephony device id, or an empty string when the permission is missing, the call
     * throws, or the platform returns null.
     */
    public String getIMEI() {
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = "";
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            LogUtil.d("getIMEI READ_PHONE_STATE Denied");
        } else {
            LogUtil.d("getIMEI READ_PHONE_STATE Granted");

            try {
                imei = telephonyManager.getDeviceId();
            } catch (Exception e) {
                LogUtil.d("getIMEI Exception");
            }
        }

        if (imei == null || imei.isEmpty()) {
            imei = "";
        }

        return imei;
    }

    /**
     * Fallback identifier used when no device id or stored OAID is available: the MD5 of the
     * Android id followed by the package name, so it differs per app on the same device.
     */
    private String getAnotherImei() {
        String androidid = getAndroidId();
        String packeageName = SdkInfo.getInstance().getPackageName();
        String otherImei = SignUtils.md5(androidid + packeageName);

        LogUtil.e("TAG","androidid="+androidid+"\npackageName="+packeageName+"\notherImei="+otherImei);

        return otherImei;
    }

    /**
     * Picks the client id through a chain of fallbacks, with the telephony device id first, then
     * the MD5 of the stored "anyOaid" preference, then getAnotherImei, and finally "unknown".
     */
    public String getClientId() {
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

        String imei = null;
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            LogUtil.d("getIMEI READ_PHONE_STATE Denied");

            // With the permission denied, the device id is never read, so the stored OAID is tried
            // first and getAnotherImei is used only when no OAID is stored.
            String aanyOaid = PreferenceUtil.getString(mContext, "anyOaid");
            if (aanyOaid == null || aanyOaid.equals("")) {
                imei = getAnotherImei();
            }else{
                imei = SignUtils.md5(aanyOaid);
            }

        } else {
            LogUtil.d("getIMEI READ_PHONE_STATE Granted");

            try {
                imei = telephonyManager.getDeviceId();
            } catch (Exception e) {
                LogUtil.d("getIMEI getDeviceId Error = " + e.getMessage());
            }

        }

        // Catches the granted case where getDeviceId threw or returned null or empty, running the
        // same OAID-then-Android-id fallback as the denied branch.
        if (imei == null || imei.isEmpty()) {
            String aanyOaid = PreferenceUtil.getString(mContext, "anyOaid");
            if (aanyOaid == null || aanyOaid.equals("")) {
                imei = getAnotherImei();
            }else{
                imei = SignUtils.md5(aanyOaid);
            }
        }

        // Only reached if the fallbacks themselves produced nothing, for example when
        // getAnotherImei's MD5 helper returns an empty value.
        if (imei == null || imei.isEmpty()) {
            imei = "unknown";
        }

        return imei;
    }

    /**
     * Asks for the device id of slot index 1 through the slot-indexed getDeviceId overload, hence
     * the API 23 target.
     */
    @TargetApi(23)
    public String getMEID() {
        String meid = "";
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            LogUtil.d("getIMEI READ_PHONE_STATE Denied");
            // A denied permission yields "UNKNOWN" in capitals, while a null or empty id below
            // yields lowercase "unknown", so callers can tell the two cases apart.
            meid = "UNKNOWN";
        } else {
            LogUtil.d("getIMEI READ_PHONE_STATE Granted");
            meid = telephonyManager.getDeviceId(1);
        }

        if (meid == null || meid.isEmpty()) {
            meid = "unknown";
        }

        return meid;
    }

    /**
     * Returns the subscriber id with the same two markers as getMEID: "UNKNOWN" when the
     * permission is denied, "unknown" when the value is null or empty.
     */
    public String getIMSI() {
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = "";
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            LogUtil.d("getIMSI READ_PHONE_STATE Denied");
            imsi = "UNKNOWN";
        } else {
            LogUtil.d("getIMSI READ_PHONE_STATE Granted");
            imsi = telephonyManager.getSubscriberId();
        }

        if (imsi == null || imsi.isEmpty()) {
            imsi = "unknown";
        }

        return imsi;
    }

    /**
     * 获取android版本
     *
     * @return
     */
    public String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获取手机分辨率
     *
     * @return
     */
    public Point getDisplay() {
        // Reports the default display's width and height in pixels, read through the older Display
        // getters.
        Point point = new Point();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        point.x = display.getWidth();
        point.y = display.getHeight();

        return point;
    }

    /**
     * Returns the launcher label of the host app, or null if the package manager cannot find its
     * own package.
     */
    public String getAppName() {
        String appName = null;
        try {
            appName = mContext.getPackageManager()
                    .getPackageInfo(
                            mContext.getPackageName(),
                            0).applicationInfo
                    .loadLabel(mContext.getPackageManager())
                    .toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }

	/**
	 * Upper-cases only the first character and leaves the rest unchanged. For example "acme"
	 * becomes "Acme"; null or empty input returns "".
	 */
	private String capitalize(String s) {
        if ( null == s || s.length() == 0 ){
            return "";
        }
        char first = s.charAt(0);
        if ( Character.isUpperCase(first)){
            return s;
        }else{
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * 获取客户端版本
     *
     * @return versionCode，异常时返回1
     */
    public int getVersionCode() {
        // Default of 1 is returned when the package lookup fails.
        int ret = 1;

        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            ret = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            LogUtil.w("getApkVersion exception, return 0.0.0. error= " + e.getMessage());
        }

        return ret;
    }

    /**
     * 获取客户端版本名称
     *
     * @return a string represent the version, like 0.0.0
     */
    public String getVersionName() {
        // An empty string is returned when the lookup fails; versionName may itself be null if the
        // app defines none.
        String ret = "";

        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            ret = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            LogUtil.w("getApkVersion exception, return 0.0.0. error= " + e.getMessage());
        }

        return ret;
    }

    /**
     * Builds a flat map of SDK, app and device attributes. client_id here comes from getIMEI, so
     * it is empty without the permission, unlike the header path, which uses getClientId's
     * fallbacks.
     */
    public HashMap<String, Object> getExtraData() {
        HashMap<String, Object> extraData = new HashMap<String, Object>();
        extraData.put("sdk_version", SdkInfo.getInstance().getSdkVersion()); // sdk版本号
        extraData.put("app_id", SdkInfo.getInstance().getAppId()); // app id
        extraData.put("ad_id", SdkInfo.getInstance().getUnionAdId());// ad id
        extraData.put("app_version", getVersionName());// app 版本
        extraData.put("app_code", getVersionCode());// app code
        extraData.put("client_id", getIMEI());// 设备唯一ID
        extraData.put("pkg", SdkInfo.getInstance().getPackageName());// 包名
        extraData.put("brand", getBrand());//设备品牌
        extraData.put("devicename", getDeviceName());//设备型号
        extraData.put("androidid", getAndroidId());//android唯一标识
        extraData.put("net", getNet());//网络类型 // 0:未知 ; 1:wifi ; 2:2G ; 3:3G ; 4:其他
        extraData.put("op", getOP());//运营商  "中国移动、中国联通、中国电信"
        extraData.put("junior_app_id", SdkInfo.getInstance().getGameChannelId());//渠道应用ID
        extraData.put("junior_id", SdkInfo.getInstance().getChannelId());// 渠道号
        return extraData;
    }

    /**
     * 将请求数据转为json串,生成签名,添加报文头,返回报文
     *
     * @return head_data
     */
    public String getHeadData(Map<String, Object> bodyMap) {
        // The same timestamp goes into both the header and the signature, so the receiver can
        // recompute the sign from the header's time field.
        String time = TimeUtil.unixTimeString();
        HashMap<String, Object> headData = new HashMap<String, Object>();
        headData.put("appid", SdkInfo.getInstance().getAppId());
        LogUtil.i("HEADAPPID==" + SdkInfo.getInstance().getAppId());
        // getAdid may insert or update the stored adid record as a side effect of building the
        // header.
        headData.put("adid", getAdid());
        headData.put("packagename", SdkInfo.getInstance().getPackageName());
        headData.put("brand", getBrand());
        headData.put("devicename", getDeviceName());
        headData.put("sdkversion", SdkInfo.getInstance().getSdkVersion());
        headData.put("systemversion", getSystemVersion());
        headData.put("appversion", getVersionCode());
        headData.put("from", "2"); //应用平台：2-android
        // Screen size is sent as "width|height", for example "1080|1920".
        headData.put("screensize", getDisplay().x + "|" + getDisplay().y);
        headData.put("clientid", getClientId());
        headData.put("idfv", "");
        headData.put("androidid", getAndroidId()); //设备相关，android需要
        headData.put("op", getOP());
        headData.put("net", getNet()); //0:未知 ; 1:wifi ; 2:2G ; 3:3G ; 4:其他
        headData.put("ua", getWebViewUA());
        headData.put("time", time);
        headData.put("tel", getTelNumber());
        headData.put("oaid", PreferenceUtil.getString(mContext, "anyOaid"));
        headData.put("aaid", PreferenceUtil.getString(mContext, "anyAaid"));
        headData.put("vaid", PreferenceUtil.getString(mContext, "anyVaid"));
        headData.put("imei", getIMEI());

        // The sign covers only the body map and the timestamp plus app key, not the header fields
        // themselves.
        headData.put("sign", getSign(bodyMap, time));
        // Reuses the "appid" key, so the game id replaces the SdkInfo app id put earlier; HashMap
        // keeps the last value for a key.
        headData.put("appid", SdkInfo.getInstance().getGameId());
        headData.put("juniorappid", SdkInfo.getInstance().getGameChannelId());
        headData.put("juniorid", SdkInfo.getInstance().getChannelId());


        headData.put("ud", getUd());

        // Keys are sorted before serialization, so the JSON field order is the same for every
        // request with the same keys.
        LogUtil.d("head_data = " + new Gson().toJson(MapUtil.sortMapByKey(headData)));

        String head_data = new Gson().toJson(MapUtil.sortMapByKey(headData)).toString();

        return head_data;
    }

    /**
     * 获取UD
     */
    private String getUd() {
        // The ud value is kept in a hidden directory on external storage, one file per app, named
        // after the package with its dots removed (for example "a.b.c" gives "abc").
        String strImgPath = Environment.getExternalStorageDirectory().toString() + "/android/.beuyud";
        String packageName = SdkInfo.getInstance().getPackageName();
        String udFileName = packageName.replace(".", "");

        File dir = new File(strImgPath);
        if (!dir.exists()) {
            // mkdir creates only the last directory level and its result is not checked; if it
            // fails, the later file write throws IOException, which the catch below logs.
            dir.mkdir();
        }

        //判断ud是否存在
        File udFile = new File(strImgPath, udFileName);
        String udString = "";//返回数据

        // When the file exists its whole content, read in 1 KB chunks, becomes the ud, and
        // preferences are not consulted.
        if (udFile.exists()) {
            FileInputStream inputStream = null;
            try {
                StringBuilder sb = new StringBuilder("");
                inputStream = new FileInputStream(udFile);
                byte[] buffer = new byte[1024];
                int len = inputStream.read(buffer);
                while (len > 0) {
                    sb.append(new String(buffer, 0, len));
                    len = inputStream.read(buffer);
                }
                udString = sb.toString();
                Log.e("=======ud", "ud文件存在，读取ud:" + udString);
                inputStream.close();
            } catch (IOException e) {
                Log.e("=======ud", "文件写读失败:" + udString);
            }
        } else {
            FileOutputStream fos = null;
            BufferedOutputStream bos = null;
            try {
                //查看PreferenceUtil中有没有，有就创建文件并保存ud
                udString = PreferenceUtil.getString(mContext, "anyud");

                // On the first call neither the file nor the preference exists, so a new value is
                // generated and saved only to preferences. The file is written on a later call
                // that finds the preference, so both stores end up with the same value.
                if (TextUtils.isEmpty(udString)) {
                    Log.e("=======ud", "ud文件不存在，创建并储存:" + udString);
                    // The new ud is the MD5 of a dash-free random UUID plus the package name,
                    // followed by one check digit from stringToAscii.
                    udString = UUID.randomUUID().toString().replaceAll("-", "") + SdkInfo.getInstance().getPackageName();
                    udString = SignUtils.md5(udString);
                    int data = stringToAscii(udString);
                    udString = udString + data;
                    PreferenceUtil.putString(mContext, "anyud", udString);
                } else {
                    udFile.createNewFile();
                    fos = new FileOutputStream(udFile);
                    bos = new BufferedOutputStream(fos);
                    bos.write(udString.getBytes());
                    // Streams are closed here and again in finally; a second close on an already
                    // closed stream does nothing harmful.
                    bos.close();
                    fos.close();
                }
                Log.e("=======ud", "ud文件不存在，从PreferenceAnyUtil读取:" + udString);
            } catch (IOException e) {
                Log.e("=======ud", "文件写读失败:" + udString);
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

        }

        return udString;
    }

    /**
     * 将字符串各字符的ASCII码值求和后对10取余
     *
     * @param value
     * @return
     */
    public static int stringToAscii(String value) {
        // Adds the character codes and keeps the last decimal digit, so the result is always 0 to
        // 9. For example "ab" gives 97 + 98 = 195, and 195 % 10 = 5.
        char[] chars = value.toCharArray();
        int data = 0;
        for (int i = 0; i < chars.length; i++) {
            data += (int) chars[i];
        }
        int index = data % 10;
        return index;
    }

    /**
     * 拼接设备信息,以逗号分隔
     *
     * @return device_data
     */
    public String getHeadDeviceData() {
        // Fields are joined in a fixed order of channel app id, IMEI, SDK version, version code,
        // OS version, device name, package and file-backed UUID, so the receiver must parse them
        // by position.
        String device_data = "";
        // junior_app_id,client_id,sdk_version,app_version,os_version,devicename,pkg,uuid
        device_data += SdkInfo.getInstance().getGameChannelId();
        device_data += ",";
        device_data += getIMEI();// 设备唯一ID
        device_data += ",";
        device_data += SdkInfo.getInstance().getSdkVersion(); // SDK 版本号
        device_data += ",";
        device_data += getVersionCode();// app_version
        device_data += ",";
        device_data += getSystemVersion();// os version
        device_data += ",";
        device_data += getDeviceName();// 设备型号
        device_data += ",";
        device_data += SdkInfo.getInstance().getPackageName();// 包名
        device_data += ",";
        // getMyUUID may create or update the randomId.json file on external storage as a side
        // effect.
        String myUUID = getMyUUID();
        device_data += myUUID;

        LogUtil.d("_device" + device_data);

        return device_data;
    }

    /**
     * 获取adid
     */
    private String getAdid() {
        // Chooses the adid and keeps the local database in line with the value from SdkInfo, keyed
        // by the channel app id.
        String manifestAdid = SdkInfo.getInstance().getUnionAdId();
        String manifestAppid = SdkInfo.getInstance().getGameChannelId();

        String adid = manifestAdid;

        AnyAppConfigDao appConfigDao = AnyAppConfigDao.getInstance(mContext);
        // Element 0 of the lookup result is read as the stored adid; the code expects the array to
        // have at least one element.
        String[] adidResult = appConfigDao.findAdidInfo(manifestAppid);

        // A value of "0" from SdkInfo means none was configured, so a non-empty stored adid is
        // used instead. Any other value wins, and the database row is updated or added to match
        // it.
        if (manifestAdid.equals("0")) {
            if (adidResult[0] != null && adidResult[0].length() > 0) {
                adid = adidResult[0];
            }
        } else {
            if (adidResult[0] != null && adidResult[0].length() > 0) {
                if (!adidResult[0].equals(manifestAdid)) {
                    appConfigDao.update(manifestAppid, manifestAdid);
                }
            } else {
                appConfigDao.add(manifestAppid, manifestAdid);
            }
        }
        return adid;
    }

    /**
     * 获取当前设备运营商类型
     *
     * @return 运营商名称
     */
    private String getOP() {
        // Maps the SIM operator code to one of three carrier names by exact match on the listed
        // codes; an unlisted code or a null operator returns an empty string.
        String IMSI = "";
        TelephonyManager telManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telManager.getSimOperator();
        if (operator != null) {
            if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007") || operator.equals("46008") || operator.equals("45412")) {
                IMSI = "中国移动";
            } else if (operator.equals("46001") || operator.equals("46006") || operator.equals("46009")) {
                IMSI = "中国联通";
            } else if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011") || operator.equals("45502") || operator.equals("45507")) {
                IMSI = "中国电信";
            }
        }
        return IMSI;
    }

    /**
     * 获取androidId
     *
     * @return androidid
     */
    private String getAndroidId() {
        // May return null; callers that concatenate it, such as getAnotherImei, then work with the
        // text "null".
        String androidid = android.provider.Settings.Secure.getString(mContext.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        return androidid;
    }

    /**
     * 获取当前设备品牌
     *
     * @return brand
     */
    public String getBrand() {
        return Build.BRAND;
    }

    /**
     * 获取签名
     *
     * @param bodyMap
     * @param time
     * @return sign
     */
    private String getSign(Map<String, Object> bodyMap, String time) {
        // The sign is MD5(BodyJsonJoint(body) + MD5(time + app key)), so changing the body, the
        // timestamp or the key changes the result, and the order of concatenation must match the
        // server's.
        String sign = "";
        String HeadSignBefore = SignUtils.BodyJsonJoint(bodyMap);
        Log.d("TAG", "HeadSignBefore==" + HeadSignBefore + "===time=" + time);
        sign += HeadSignBefore;
        Log.d("TAG", "HeadSignBefore==" + HeadSignBefore);
        // HeadSignBefore is reused here for the inner time-plus-key digest; the body part has
        // already been copied into sign above.
        HeadSignBefore = time + SdkInfo.getInstance().getUnionAppKey();
        HeadSignBefore = SignUtils.md5(HeadSignBefore);

        Log.d("TAG", "HeadSignBefore+KeySign==" + sign + HeadSignBefore);
        sign += HeadSignBefore;
        sign = SignUtils.md5(sign);

        LogUtil.d("sign = " + sign);

        return sign;
    }

    /**
     * 获取UserAgent
     *
     * @return UserAgent
     */
    private String getWebViewUA() {

        // The user agent is cached in preferences under "ua", so a WebView is built only when the
        // cache is empty.
        String ua = PreferenceUtil.getString(mContext, "ua");

        if (TextUtils.isEmpty(ua)) {
            // Constructing a WebView has to happen on Android's main thread, so this first,
            // uncached call inherits that requirement.
            ua = new BaseWebView(mContext).getSettings().getUserAgentString();
            PreferenceUtil.putString(mContext, "ua", ua);
        }

        return ua;
    }

    /**
     * 获取手机网络状态
     *
     * @return int 0:未知 ; 1:wifi ; 2:2G ; 3:3G ; 4:其他
     */
    private int getNet() {
        // Returns 0 when there is no active network or its type is neither Wi-Fi nor mobile.
        int type = 0;
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(mContext.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            int nType = networkInfo.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                type = 1;
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                int nSubType = networkInfo.getSubtype();
                TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(mContext.TELEPHONY_SERVICE);
                // LTE counts as 4 whether roaming or not, because roaming LTE falls through to the
                // final else, which also gives 4.
                if (nSubType == TelephonyManager.NETWORK_TYPE_LTE && !telephonyManager.isNetworkRoaming()) {
                    type = 4;
                } else if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0 || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_A
                        || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_B || nSubType == TelephonyManager.NETWORK_TYPE_HSPA
                        || nSubType == TelephonyManager.NETWORK_TYPE_EHRPD || nSubType == TelephonyManager.NETWORK_TYPE_HSUPA
                        || (nSubType == TelephonyManager.NETWORK_TYPE_HSPAP && !telephonyManager.isNetworkRoaming())) {
                    type = 3;
                } else if (nSubType == TelephonyManager.NETWORK_TYPE_GPRS || nSubType == TelephonyManager.NETWORK_TYPE_EDGE ||
                        nSubType == TelephonyManager.NETWORK_TYPE_CDMA
                        || nSubType == TelephonyManager.NETWORK_TYPE_1xRTT
                        || (nSubType == TelephonyManager.NETWORK_TYPE_IDEN && !telephonyManager.isNetworkRoaming())) {
                    type = 2;
                } else {
                    type = 4;
                }
            }

        }
        return type;
    }

    /**
     * 个人中心获取签名
     *
     * @param encryptData 参数
     * @return sign
     */
    public String getTokenSign(Map<String, Object> encryptData, String tokenKey) {
        // Builds a query-style string from the map sorted by key, appends the MD5 of tokenKey, and
        // hashes the result. For example {b=2, a=1} gives MD5("a=1&b=2&" + MD5(tokenKey)).
        String sign = "";

        String mapJson = "";
        Map<String, Object> mapJsonOld = MapUtil.sortMapByKey(encryptData);
        String mapJsonTokenKey = SignUtils.md5(tokenKey);
        Iterator it = mapJsonOld.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            mapJson += (String) entry.getKey();
            mapJson += "=";
            // Values are appended through string concatenation, so a null value becomes the text
            // "null" and other objects use their toString.
            mapJson += entry.getValue();
            mapJson += "&";
        }


        LogUtil.d("mapJson==" + mapJson);

        // The trailing "&" from the loop stays in place, so the key digest follows directly after
        // it; an empty map signs MD5(MD5(tokenKey)) alone.
        mapJson += mapJsonTokenKey;
        LogUtil.d("bodyKey==" + mapJson);
        String bodyKey = SignUtils.md5(mapJson);

    sign += bodyKey;

    return sign;
}

    public String getTelNumber() {
        String number = "";
        try {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            number = tm.getLine1Number();
        } catch (Exception e) {
            LogUtil.d("TelephonyManager error " + e.getMessage());
        }
        return number;
    }

    /**
     * 生成UUID并写入randomId.json文件
     */
    private String getMyUUID() {
        //android 存储 根目录路径
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/beach_any/";

        //android 存储 文件名
        String fileName = "randomId.json";

        // One shared randomId.json file maps each channel app id to its own random UUID, so
        // several channels on the same device keep separate ids.
        String uuid = "";

        File file = new File(path + fileName);
        // A missing file is created with a single entry for the current channel id;
        // FileUtil.writeTxtToFile receives the directory and file name separately.
        if (!file.exists()) {

            UUID uuidObject = UUID.randomUUID();

            uuid = uuidObject.toString();

            Log.d("debug", "----->UUID" + uuid);

            JSONObject jo = new JSONObject();
            try {
                jo.put(SdkInfo.getInstance().getGameChannelId(), uuid);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            FileUtil.writeTxtToFile(jo.toString(), path, fileName);

            Log.d("writeTxtToFile", "----->UUID" + uuid);

        } else {
            String json = FileUtil.getFileContent(file);
            try {
                JSONObject jo = new JSONObject(json);
                // An existing file gets a new entry only for channel ids it does not yet hold;
                // entries already present are returned unchanged.
                if (jo.has(SdkInfo.getInstance().getGameChannelId())) {
                    uuid = jo.getString(SdkInfo.getInstance().getGameChannelId());
                    Log.d("debug", "----->UUID" + uuid);
                } else {
                    uuid = UUID.randomUUID().toString();
                    jo.put(SdkInfo.getInstance().getGameChannelId(), uuid);
                    FileUtil.writeTxtToFile(jo.toString(), path, fileName);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return uuid;
    }

}
